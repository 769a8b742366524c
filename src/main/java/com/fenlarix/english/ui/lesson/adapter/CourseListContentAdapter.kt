/*
 * Binds a multi-type course list for a RecyclerView: type 0 is a header, types 1–5 are lesson
 * cells, type 6 is a gift and type 7 is the end, and any of them can have a looping Lottie
 * background loaded from assets. Lesson cells show lock overlays. They also gather visible
 * free-gift views into freeCourseList and store the guide view of the located lesson in
 * currentGuide. showFreeCourseAnimation plays the gathered gift views, hides them after 3000 ms
 * and drops the list. showGuideAnimation reveals the stored guide if it is still hidden.
 */
package com.fenlarix.english.ui.lesson.adapter

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlarix.english.R
import com.fenlarix.english.common.util.StrokeTextView
import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.fenlarix.english.ui.lesson.bean.CourseContentBaseEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainEndEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainGiftEntity
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainHeadEntity
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import app.gift.ImageLoader
import java.io.InputStream

class CourseListContentAdapter
    : BaseMultiItemQuickAdapter<CourseContentBaseEntity, BaseViewHolder>(mutableListOf()) {
    // Pairs each shown free-gift view with its lesson. It becomes null after the free-gift
    // timeout, which stops bindContentItem from gathering more views.
    private var freeCourseList: MutableList<Pair<LottieAnimationView, CourseContent?>>? = mutableListOf()
    // Guide view of the most recently bound lesson whose isLocation is 1; each such bind
    // overwrites it.
    private var currentGuide: LottieAnimationView? = null

    init {
        // These type numbers must match the entities' item types, because convert casts the item
        // based on the number.
        addItemType(0, R.layout.cell_course_train_head)
        addItemType(1, R.layout.cell_course_train_first)
        addItemType(2, R.layout.cell_course_train_second)
        addItemType(3, R.layout.cell_course_train_three)
        addItemType(4, R.layout.cell_course_train_four)
        addItemType(5, R.layout.cell_course_train_five)
        addItemType(6, R.layout.cell_course_train_gift)
        addItemType(7, R.layout.cell_course_train_end)
        addChildClickViewIds(R.id.root)
    }

    override fun convert(holder: BaseViewHolder, item: CourseContentBaseEntity) {
        // Keeps each holder out of the recycle pool, so the views held in freeCourseList and
        // currentGuide are not reused for another item.
        holder.setIsRecyclable(false)
        when (holder.itemViewType) {
            0 -> {
                bindHeadItem(holder, item as CourseTrainHeadEntity)
            }
            in arrayOf(1, 2, 3, 4, 5) -> {
                bindContentItem(holder, item)
            }
            6 -> {
                bindGiftItem(holder, item as CourseTrainGiftEntity)
            }
            7 -> {
                bindEndItem(holder, item as CourseTrainEndEntity)
            }
        }
    }

    /**
     * 绑定头部数据
     */
    private fun bindHeadItem(holder: BaseViewHolder, entity: CourseTrainHeadEntity) {
        holder.setText(R.id.title, entity.weekName ?: "")
                .setText(R.id.content, entity.subName ?: "")
        playLottieAnimation(holder, entity)
    }

    /**
     * 绑定课程内容数据
     */
    private fun bindContentItem(holder: BaseViewHolder, entity: CourseContentBaseEntity) {
        val bgView = holder.getView<StrokeTextView>(R.id.content_tv)
        // When titleColor is null, the text view keeps whatever stroke it had.
        if (null != entity.titleColor) {
            bgView.applyStrokeByName(4, entity.titleColor!!)
        }

        val content = entity.courseContent?.treeName ?: ""
        bgView.text = content
        ImageLoader.loadImage(context, entity.courseContent?.lessonIcon, holder.getView<ImageView>(R.id.content_bg))

        // Either flag shows the shadow and the lock icon, and lockBuy decides which icon: lock=1,
        // lockBuy=1 gives the buy icon; lock=1, lockBuy=0 gives the time-lock icon.
        if (entity.courseContent?.lock == 1 || entity.courseContent?.lockBuy == 1) {
            holder.getView<ImageView>(R.id.content_bg_shadow).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.content_bg_shadow).setImageResource(R.drawable.icon_course_train_bg_selected)
            holder.getView<ImageView>(R.id.content_lock).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.content_lock).setImageResource(
                    if (entity.courseContent!!.lockBuy == 1)
                        R.drawable.icon_go_to_buy
                    else
                        R.drawable.icon_lock_time
            )
        } else {
            holder.getView<ImageView>(R.id.content_bg_shadow).visibility = View.GONE
            holder.getView<ImageView>(R.id.content_lock).visibility = View.GONE
        }
        playLottieAnimation(holder, entity)

        val isShowFreeGift = entity.courseContent?.isShowFreeGift ?: false
        // Any exception here is ignored, so the gift view keeps its earlier state.
        try {
            val freeGift = holder.getView<LottieAnimationView>(R.id.free_course_animation)
            if (isShowFreeGift) {
                freeGift.visibility = View.VISIBLE
                if (freeCourseList != null) {
                    freeCourseList?.add(Pair(freeGift, entity.courseContent))
                }
            } else {
                freeGift.visibility = View.GONE
            }
        } catch (e: Exception) {
        }

        // Every bind stops and hides the guide; only the located lesson shows it again.
        val currentCourse = holder.getView<LottieAnimationView>(R.id.current_course_guide)
        if (currentCourse.isAnimating())
            currentCourse.cancelAnimation()
        currentCourse.visibility = View.GONE

        val isLocation = entity.courseContent?.isLocation
        if (isLocation != null && isLocation == 1) {
            currentGuide = currentCourse
            // While the free gift is showing, the guide stays hidden until showGuideAnimation is
            // called later.
            if (!isShowFreeGift)
                showGuideAnimation()
        }

    }

    /**
     * 绑定礼包数据
     */
    private fun bindGiftItem(holder: BaseViewHolder, entity: CourseTrainGiftEntity) {
        playLottieAnimation(holder, entity)
    }

    /**
     * 绑定底部数据
     */
    private fun bindEndItem(holder: BaseViewHolder, entity: CourseTrainEndEntity) {
        playLottieAnimation(holder, entity)
    }

    //播放lottie的动画
    private fun playLottieAnimation(holder: BaseViewHolder, entity: CourseContentBaseEntity) {
        // Entities without lottieBg leave animationView untouched.
        if (entity.lottieBg == null) {
            return
        }
        val lottieView = holder.getView<LottieAnimationView>(R.id.animationView)

        //尚未加载动画时才加载
        if (lottieView.duration<=0) {
                // lottieBg is an asset path, and it is also passed as the cache key.
                val inputStream: InputStream = context.assets.open(entity.lottieBg!!)
                lottieView.setAnimation(inputStream, entity.lottieBg!!)
                if (!StringUtils.isTrimEmpty(entity.imageAssetsFolder))
                    lottieView.setImageAssetsFolder(entity.imageAssetsFolder)
                lottieView.repeatMode = LottieDrawable.RESTART
                lottieView.repeatCount = LottieDrawable.INFINITE
                lottieView.setSpeed(1f)
                lottieView.scale = 1f
                lottieView.enableMergePathsForKitKatAndAbove(true)
            }
        lottieView.playAnimation()

    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    // The callback gets true at once when views are gathered, then false after 3000 ms. If the
    // list is already null, it gets only false.
    fun showFreeCourseAnimation(callBack: ((Boolean)->Unit)) {
        try {
            if (freeCourseList != null) {
                callBack(true)
                freeCourseList?.forEach {
                    it.first.playAnimation()
                }

                ThreadUtils.runOnUiThreadDelayed({
                    freeCourseList?.forEach {
                        it.first.visibility = View.GONE
                        val content = it.second
                        // Clearing the flag on the model means later binds keep the gift hidden
                        // and let the guide show.
                        content?.isShowFreeGift = false
                    }
                    callBack(false)
                    freeCourseList?.clear()
                    // After this, a second call reports false immediately, and binds stop
                    // gathering gift views.
                    freeCourseList = null

                }, 3000)
            } else{
                callBack(false)
            }
        } catch (e: Exception) {
        }
    }

    fun showGuideAnimation() {
        // Acts only while the guide is hidden, so repeated calls do not restart its animation.
        if (currentGuide != null && currentGuide!!.visibility == View.GONE) {
            currentGuide?.visibility = View.VISIBLE
            currentGuide?.playAnimation()
        }
    }

}

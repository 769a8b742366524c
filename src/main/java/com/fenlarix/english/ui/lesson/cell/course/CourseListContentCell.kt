/*
 * Shows a horizontally scrolling list of course items and reacts to taps on them. bindData runs
 * initView, then setAdapter, then locationItem: initView caps the free-gift count, setAdapter
 * flattens weeks and lessons into one adapter list, and locationItem scrolls to the remembered
 * lesson. Taps are routed by item type into audio, toasts, navigation and analytics. Each tap
 * stores its position in clickPosition, which getCurrentClickStatisticsEventMap and getGiftInfo
 * read later. Lifecycle callbacks release the audio player on pause and turn guide audio on or
 * off.
 */
package com.fenlarix.english.ui.lesson.cell.course

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.fenlarix.english.R
import com.fenlarix.english.common.ui.bean.UserInfoBean
import com.fenlarix.english.lib.view.CustomRecyclerview
import com.fenlarix.english.ui.lesson.adapter.CourseListContentAdapter
import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.fenlarix.english.ui.lesson.bean.CourseContentBaseEntity
import com.fenlarix.english.ui.lesson.bean.CourseListResponse
import com.fenlarix.english.ui.lesson.bean.course.CourseTrainGiftEntity
import app.common2.AppRouter
import app.common2.BannerNavigator
import com.fenlarix.english.util.CurrentLevelHolder as LevelInfoHolder
import app.constant.OldUserClickResources
import app.gift.GiftCacheHolder
import app.gift.ToastHelper
import app.lesson.course.award.CourseTrainBuilder
import app.analytics.AnalyticsTracker
import app.core.media.common.audio.player.impl.AudioPlayer
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import kotlinx.android.synthetic.main.cell_course_list_content.view.*

class CourseListContentCell(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs),
    LifecycleObserver {

    // Adapter index of the lesson that matches localIndex and is not locked, or -1 if none
    // matched; locationItem resets it after each scroll.
    private var resultLocationPosition = -1

    // -1 means no lesson gets the free-gift flag; otherwise it holds giftCount capped at 3, so a
    // giftCount of 5 flags three lessons.
    private var showFreeGiftCount = -1
    // Last tapped adapter position; it stays -1 until the first tap and is read by the analytics
    // map and by getGiftInfo.
    private var clickPosition = -1
    // False between ON_PAUSE and ON_RESUME, which keeps showGuideAudio silent while the host is
    // paused.
    private var playClickHereAudio = true

    private val audioPlayerLazy = lazy {
        AudioPlayer.getInstance()
    }

    // The tap listener is attached once, when the adapter is first created.
    private val adapterLazy = lazy {
        val adapter = CourseListContentAdapter()
        addItemChildClickListener(adapter)
        adapter
    }

    private val adapter: CourseListContentAdapter by adapterLazy
    private val audioPlayer: AudioPlayer by audioPlayerLazy

    // Undoes the lock set by showFreeCourseAnimation by putting the tap listener back and allowing
    // scrolling again.
    fun enableItemChildClickListener() {
        addItemChildClickListener(adapter)
        recy.canScroll = true
    }

    private fun addItemChildClickListener(adapter: CourseListContentAdapter) {
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                v: View,
                position: Int
            ) {
                // Repeated taps on the same view inside the debounce window are ignored.
                if (!DebouncingUtils.isValid(v)) return
                // Stored before dispatching so that contentClick and lockClick build their
                // analytics from this item.
                clickPosition = position
                // Every item is cast to CourseContentBaseEntity; only type 6 is cast further to
                // CourseTrainGiftEntity.
                when ((adapter.data[position] as CourseContentBaseEntity).itemType) {
                    0 -> {
                        playAudio(R.raw.head_click)
                    }
                    7 -> {
                        playAudio(R.raw.comming_soon)
                    }
                    6 -> {
                        giftClick(adapter.data[position] as CourseTrainGiftEntity)
                    }
                    else -> {
                        contentClick(adapter.data[position] as CourseContentBaseEntity)
                    }
                }
            }
        })
    }

    // While no listener is set, taps on item children do nothing.
    private fun addNULLItemChildClickListener(adapter: CourseListContentAdapter) {
        adapter.setOnItemChildClickListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
    }

    // Releasing the player stops any sound that is still playing when the host pauses.
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        playClickHereAudio = false
        audioPlayer.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        playClickHereAudio = true
    }

    // lockBuy is checked before lock, so an item with both set to 1 opens the locked URL and shows
    // no toast. Items without courseContent are ignored and tracked nowhere.
    private fun contentClick(entity: CourseContentBaseEntity) {
        val courseList = entity.courseContent ?: return
        AnalyticsTracker.trackEvent("Select a course", getCurrentClickStatisticsEventMap())
        if (courseList.lockBuy == 1) {
            BannerNavigator.openLockedSkipUrl("Little train")
        } else if (courseList.lock == 1) {
            lockClick(courseList)
        } else {
            unLockClick(courseList)
        }
    }

    // Reacts only when giftStatus is 0; any other status, or a null giftInfo, does nothing.
    private fun giftClick(entity: CourseTrainGiftEntity) {
        val courseList = entity.courseContent ?: return
        if (courseList.giftInfo?.giftStatus == 0) {
            playAudio(R.raw.not_yet)
            if (!StringUtils.isTrimEmpty(courseList.toastStr)) {
                ToastHelper.showOtherToastFormat(courseList.toastStr)
            }
        }
    }

    private fun unLockClick(course: CourseContent) {
        // A null packageId or lessonId is passed as 0, and a missing level description as an empty
        // string.
        AppRouter.openCourseDetail(
            context,
            course.packageId ?: 0,
            course.weekName,
            course.lessonId ?: 0,
            course.lessonName,
            LevelInfoHolder.instance.getLevelInfo()?.pointDesc?:"",
            1
        )
    }

    // Plays the refusal sound, shows the toast only if its text is not blank, then tracks the
    // prompt merged with the click-based keys.
    private fun lockClick(course: CourseContent) {
        playAudio(R.raw.not_yet)
        if (!StringUtils.isTrimEmpty(course.toastStr)) {
            ToastHelper.showOtherToastFormat(course.toastStr)
        }
        val attr = hashMapOf(
            "Toast content" to course.pointToastStr.toString()
        )
        attr.putAll(getCurrentClickStatisticsEventMap())
        AnalyticsTracker.trackEvent("Toast prompt", attr)
    }

    private fun initView() {
        // Items are laid out in one horizontal row, not reversed.
        recy.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Reset on every bind, so a later bind with no type-2 gift in the cache does not keep the
        // old count.
        showFreeGiftCount = -1
        val gift = GiftCacheHolder.getGift()
        if (gift != null && gift.giftType == 2) {
            showFreeGiftCount = if (gift.giftCount > 3) {
                3
            } else {
                gift.giftCount
            }
        }
    }

    // Builds one flat list: each week adds one head entity followed by one entity per lesson. A
    // week with an empty or null lessonList adds only its head.
    private fun setAdapter(data: CourseListResponse) {
        adapter.data.clear()
        data.courseList?.forEachIndexed { weekIndex, week ->
            adapter.data.add(
                CourseTrainBuilder.createHeadEntity(
                    week.weekName,
                    week.subName
                )
            )

            val list = week.lessonList
            if (list == null || CollectionUtils.isEmpty(list)) return@forEachIndexed
            // One random list is created per week and shared by all of that week's lessons, each
            // picking by lessonIndex.
            val randomList = CourseTrainBuilder.createRandomList()
            list.forEachIndexed { lessonIndex, lesson ->
                if (showFreeGiftCount != -1 && weekIndex == 0 && lessonIndex < showFreeGiftCount) {
                    lesson.showFreeGift = true
                }
                lesson.weekName = week.weekName

                adapter.data.add(
                    CourseTrainBuilder.createTrainEntity(randomList, lessonIndex, week, lesson)
                )
                // The index is size - 1 because the entity was just added; if several lessons
                // match, the last one wins.
                if (lesson.lessonId == data.localIndex && lesson.lock != 1) {
                    lesson.location = 1
                    resultLocationPosition = adapter.data.size - 1
                }
            }
        }
        // The end entity is added only when lastPage equals 1.
        if (data.lastPage != null && data.lastPage.equals(1)) {
            adapter.data.add(CourseTrainBuilder.createEndEntity())
        }
        // The adapter is set only after its data has been filled.
        recy.adapter = adapter
    }

    // Does nothing when the response or its courseList is null. initView must run before
    // setAdapter, which reads showFreeGiftCount, and locationItem must run after it, because it
    // needs resultLocationPosition.
    fun bindData(courseResponse: CourseListResponse?) {
        courseResponse?.courseList ?: return
        initView()
        setAdapter(courseResponse)
        locationItem()
    }

    // Checks only the upper bound, so a negative position passes. Callers rely on their own -1
    // check or on the surrounding catch.
    private fun isMatchPosition(position: Int): Boolean {
        return position < adapter.data.size
    }

    // Fills keys only for tapped items of type 1 to 5 that have content; other items give an empty
    // map. With clickPosition at -1 the indexing throws, the catch handles it, and an empty map is
    // returned.
    fun getCurrentClickStatisticsEventMap(): MutableMap<String, String> {
        val result = hashMapOf<String, String>()
        try {
            if (isMatchPosition(clickPosition)) {
                val list = adapter.data[clickPosition] as CourseContentBaseEntity
                val content = list.courseContent

                if (list.itemType in 1..5 && content != null) {
                    // 课程等级属性
                    result["Level_Name"] = LevelInfoHolder.instance.getLevelInfo()?.pointDesc ?: ""
                    result["Course_ID"] = content.lessonId.toString()
                    result["Course_Name"] = content.lessonName ?: ""
                    result["Week_Name"] = content.weekName ?: ""
                }
            }
        } catch (e: Exception) {
            // nothing to do
        }
        return result
    }

    // Example: after a tap at 4, if item 5 has type 0 then item 6 is checked, otherwise item 5.
    // The gift info is returned only if the checked item has type 6; every other case returns
    // null.
    fun getGiftInfo(): UserInfoBean.GiftInfo? {
        try {
            // 点击项的下一个（或隔一项）是礼物项目
            if (clickPosition != -1) {
                val giftEntityIndex =
                    if (isMatchPosition(clickPosition + 1) && (adapter.data[clickPosition + 1] as CourseContentBaseEntity).itemType == 0) {
                        clickPosition + 2
                    } else {
                        clickPosition + 1
                    }
                if (isMatchPosition(giftEntityIndex) && (adapter.data[giftEntityIndex] as CourseContentBaseEntity).itemType == 6) {
                    return (adapter.data[giftEntityIndex] as CourseTrainGiftEntity).courseContent?.giftInfo
                }
            }
        } catch (e: Exception) {
            // nothing to do
        }
        return null
    }

    // Falls back to the first item when no lesson was located or the index is out of range.
    private fun locationItem() {
        if (resultLocationPosition >= 0 && resultLocationPosition <= adapter.data.size - 1) {
            recy.smoothScrollToPosition(resultLocationPosition)
        } else {
            recy.smoothScrollToPosition(0)
        }
        // Cleared so the next bind does not scroll to an index left over from this one.
        resultLocationPosition = -1
    }

    private fun playAudio(@RawRes resId: Int) {
        // Releasing first means a new sound cuts off the one playing.
        audioPlayer.release()
        audioPlayer.setRawResource(resId)
        audioPlayer.play()
    }

    // Scrolling and taps stay blocked until the adapter reports false; then both are restored and
    // callBack runs. A true report only plays the ribbon sound.
    fun showFreeCourseAnimation(callBack: () -> Unit) {
        recy.canScroll = false
        addNULLItemChildClickListener(adapter)
        adapter.showFreeCourseAnimation() {
            if (!it) {
                recy.canScroll = true
                addItemChildClickListener(adapter)
                callBack()
            } else {
                playAudio(R.raw.ribbon_open)
            }
        }
    }

    fun showGuideAnimation() {
        adapter.showGuideAnimation()
        showGuideAudio()
    }

    // Plays nothing while the host is paused.
    fun showGuideAudio() {
        if (playClickHereAudio) {
            playAudio(OldUserClickResources.getClickResource())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // recy can only be reached after this layout has been inflated into the cell.
        inflate(context, R.layout.cell_course_list_content, this)
    }
}

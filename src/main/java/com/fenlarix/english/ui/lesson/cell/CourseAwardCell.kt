/*
 * A tappable FrameLayout that stays hidden until showAward is called, then shows either a remotely
 * loaded award image or one of four puzzle frames (2 to 5 pieces) with some pieces filled in.
 * showAward stores its flag in isShowAward, and the click listener set up at inflation reads that
 * flag later. A tap is debounced, plays a scale-down animation that chains into a scale-up, and
 * plays a click sound. It then either opens the collection house for the current package and level
 * and closes the top activity, or shows a toast. Until showAward has run, the flag is false, so a
 * tap only shows the toast.
 */
package com.fenlarix.english.ui.lesson.cell

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common2.AppRouter
import app.gift.ToastHelper
import app.lesson.course.award.LessonDataHelper
import app.sound.SoundEffects
import app.gift.ImageLoader
import com.daimajia.androidanimations.library.YoYo
import com.fenlarix.english.R
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DebouncingUtils
import ui.touch.effect.ScaleDownAnimator
import ui.touch.effect.ScaleUpAnimator

class CourseAwardCell : FrameLayout {

    /**
     * The flag from the most recent showAward call, read by the click listener to choose between
     * navigating and showing a toast; it stays false until showAward is first called.
     */
    private var isShowAward = false

    /**
     * This is the only constructor, and it requires an AttributeSet, so the cell can only be
     * created by XML inflation, not from code with a bare Context.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing this as the root attaches the layout's views directly under the cell; every
        // findViewById call in the listener and in showAward depends on this having run first.
        View.inflate(context, R.layout.cell_course_award_progress, this)
        initListener()
    }

    private fun initListener() {
        // The cell starts hidden; showAward is the only place that makes it visible again.
        visibility = View.GONE
        findViewById<View>(R.id.view_click).setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                // Repeated taps on the same view within the debounce window are dropped, so the
                // route and activity finish below cannot run twice from a double tap.
                if (!DebouncingUtils.isValid(findViewById<View>(R.id.view_click))) {
                    return
                }
                val awardContainer: RelativeLayout = findViewById(R.id.ll_rewards_container)
                // The animation and sound run on every accepted tap, before the award check, so
                // both outcomes give the same feedback.
                showAnimation(awardContainer)

                if (isShowAward) {
                    // The package id and level name are read from LessonDataHelper at tap time
                    // rather than stored in the cell, so they reflect whatever lesson is current
                    // when the user taps.
                    AppRouter.openCollectionHouse(context, LessonDataHelper.getCurrentPackageId(), LessonDataHelper.getCurrentLevelName())
                    // Whatever activity is on top when the tap happens is finished right after the
                    // route is started.
                    ActivityUtils.finishActivity(ActivityUtils.getTopActivity())
                } else {
                    // Shown when the last showAward call passed false, or when showAward was never
                    // called.
                    ToastHelper.showToastRes(R.string.en_co_TG_34)
                }
            }
        })
    }


    private fun showAnimation(view: View) {
        // The scale-down runs first, and its end callback starts the scale-up on the same view, so
        // the two play in sequence rather than overlapping.
        YoYo.with(ScaleDownAnimator.create())
            .onEnd(AnimationEndCallback(view))
            .playOn(view)

        // The sound starts immediately and does not wait for the animation to finish.
        SoundEffects.getInstance().playClick(R.raw.en_co_click)
    }

    // Shows the award image when it is available, otherwise the puzzle of `type` pieces with `which` pieces filled in.
    fun showAward(type: Int, which: Int, awardUrl: String?, isShowAward: Boolean) {
        // The cell is made visible before the type is checked; the else branch at the bottom can
        // hide it again.
        visibility = View.VISIBLE
        this.isShowAward = isShowAward
        if (isShowAward) {
            val awardView: ImageView = findViewById(R.id.iv_award)
            awardView.visibility = View.VISIBLE
            // The award view is fetched again here; icon_course_rewards_default is handed to the
            // loader along with the URL, which may be null.
            ImageLoader.loadImage(context, awardUrl, findViewById(R.id.iv_award), R.drawable.icon_course_rewards_default)

            // In award mode, all four puzzle frames are hidden so only the award image is shown.
            val viewHolder2: FrameLayout = findViewById(R.id.v_placeholder_2)
            viewHolder2.visibility = View.GONE

            val viewHolder3: FrameLayout = findViewById(R.id.v_placeholder_3)
            viewHolder3.visibility = View.GONE

            val viewHolder4: FrameLayout = findViewById(R.id.v_placeholder_4)
            viewHolder4.visibility = View.GONE

            val viewHolder5: FrameLayout = findViewById(R.id.v_placeholder_5)
            viewHolder5.visibility = View.GONE
        } else {
            val awardView: ImageView = findViewById(R.id.iv_award)
            // In puzzle mode, the award image is hidden and exactly one puzzle frame is shown,
            // chosen by type.
            awardView.visibility = View.GONE

            // Each supported type shows its own frame and hides the other three. For example, type
            // 4 with which 3 shows v_placeholder_4, sets iv4_1 through iv4_3, and leaves iv4_4
            // untouched.
            when (type) {
                2 -> {
                    val viewHolder2: FrameLayout = findViewById(R.id.v_placeholder_2)
                    viewHolder2.visibility = View.VISIBLE

                    // which is the number of filled pieces: pieces 1 through which get their
                    // images. A value outside 1..type, such as 0, sets no images but still shows
                    // the frame.
                    when (which) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv2_1).setImageResource(R.drawable.icon_puzzle_2_1)
                        }
                        2 -> {
                            val iv: ImageView
                            iv = findViewById(R.id.iv2_1)
                            iv.setImageResource(R.drawable.icon_puzzle_2_1)

                            val iv2: ImageView
                            iv2 = findViewById(R.id.iv2_2)
                            iv2.setImageResource(R.drawable.icon_puzzle_2_2)
                        }
                    }

                    val viewHolder3: FrameLayout = findViewById(R.id.v_placeholder_3)
                    viewHolder3.visibility = View.GONE

                    val viewHolder4: FrameLayout = findViewById(R.id.v_placeholder_4)
                    viewHolder4.visibility = View.GONE

                    val viewHolder5: FrameLayout = findViewById(R.id.v_placeholder_5)
                    viewHolder5.visibility = View.GONE
                }
                3 -> {
                    val viewHolder3: FrameLayout = findViewById(R.id.v_placeholder_3)
                    viewHolder3.visibility = View.VISIBLE

                    // This follows the same pattern as the two-piece frame; with which 2, only
                    // iv3_1 and iv3_2 are set and iv3_3 keeps whatever image it already had.
                    when (which) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv3_1).setImageResource(R.drawable.icon_puzzle_3_1)
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv3_1).setImageResource(R.drawable.icon_puzzle_3_1)
                            findViewById<ImageView>(R.id.iv3_2).setImageResource(R.drawable.icon_puzzle_3_2)
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv3_1).setImageResource(R.drawable.icon_puzzle_3_1)
                            findViewById<ImageView>(R.id.iv3_2).setImageResource(R.drawable.icon_puzzle_3_2)
                            findViewById<ImageView>(R.id.iv3_3).setImageResource(R.drawable.icon_puzzle_3_3)
                        }
                    }

                    val viewHolder2: FrameLayout = findViewById(R.id.v_placeholder_2)
                    viewHolder2.visibility = View.GONE

                    val viewHolder4: FrameLayout = findViewById(R.id.v_placeholder_4)
                    viewHolder4.visibility = View.GONE

                    val viewHolder5: FrameLayout = findViewById(R.id.v_placeholder_5)
                    viewHolder5.visibility = View.GONE
                }
                4 -> {
                    val viewHolder4: FrameLayout = findViewById(R.id.v_placeholder_4)
                    viewHolder4.visibility = View.VISIBLE

                    // For the four-piece frame, which 4 fills every piece.
                    when (which) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv4_1).setImageResource(R.drawable.icon_puzzle_4_1)
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv4_1).setImageResource(R.drawable.icon_puzzle_4_1)
                            findViewById<ImageView>(R.id.iv4_2).setImageResource(R.drawable.icon_puzzle_4_2)
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv4_1).setImageResource(R.drawable.icon_puzzle_4_1)
                            findViewById<ImageView>(R.id.iv4_2).setImageResource(R.drawable.icon_puzzle_4_2)
                            findViewById<ImageView>(R.id.iv4_3).setImageResource(R.drawable.icon_puzzle_4_3)
                        }
                        4 -> {
                            findViewById<ImageView>(R.id.iv4_1).setImageResource(R.drawable.icon_puzzle_4_1)
                            findViewById<ImageView>(R.id.iv4_2).setImageResource(R.drawable.icon_puzzle_4_2)
                            findViewById<ImageView>(R.id.iv4_3).setImageResource(R.drawable.icon_puzzle_4_3)
                            findViewById<ImageView>(R.id.iv4_4).setImageResource(R.drawable.icon_puzzle_4_4)
                        }
                    }

                    val viewHolder2: FrameLayout = findViewById(R.id.v_placeholder_2)
                    viewHolder2.visibility = View.GONE

                    val viewHolder3: FrameLayout = findViewById(R.id.v_placeholder_3)
                    viewHolder3.visibility = View.GONE

                    val viewHolder5: FrameLayout = findViewById(R.id.v_placeholder_5)
                    viewHolder5.visibility = View.GONE
                }
                5 -> {
                    val viewHolder5: FrameLayout = findViewById(R.id.v_placeholder_5)
                    viewHolder5.visibility = View.VISIBLE

                    // For the five-piece frame, the branches are cumulative, so which 5 sets all
                    // of iv5_1 through iv5_5.
                    when (which) {
                        1 -> {
                            findViewById<ImageView>(R.id.iv5_1).setImageResource(R.drawable.icon_puzzle_5_1)
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv5_1).setImageResource(R.drawable.icon_puzzle_5_1)
                            findViewById<ImageView>(R.id.iv5_2).setImageResource(R.drawable.icon_puzzle_5_2)
                        }
                        3 -> {
                            findViewById<ImageView>(R.id.iv5_1).setImageResource(R.drawable.icon_puzzle_5_1)
                            findViewById<ImageView>(R.id.iv5_2).setImageResource(R.drawable.icon_puzzle_5_2)
                            findViewById<ImageView>(R.id.iv5_3).setImageResource(R.drawable.icon_puzzle_5_3)
                        }
                        4 -> {
                            findViewById<ImageView>(R.id.iv5_1).setImageResource(R.drawable.icon_puzzle_5_1)
                            findViewById<ImageView>(R.id.iv5_2).setImageResource(R.drawable.icon_puzzle_5_2)
                            findViewById<ImageView>(R.id.iv5_3).setImageResource(R.drawable.icon_puzzle_5_3)
                            findViewById<ImageView>(R.id.iv5_4).setImageResource(R.drawable.icon_puzzle_5_4)
                        }
                        5 -> {
                            findViewById<ImageView>(R.id.iv5_1).setImageResource(R.drawable.icon_puzzle_5_1)
                            findViewById<ImageView>(R.id.iv5_2).setImageResource(R.drawable.icon_puzzle_5_2)
                            findViewById<ImageView>(R.id.iv5_3).setImageResource(R.drawable.icon_puzzle_5_3)
                            findViewById<ImageView>(R.id.iv5_4).setImageResource(R.drawable.icon_puzzle_5_4)
                            findViewById<ImageView>(R.id.iv5_5).setImageResource(R.drawable.icon_puzzle_5_5)
                        }
                    }

                    val viewHolder2: FrameLayout = findViewById(R.id.v_placeholder_2)
                    viewHolder2.visibility = View.GONE

                    val viewHolder3: FrameLayout = findViewById(R.id.v_placeholder_3)
                    viewHolder3.visibility = View.GONE

                    val viewHolder4: FrameLayout = findViewById(R.id.v_placeholder_4)
                    viewHolder4.visibility = View.GONE
                }
                else -> {
                    // Any type other than 2 to 5, such as 0 or 6, hides the whole cell again even
                    // though it was made visible above; the puzzle frames and award view keep
                    // their previous visibility.
                    visibility = View.GONE

                }
            }

        }
    }

    /**
     * A nested class rather than an inner one, so it keeps its own reference to the animated view.
     * YoYo calls it when the scale-down ends, and it then plays the scale-up on that same view.
     */
    class AnimationEndCallback(val view: View) : YoYo.AnimatorCallback {
        override fun call(animator: Animator?) {
            YoYo.with(ScaleUpAnimator.create()).playOn(this.view)
        }

    }
}

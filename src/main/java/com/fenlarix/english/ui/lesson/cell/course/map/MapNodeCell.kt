package com.fenlarix.english.ui.lesson.cell.course.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RawRes
import com.fenlarix.english.R
import com.fenlarix.english.common.lib.audio.player.AudioPlayer
import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.fenlarix.english.ui.lesson.bean.map.CourseMapBaseEntity
import com.fenlarix.english.ui.lesson.bean.map.CourseMapCurrEntity
import com.fenlarix.english.ui.lesson.bean.map.CourseMapDoneEntity
import com.fenlarix.english.ui.lesson.bean.map.CourseMapGiftEntity
import com.fenlarix.english.ui.lesson.bean.map.CourseMapTodoEntity
import com.fenlarix.english.ui.lesson.bean.map.CourseMapTopicEntity
import com.fenlarix.english.ui.lesson.dialog.LessonFinishedOpenDialog
import com.fenlarix.english.ui.lesson.listener.LevelCallBack
import app.lesson.course.award.AwardPathLayout
import app.common2.AppRouter
import app.gift.Router
import app.level.cache.PayRouter
import app.model.Event
import app.web.WebLauncher
import ui.touch.effect.ButtonEffects
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.ObjectUtils
import app.analytics.AnalyticsTracker

class MapNodeCell : FrameLayout {

  private val audioPlayer by lazy { AudioPlayer.getInstance() }
  /**
   * Assigned only by setData; reading it before the first setData call throws an
   * uninitialized-property exception.
   */
  lateinit var data: List<CourseMapBaseEntity>

  /**
   * These three references are reset and refilled on every setData call and are read by
   * startNextCourseAnimator.
   */
  private var currNodeCell: MapCurrentCourseNodeCell? = null
  private var todoNodeCell: MapCourseTodoNodeCell? = null
  private var giftNodeCell: MapGiftNodeCell? = null
  /**
   * Holds the x coordinate of the current-course node's point, or 0 until an itemType 2 entity has
   * been placed.
   */
  private var locationOffset = 0.0f
  private var limittOffset = 0.0f

  /**
   * Remembers the most recently tapped lesson so that currentClickStatisticsEventMap can describe
   * it.
   */
  private var dataPointCourseContent: CourseContent? = null
  private var levelCallBack: LevelCallBack? = null

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
  }

  private fun clickHandle(courseContent: CourseContent?) {
    // Stored before the null check, so tapping a node with no content clears the analytics fields.
    dataPointCourseContent = courseContent
    courseContent?.run {
      try {
        // lessonSkipType 1 opens lesson content, 2 opens a web page or the purchase screen, and
        // any other value only records the tap below.
        if (lessonSkipType == 1) {
          val lessonDownloadParam = Event.builder()
            .setDurationMillis(lessonId ?: 0L)
            .setStartMillis(
              packageId ?: 0L
            ).setTitle(weekName).setDescription(lessonIcon).setCategory(lessonName)
            .setSubtitle(levelCallBack?.getLevelInfo()?.pointDesc ?: "").build()
          // showType 1 shows a dialog, 2 opens the download screen, and anything else plays the
          // not-yet sound and logs the toast text.
          when (lessonShowType) {
            1 -> {
              LessonFinishedOpenDialog.show(context, lessonDownloadParam)
            }
            2 -> {
              AppRouter.openLessonDownload(context, lessonDownloadParam)
            }
            else -> {
              playAudio(R.raw.not_yet)
              AnalyticsTracker.track("Toast prompt", HashMap<String, String>().apply {
                put("Toast content", pointToastStr.toString())
                putAll(currentClickStatisticsEventMap)
              })
            }
          }
        } else if (lessonSkipType == 2) {
          // A non-empty skipUrl is opened as a web page; otherwise the course purchase screen
          // opens on the top activity.
          if (!TextUtils.isEmpty(skipUrl)) {
            Router.openUrl(WebLauncher.buildUrl(skipUrl, false, false, "", "Little train"))
          } else {
            PayRouter.openCoursePurchase(ActivityUtils.getTopActivity(), "Little train")
          }
        }
        // Tracked after every non-throwing branch, so each tap with content logs "Select a course"
        // once. Exceptions are printed and swallowed.
        AnalyticsTracker.track("Select a course", currentClickStatisticsEventMap)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * The box is twice CURRENT_WIDTH wide and has a left margin of point.x minus CURRENT_WIDTH,
   * which centres it on the point horizontally. For example, at point.x = 300px with CURRENT_WIDTH
   * = 60px, the left margin is 240 and the width is 120, so the centre is 300. Vertically, the
   * point sits CURRENT_HEIGHT_OFFSET below the top edge.
   */
  private fun createCurrView(point: PointF, entity: CourseMapBaseEntity): MapCurrentCourseNodeCell {
    // A smart cast; an entity of another subtype with this itemType throws ClassCastException.
    entity as CourseMapCurrEntity
    val view = View.inflate(context, R.layout.cell_course_list_map_curr, null) as MapCurrentCourseNodeCell
    view.setLessonIcon(entity.courseContent?.lessonIcon)
    val layoutParams = FrameLayout.LayoutParams(
      AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_WIDTH * 2),
      AdaptScreenUtils.pt2Px(190.0f))
    layoutParams.setMargins(
      (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_WIDTH)).toInt(),
      (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_HEIGHT_OFFSET)).toInt(),
      0,
      0)

    view.layoutParams = layoutParams
    addView(view, layoutParams)

    ButtonEffects.applyAnimatedClick(view, View.OnClickListener {
      clickHandle(entity.courseContent)
    })
    return view
  }

  /**
   * Done nodes are square, 2 × NORMAL_WIDTH_HEIGHT on each side, with the point at their exact
   * centre; no reference is kept.
   */
  private fun createDoneView(point: PointF, entity: CourseMapBaseEntity) {
    entity as CourseMapDoneEntity
    val view = View.inflate(context, R.layout.cell_course_list_map_done, null) as MapCourseDoneNodeCell
    val layoutParams = FrameLayout.LayoutParams(
      AdaptScreenUtils.pt2Px(AwardPathLayout.NORMAL_WIDTH_HEIGHT * 2f),
      AdaptScreenUtils.pt2Px(AwardPathLayout.NORMAL_WIDTH_HEIGHT * 2f))
    layoutParams.setMargins(
      (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.NORMAL_WIDTH_HEIGHT)).toInt(),
      (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.NORMAL_WIDTH_HEIGHT)).toInt(),
      0,
      0)
    view.layoutParams = layoutParams
    addView(view, layoutParams)
    ButtonEffects.applyAnimatedClick(view, View.OnClickListener {
      clickHandle(entity.courseContent)
    })
  }

  /**
   * Centred horizontally on the point with an 86pt height; taps go to giftClick instead of
   * clickHandle.
   */
  private fun createGiftView(point: PointF, entity: CourseMapBaseEntity): MapGiftNodeCell {
    entity as CourseMapGiftEntity
    val view = View.inflate(context, R.layout.cell_course_list_map_gift, null) as MapGiftNodeCell
    val layoutParams = FrameLayout.LayoutParams(
      AdaptScreenUtils.pt2Px(AwardPathLayout.GIFT_WIDTH * 2),
      AdaptScreenUtils.pt2Px(86.0f))
    layoutParams.setMargins(
      (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.GIFT_WIDTH)).toInt(),
      (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.GIFT_HEIGHT_OFFSET)).toInt(),
      0,
      0)
    view.layoutParams = layoutParams
    addView(view, layoutParams)
    view.setData(entity.courseContent)
    ButtonEffects.applyAnimatedClick(view, View.OnClickListener {
      giftClick(entity)
    })
    return view
  }

  /**
   * Uses the same box and placement as the current node, but only the inner image view is
   * clickable, not the whole cell.
   */
  private fun createTodoView(
    point: PointF,
    entity: CourseMapBaseEntity
  ): MapCourseTodoNodeCell {
    entity as CourseMapTodoEntity
    val nodeView = View.inflate(context, R.layout.cell_course_list_map_todo, null) as MapCourseTodoNodeCell
    val layoutParams = FrameLayout.LayoutParams(
      AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_WIDTH * 2),
      AdaptScreenUtils.pt2Px(190.0f))
    layoutParams.setMargins(
      (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_WIDTH)).toInt(),
      (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.CURRENT_HEIGHT_OFFSET)).toInt(),
      0,
      0)
    nodeView.layoutParams = layoutParams
    addView(nodeView, layoutParams)
    nodeView.setData(entity.courseContent)
    nodeView.findViewById<ImageView>(R.id.iv_course_todo).setOnClickListener {
      clickHandle(entity.courseContent)
    }
    return nodeView
  }

  /**
   * Topic labels show the week name and are not clickable.
   */
  private fun createTopicView(index: Int, point: PointF, entity: CourseMapBaseEntity) {
    entity as CourseMapTopicEntity
    val topicView = inflate(context, R.layout.cell_course_list_map_topic, null)
    val layoutParams = FrameLayout.LayoutParams(
      AdaptScreenUtils.pt2Px(105.0f),
      AdaptScreenUtils.pt2Px(128.0f))

    // The first topic subtracts 16pt less from point.x, so its label sits 16pt further right than
    // the other topics.
    if (index == 0) {
      layoutParams.setMargins(
        (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.TOPIC_WIDTH_OFFSET - 16)).toInt(),
        (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.TOPIC_HEIGHT_OFFSET)).toInt(),
        0,
        0)
    } else {
      layoutParams.setMargins(
        (point.x - AdaptScreenUtils.pt2Px(AwardPathLayout.TOPIC_WIDTH_OFFSET)).toInt(),
        (point.y - AdaptScreenUtils.pt2Px(AwardPathLayout.TOPIC_HEIGHT_OFFSET)).toInt(),
        0,
        0)
    }

    topicView.layoutParams = layoutParams
    addView(topicView, layoutParams)
    topicView.findViewById<TextView>(R.id.tv).text = entity.weekName
  }

  /**
   * Returns level name, course id, course name and week name. A missing level callback or missing
   * fields yield empty strings, while a null lessonId becomes the text "null".
   */
  private fun getCurrentClickStatisticsEventMap(content: CourseContent?): Map<String, String> {
    val map = HashMap<String, String>()
    try {
      // Returns an empty map when ObjectUtils.isEmpty rejects the content, so analytics events then carry no
      // course fields.
      if (ObjectUtils.isEmpty(content)) return HashMap()
      val entity = levelCallBack?.getLevelInfo()
      map["Level_Name"] = "${entity?.pointDesc ?: ""}"
      map["Course_ID"] = "${content?.lessonId}"
      map["Course_Name"] = "${content?.lessonName ?: ""}"
      map["Week_Name"] = "${content?.weekName ?: ""}"
    } catch (e: Exception) {
    }

    return map
  }

  /**
   * Rebuilt on each read from the last tapped content, so it reflects the latest tap and the level
   * info at read time.
   */
  val currentClickStatisticsEventMap: Map<String, String>
    get() {
      return getCurrentClickStatisticsEventMap(dataPointCourseContent)
    }

  fun getLocationOffset(): Float {
    return locationOffset
  }

  fun setLevelCallBack(callback: LevelCallBack?) {
    levelCallBack = callback
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  /**
   * Only a gift with giftStatus 0 reacts, by playing the not-yet sound; other statuses and a
   * missing giftInfo do nothing.
   */
  private fun giftClick(entity: CourseMapGiftEntity) {
    val content = entity.courseContent ?: return
    val gift = content.giftInfo
    if (gift != null) {
      if (gift.giftStatus == 0) {
        playAudio(R.raw.not_yet)
      }
    }
  }

  private fun playAudio(@RawRes rawId: Int) {
    // The player is released first so that a new sound replaces one that is still playing instead
    // of overlapping it.
    audioPlayer.release()
    audioPlayer.setRawResource(rawId)
    audioPlayer.play()
  }

  fun setData(data: List<CourseMapBaseEntity>, controlPoints: List<PointF>) {
    // Clears earlier nodes so that repeated calls do not stack duplicate views.
    removeAllViews()
    this.data = data
    currNodeCell = null
    todoNodeCell = null
    giftNodeCell = null
    // Entities without a matching control point are skipped; extra control points are ignored.
    data.forEachIndexed { index, entity ->
      if (index < controlPoints.size) {
        val point = controlPoints[index]
        when (entity.itemType) {
          0 -> {
            createTopicView(index, point, entity)
          }
          1 -> {
            createDoneView(point, entity)
          }
          2 -> {
            // If several entities have itemType 2, the last one wins for both the reference and
            // locationOffset.
            currNodeCell = createCurrView(point, entity)
            locationOffset = point.x
          }
          3 -> {
            val view = createTodoView(point, entity)
            if (todoNodeCell == null) todoNodeCell = view
          }
          4 -> {
            entity as CourseMapGiftEntity
            val view = createGiftView(point, entity)
            // Keeps the first gift node that is still unopened (giftStatus 0); opened gifts are
            // placed but never animated.
            if (giftNodeCell == null && entity.courseContent?.giftInfo?.giftStatus == 0) {
              giftNodeCell = view
            }
          }
        }
        // Set only when the last entity has a control point; otherwise the value from an earlier
        // call remains.
        if (index == data.size - 1) {
          limittOffset = point.x
        }
      }
    }
  }

  fun startNextCourseAnimator(hasGift: Boolean): Long {
    if (hasGift) giftNodeCell?.startOpenAnimator()
    val durationCurrent = currNodeCell?.startCurrentCourseAnimator(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator?) {
        todoNodeCell?.startNextCourseAnimator()
      }
    })
    val duration = todoNodeCell?.getNextCourseAnimatorDuration()
    // Falls back to a fixed duration when either node is missing
    return if (durationCurrent != null && duration != null) {
      durationCurrent + duration
    } else 1500L
  }
}

/*
 * The concrete carriages of the course-map train, each fixing its item type in the call to
 * CourseContentBaseEntity. Only the lesson and gift carriages carry a CourseContent and the week,
 * courseHead, it belongs to. The head and end pass null content, and only the five lesson styles
 * pass titleColor.
 */
package com.fenlarix.english.ui.lesson.bean.course

import com.fenlarix.english.ui.lesson.bean.CourseContent
import com.fenlarix.english.ui.lesson.bean.CourseContentBaseEntity
import com.fenlarix.english.ui.lesson.bean.CourseList

/** The engine of a week: the week's name and subtitle. */
class CourseTrainHeadEntity(lottieBg: String?, imageAssetsFolder: String?, val weekName: String?, val subName: String?) :
    CourseContentBaseEntity(0, null, lottieBg, imageAssetsFolder)

/** The five lesson carriage styles; courseHead is the week the lesson belongs to. */
class CourseTrainFirstEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?, titleColor: String?) :
    CourseContentBaseEntity(1, content, lottieBg, imageAssetsFolder, titleColor)

/**
 * Same shape as the first style; only the item type, 2 here, tells the styles apart.
 */
class CourseTrainSecondEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?, titleColor: String?) :
    CourseContentBaseEntity(2, content, lottieBg, imageAssetsFolder, titleColor)

class CourseTrainThreeEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?, titleColor: String?) :
    CourseContentBaseEntity(3, content, lottieBg, imageAssetsFolder, titleColor)

class CourseTrainFourEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?, titleColor: String?) :
    CourseContentBaseEntity(4, content, lottieBg, imageAssetsFolder, titleColor)

/**
 * Style 5 is the highest lesson type. The gift carriage uses 6 and passes no titleColor, so its
 * title colour stays null.
 */
class CourseTrainFiveEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?, titleColor: String?) :
    CourseContentBaseEntity(5, content, lottieBg, imageAssetsFolder, titleColor)

/** The gift carriage of a lesson whose carriageType is 2. */
class CourseTrainGiftEntity(val courseHead: CourseList, content: CourseContent, lottieBg: String?, imageAssetsFolder: String?) :
    CourseContentBaseEntity(6, content, lottieBg, imageAssetsFolder)

/** The last carriage, after the last page of lessons. */
class CourseTrainEndEntity(lottieBg: String?, imageAssetsFolder: String?) :
    CourseContentBaseEntity(7, null, lottieBg, imageAssetsFolder)

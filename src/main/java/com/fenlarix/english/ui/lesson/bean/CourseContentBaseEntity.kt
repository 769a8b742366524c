package com.fenlarix.english.ui.lesson.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A carriage of the course-map train: its view type (0 week head, 1 to 5 lesson styles, 6 gift,
 * 7 end), the lesson it carries, if any, its Lottie animation (asset path and images folder) and
 * its title's outline colour.
 */
abstract class CourseContentBaseEntity(
    override val itemType: Int,
    val courseContent: CourseContent? = null,
    val lottieBg: String? = null,
    val imageAssetsFolder: String? = null,
    val titleColor: String? = null
) : MultiItemEntity

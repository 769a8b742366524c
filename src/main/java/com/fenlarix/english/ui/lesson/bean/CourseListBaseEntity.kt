package com.fenlarix.english.ui.lesson.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * A row of a course list; each kind of row reports its own item type.
 */
abstract class CourseListBaseEntity : MultiItemEntity, Serializable

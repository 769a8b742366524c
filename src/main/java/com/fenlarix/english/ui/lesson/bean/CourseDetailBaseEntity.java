package com.fenlarix.english.ui.lesson.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the course detail list: a module (type 1) or a placeholder (type 0).
 */
public abstract class CourseDetailBaseEntity implements MultiItemEntity {
}

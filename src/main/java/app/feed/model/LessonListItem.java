/*
 * Lesson list entity whose constructor always passes 5 to LessonListBaseEntity.
 */
package app.feed.model;

import com.fenlarix.english.common.lib.newhand.bean.LessonListBaseEntity;

public class LessonListItem extends LessonListBaseEntity {
    public LessonListItem() {
        super(5);
    }
}

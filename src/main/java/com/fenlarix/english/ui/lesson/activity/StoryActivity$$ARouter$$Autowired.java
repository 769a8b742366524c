/*
 * Copies the launching intent's "position" int extra into StoryActivity.position; if the extra is
 * missing, the field keeps its current value, and a target of any other type makes the cast fail.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class StoryActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        com.fenlarix.english.ui.lesson.activity.StoryActivity substitute = (com.fenlarix.english.ui.lesson.activity.StoryActivity)target;
        // With no extra, position stays 0 unless it was already set.
        substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    }
}

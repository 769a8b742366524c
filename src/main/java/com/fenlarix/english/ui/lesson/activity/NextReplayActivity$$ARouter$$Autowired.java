/*
 * Fills NextReplayActivity.position from the intent extra "position"; getIntExtra falls back to
 * the field's current value, so a missing extra leaves it as it was, 0 for a new activity.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class NextReplayActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        NextReplayActivity substitute = (NextReplayActivity) target;
        substitute.position = substitute
                .getIntent()
                .getIntExtra(
                        "position",
                        substitute.position);

    }
}

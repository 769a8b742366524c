/*
 * Reads the "position" intent extra into the activity's lessonPosition during ARouter injection,
 * keeping the field's current value when the extra is absent; the serialization service is fetched
 * from ARouter first.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherCallActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherCallActivity substitute = (TeacherCallActivity)target;
    // getIntExtra falls back to the field itself, so a missing extra leaves lessonPosition at its
    // default of 0.
    substitute.lessonPosition = substitute.getIntent().getIntExtra("position", substitute.lessonPosition);
  }
}

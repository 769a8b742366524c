package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import d.a.a.a.e.a_2;

public class TeacherCallActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = a_2.i().o(SerializationService.class);
    TeacherCallActivity substitute = (TeacherCallActivity)target;
    // The current field value is the default, so a missing "position" extra leaves lessonPosition
    // at 0.
    substitute.lessonPosition = substitute.getIntent().getIntExtra("position", substitute.lessonPosition);
  }
}

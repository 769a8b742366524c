/*
 * Copies the "question_activity" string extra from the launching intent into a QuestionActivity's
 * questionType field, after looking up ARouter's SerializationService.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionActivity substitute = (QuestionActivity)target;
    // With no such extra, getStringExtra returns null, and questionType becomes null.
    substitute.questionType = substitute.getIntent().getStringExtra("question_activity");
  }
}

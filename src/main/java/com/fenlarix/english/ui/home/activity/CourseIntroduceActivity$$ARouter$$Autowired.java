/*
 * Copies the "type" int extra from the launching Intent into CourseIntroduceActivity.type when
 * inject runs on that activity. Without the extra, type keeps its current value, 0 from its
 * initializer.
 */
package com.fenlarix.english.ui.home.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CourseIntroduceActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseIntroduceActivity substitute = (CourseIntroduceActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}

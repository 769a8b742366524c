/*
 * Copies the "position" int extra from the launching intent into a ReportActivity's position
 * field, after looking up ARouter's SerializationService.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    // The field's current value serves as the default, so a missing extra leaves position
    // unchanged.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

/*
 * Copies the "error" intent extra into CoursePayFaileActivity.errorMessage when ARouter injects
 * the activity; if the extra is absent, the field is null.
 */
package com.fenlarix.english.pay.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CoursePayFaileActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CoursePayFaileActivity substitute = (CoursePayFaileActivity)target;
    substitute.errorMessage = substitute.getIntent().getStringExtra("error");
  }
}

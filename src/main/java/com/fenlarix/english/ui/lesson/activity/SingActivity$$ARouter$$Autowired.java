/*
 * Fills SingActivity.position from the launching intent's "position" int extra, keeping the
 * field's current value when the extra is absent. It also looks up ARouter's SerializationService.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SingActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingActivity substitute = (SingActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

/*
 * Fills a RegistActivity's fields from the intent that launched it. It reads the "username" string
 * extra and the "isPhoneVerify" boolean extra, and the boolean keeps the field's current value
 * when the extra is absent.
 */
package com.fenlarix.english.login.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class RegistActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes inject receives a RegistActivity; any other target throws
    // ClassCastException.
    RegistActivity substitute = (RegistActivity)target;
    substitute.username = substitute.getIntent().getStringExtra("username");
    substitute.isPhoneVerify = substitute.getIntent().getBooleanExtra("isPhoneVerify", substitute.isPhoneVerify);
  }
}

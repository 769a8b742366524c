/*
 * Copies four string extras of the launching Intent into UpdatePassWordVerifyActivity's fields by
 * key, and an absent extra leaves its field null. It must run before initData reads those fields.
 */
package com.fenlarix.english.login.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdatePassWordVerifyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so inject accepts only that activity.
    UpdatePassWordVerifyActivity substitute = (UpdatePassWordVerifyActivity)target;
    substitute.username = substitute.getIntent().getStringExtra("username");
    substitute.verifyTitle = substitute.getIntent().getStringExtra("updatepasswordverify_title");
    substitute.verifyCode = substitute.getIntent().getStringExtra("verifycode");
    substitute.verifyToken = substitute.getIntent().getStringExtra("verifyToken");
  }
}

/*
 * Copies the "id" and "from" intent extras into an OrderDetailActivity's orderId and fromPayment
 * fields, after fetching a SerializationService through ARouter.
 */
package com.fenlarix.english.pay.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    // getStringExtra gives null when "id" is absent, which replaces the field's "" initializer.
    substitute.orderId = substitute.getIntent().getStringExtra("id");
    // The field's current value is the default, so a missing "from" extra leaves fromPayment
    // unchanged.
    substitute.fromPayment = substitute.getIntent().getBooleanExtra("from", substitute.fromPayment);
  }
}

/*
 * Copies the "position" int extra from the launching Intent into CocosLocalActivity.position when
 * inject runs on that activity. If the extra is absent, the field keeps its current value, which
 * is 0 for this uninitialised int.
 */
package com.fenlarix.english.ui.cocos;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CocosLocalActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CocosLocalActivity substitute = (CocosLocalActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

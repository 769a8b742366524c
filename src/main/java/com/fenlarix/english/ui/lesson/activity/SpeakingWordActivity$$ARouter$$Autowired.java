/*
 * ARouter injector for SpeakingWordActivity: inject looks up the serialization service, then reads
 * the "position" int extra into the activity, keeping the field's current value when the extra is
 * absent.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class SpeakingWordActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeakingWordActivity substitute = (SpeakingWordActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

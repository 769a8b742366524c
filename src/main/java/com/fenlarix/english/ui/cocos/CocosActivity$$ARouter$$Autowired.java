/*
 * Copies intent extras into the matching CocosActivity fields when inject is called with that
 * activity. An int or long field keeps its current value when its extra is absent, so fromSource
 * stays at its default of 1. The two String fields become null instead.
 */
package com.fenlarix.english.ui.cocos;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CocosActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // A target that is not a CocosActivity throws ClassCastException here.
    CocosActivity substitute = (CocosActivity)target;
    substitute.contentType = substitute.getIntent().getIntExtra("type", substitute.contentType);
    substitute.lessonPosition = substitute.getIntent().getIntExtra("position", substitute.lessonPosition);
    substitute.contentPath = substitute.getIntent().getStringExtra("path");
    substitute.gameId = substitute.getIntent().getLongExtra("GAME_ID", substitute.gameId);
    substitute.propId = substitute.getIntent().getLongExtra("PROP_ID", substitute.propId);
    substitute.contentName = substitute.getIntent().getStringExtra("name");
    substitute.fromSource = substitute.getIntent().getIntExtra("cocos_from", substitute.fromSource);
  }
}

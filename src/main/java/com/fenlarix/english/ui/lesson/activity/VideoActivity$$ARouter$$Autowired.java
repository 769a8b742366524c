/*
 * Copies the intent extras "title", "position", "url" and "name" into the matching fields of the
 * VideoActivity passed to inject, after fetching the SerializationService through ARouter.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class VideoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoActivity substitute = (VideoActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // If the intent has no "position" extra, the field keeps the value it already held, which is 0
    // unless set earlier.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.name = substitute.getIntent().getStringExtra("name");
  }
}

/*
 * Copies the launch Intent's title and picture_book_id extras into a StoryPictureBookActivity when
 * ARouter injects it.
 */
package com.fenlarix.english.ui.lesson.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StoryPictureBookActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StoryPictureBookActivity substitute = (StoryPictureBookActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    // An absent id extra keeps the field's current value, which starts at 0, but an absent title
    // extra sets title to null.
    substitute.pictureBookId = substitute.getIntent().getLongExtra("picture_book_id", substitute.pictureBookId);
  }
}

/*
 * Plugs into the picture selector library by supplying SelectorImageEngine's shared instance as
 * the image loader. It also supplies a result listener whose callbacks only read the tag and, on a
 * result, build a local message from the result count.
 */
package app.picture;

import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class ImageEngine  implements PictureSelectorEngine {

    public final static String TAG = "g";

    public static String getTag(){
        return TAG;
    }

    @Override
    public com.luck.picture.lib.engine.ImageEngine createEngine() {
        return SelectorImageEngine.getInstance();
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                getTag();
                // result.size() throws if the library passes a null list.
                String message = "onResult:" + result.size();
            }

            @Override
            public void onCancel() {
                getTag();
            }
        };
    }
}

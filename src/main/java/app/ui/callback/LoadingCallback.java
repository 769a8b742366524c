/*
 * LoadSir loading state that inflates the landscape loading layout and loads the loading GIF
 * drawable into its image view through ImageLoader.loadImage. On detach it clears the view's
 * animation and drops the reference.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.fenlarix.english.common.R;

import app.gift.ImageLoader;

public class LoadingCallback extends Callback {
    public ImageView mImage;

    @Override
    public int onCreateView() {
        return R.layout.en_co_dialog_loading_landscape;
    }

    @Override
    public void onDetach() {
        if (null != mImage) {
            mImage.clearAnimation();
            mImage = null;
        }
    }

    @Override
    public void onViewCreate(Context context, View convertView) {
        mImage = convertView.findViewById(R.id.image);
        ImageLoader.loadImage(context, R.drawable.en_co_loading_gif, mImage);
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
}

/*
 * Supplies a loading screen for the LoadSir callback system: it inflates a landscape loading
 * layout, loads an animated drawable into its image view and releases that view when detached.
 */
package app.loading.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.kingja.loadsir.callback.Callback;
import com.lihang.R;

import app.gift.ImageLoader;

public class LoadingCallback extends Callback {

    public ImageView mImage;

    /**
     * Clearing the animation and dropping the reference lets the detached layout's image view be
     * released; the null check makes a repeated detach harmless.
     */
    @Override
    public void onDetach() {
        if (mImage != null) {
            mImage.clearAnimation();
            mImage = null;
        }
    }

    @Override
    public void onViewCreate(Context context, View view) {
        mImage = view.findViewById(R.id.image);
        // mImage must be assigned before this load, and onDetach depends on that assignment.
        ImageLoader.loadResource(context, com.fenlarix.english.R.drawable.en_co_loading_gif, mImage);
    }

    @Override
    public int onCreateView() {
        return com.fenlarix.english.R.layout.en_co_dialog_loading_landscape;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        // Returning true tells LoadSir this screen handles reload taps itself, so taps on it do
        // not trigger a reload.
        return true;
    }
}

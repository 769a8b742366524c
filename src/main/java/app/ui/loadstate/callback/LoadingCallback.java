/*
 * Loading page for LoadSir. It shows its container, hands the loading drawable to ImageLoader for
 * the image view, and hides the container again on detach.
 */
package app.ui.loadstate.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.fenlarix.english.common.R;

import app.gift.ImageLoader;

public class LoadingCallback extends Callback {
    
    /**
     * Held only between onViewCreate and onDetach. It is set to null on detach, so a repeated
     * detach does nothing and the view is not kept.
     */
    public LinearLayout mContainer;
    
    @Override
    public int onCreateView() {
        return R.layout.en_co_layout_load_loading;
    }
    
    @Override
    public void onDetach() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
            mContainer = null;
        }
    }
    
    /**
     * Returning true marks every tap as handled, so the loading page never triggers a reload.
     */
    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;
    }
    
    @Override
    public void onViewCreate(Context context, View convertView) {
        mContainer = (LinearLayout) convertView.findViewById(R.id.container);
        mContainer.setVisibility(View.VISIBLE);
        ImageView loadingImage = convertView.findViewById(R.id.image);
        ImageLoader.loadImage(context, R.drawable.en_co_loading_gif, loadingImage);
    }
}

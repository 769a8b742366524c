/*
 * A guide step that, once its layout is inflated, sets the image view's picture to a right-side or
 * left-side background, chosen by the inherited padding value.
 */
package app.newhand;

import android.view.View;
import android.widget.ImageView;

import com.fenlarix.english.common.R;

import com.app.hubert.guide.model.RelativeGuide;

public class NewHandArrowStep extends RelativeGuide {

    public NewHandArrowStep(int easterType,int id, int direction) {
        super(easterType,id,direction);
    }

    @Override
    public void onLayoutInflated(View view) {
        // Any exception is swallowed, so a missing view or resource only leaves the image
        // unchanged.
        try {
            ImageView imageView = view.findViewById(R.id.image);
            if (imageView != null) {
                // Only a padding of exactly 3 selects the right background, and every other value
                // selects the left one.
                int smallRes =  padding==3? R.drawable.icon_newhand_bg_right
                        : R.drawable.icon_newhand_bg_left;
                imageView.setImageResource(smallRes);
            }
        } catch (Exception ignored) {

        }
    }

}

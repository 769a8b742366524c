/*
 * Builds the bottom tab bar for MagicIndicator's CommonNavigator: one title view per entry in
 * titles, each with an icon and a label that switch between normal and selected looks. Selection
 * state is pushed into the views by the pager title callbacks, the icon scales while a swipe
 * enters or leaves a tab, and clicks go to the supplied listener. No pager indicator is drawn.
 */
package app.tab.navigator;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.english.R;

import app.ui.shape.SelectorBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {

    public Context context;
    public ArrayList<String> titles;
    public OnTabClickListener listener;
    /**
     * Icon ids follow tab order; the fourth entry is 0 because that tab gets no icon selector.
     */
    public List<Integer> unselectedIcons = Arrays.asList(R.drawable.icon_report_unselected,
            R.drawable.icon_home_unselected,
            R.drawable.icon_mine_unselected,
            0);

    public List<Integer> selectedIcons = Arrays.asList(R.drawable.icon_report_selected,
            R.drawable.icon_home_selected,
            R.drawable.icon_mine_selected,
            0);

    /**
     * titles may have at most four entries, since the icon lists only have indexes 0 to 3.
     */
    public TabNavigatorAdapter(Context context, ArrayList<String> titles, OnTabClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // The tab count comes only from titles, not from the icon lists.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // Inflating with a null parent leaves the layout params to CommonPagerTitleView when the
        // content view is set.
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView icon = contentView.findViewById(R.id.image);
        // The fourth tab has no icon selector
        if (index != 3) {
            icon.setBackground(SelectorBuilder.drawableSelector()
                    .normalDrawable(this.context, unselectedIcons.get(index))
                    .selectedDrawable(this.context, selectedIcons.get(index))
                    .buildDrawable());
        }

        TextView text = contentView.findViewById(R.id.tv);
        // The label uses white at half alpha when unselected and opaque white when selected.
        text.setTextColor(SelectorBuilder.colorSelector()
                .normalColor(Color.parseColor("#80FFFFFF"))
                .selectedColor(Color.parseColor("#FFFFFF"))
                .buildColors());
        text.setText(titles.get(index));
        titleView.setContentView(contentView);
        // Selection is applied by hand because the content view sits inside CommonPagerTitleView,
        // which does not pass its selected state on to its children.
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int i, int i1) {
                text.setSelected(true);
                icon.setSelected(true);
            }

            @Override
            public void onDeselected(int i, int i1) {
                text.setSelected(false);
                icon.setSelected(false);
            }

            @Override
            public void onLeave(int i, int i1, float v, boolean b) {
                // Leaving shrinks the icon from 1.15 at v = 0 to about 0.95 at v = 1.
                icon.setScaleX(1.15f + (-0.19999999f) * v);
                icon.setScaleY(1.15f + (-0.19999999f) * v);
            }

            @Override
            public void onEnter(int i, int i1, float v, boolean b) {
                // Entering grows the icon from 0.9 at v = 0 to about 1.1 at v = 1.
                icon.setScaleX(0.9f + 0.19999999f * v);
                icon.setScaleY(0.9f + 0.19999999f * v);
            }
        });

        titleView.setOnClickListener(v -> {
            // A null listener makes tab taps do nothing.
            if (listener != null) {
                listener.onItemClick(v, index);
            }
        });

        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null means no indicator line is drawn under the tabs.
        return null;
    }

    public interface OnTabClickListener {
        void onItemClick(View view, int index);
    }
}

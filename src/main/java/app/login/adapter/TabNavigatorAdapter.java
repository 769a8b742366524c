package app.login.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.fenlarix.english.login.R;
import com.fenlarix.english.login.lib.ColorFlipPagerTitleView;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.password.DensityUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Supplies the tab titles, the indicator line and the click handling to the navigator; the tab
 * count always follows the size of titles.
 */
public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    public Context context; // Context
    public ArrayList<String> titles; // List of tab titles
    public TabClickListener listener; // Custom click listener for tabs

    // Interface for tab click events
    public interface TabClickListener {
        void onTabClick(int index); // Callback when a tab is clicked
    }

    /**
     * Constructor for TabNavigatorAdapter
     * @param context Context
     * @param titles List of tab titles
     * @param listener Custom click listener for tabs
     */
    public TabNavigatorAdapter(Context context, ArrayList<String> titles, TabClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
    }

    /**
     * Gets the total number of tabs
     * @return Count of tabs
     */
    @Override
    public int getCount() {
        // Throws if titles is null; an empty list yields no tabs.
        return titles.size();
    }

    /**
     * Creates and configures the indicator (line under selected tab)
     * @param context Context
     * @return Configured indicator view
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed 42 dp width instead of stretching to the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY); // Set indicator width mode
        indicator.setLineHeight(DensityUtils.dpToPx(4.0f)); // Convert dp to pixels
        indicator.setLineWidth(DensityUtils.dpToPx(42.0f)); // Convert dp to pixels
        // A 2 dp radius on a 4 dp line fully rounds its ends.
        indicator.setRoundRadius(DensityUtils.dpToPx(2.0f)); // Convert dp to pixels
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.parseColor("#68EBD0")); // Teal color for indicator
        return indicator;
    }

    /**
     * Creates and configures each tab's title view
     * @param context Context
     * @param index Tab position
     * @return Configured title view
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setEllipsize(null);// 完全禁用省略号
        // The text auto-sizes between 12 and 19 dp in 7 dp steps, so the only sizes are 12 and 19.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, DensityUtils.dpToPx(12.0f), DensityUtils.dpToPx(19.0f), DensityUtils.dpToPx(7.0f), 0); // Convert dp to pixels
        // The 235 dp minimum width keeps tabs wide when titles are short.
        titleView.setMinWidth(DensityUtils.dpToPx(235));
        titleView.setMaxWidth(DensityUtils.dpToPx(800));
        titleView.setNormalColor(Color.parseColor("#AFB1B5")); // Gray color for unselected tabs
        titleView.setSelectedColor(Color.parseColor("#B160FF")); // Purple color for selected tab
        // requireNonNull makes a missing font fail right away instead of silently using the
        // default.
        titleView.setTypeface(Objects.requireNonNull(ResourcesCompat.getFont(context, R.font.ael_bold))); // Custom bold font
        titleView.setText(titles.get(index));
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                // Trigger click event
                notifyDataSetChanged(); // Notify adapter data change
                listener.onTabClick(index); // Invoke callback
            }
        });

        return titleView;
    }
}

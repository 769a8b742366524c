/* Stand-in for MagicIndicator's IPagerIndicator: the mark under the selected title. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * MagicIndicator's IPagerIndicator takes PositionData, not views, in onPositionDataProvide.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' places, as views laid out in the navigator. */
    void onPositionDataProvide(List<View> titles);
}

/* Stand-in for MagicIndicator's IPagerNavigator (com.github.hackware1993:MagicIndicator, not served here). */
package net.lucode.hackware.magicindicator.abs;

/**
 * MagicIndicator's IPagerNavigator also declares onDetachFromMagicIndicator and
 * notifyDataSetChanged.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();
}

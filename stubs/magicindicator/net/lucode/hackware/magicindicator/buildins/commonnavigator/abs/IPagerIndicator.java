// Stand-in for MagicIndicator's IPagerIndicator, written from the app's calls: the mark (a View)
// drawn under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * MagicIndicator hands the indicator PositionData, not views.
 */
public interface IPagerIndicator {

    /** The title views, laid out in the same frame as the indicator. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}

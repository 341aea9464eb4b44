// Stand-in for MagicIndicator's IPagerTitleView, written from the app's calls: a title (a View)
// that the navigator tells when it is selected, left or entered during a swipe.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * MagicIndicator's onLeave and onEnter also take a leftToRight flag.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** fraction: 0 while this page is current, 1 once the swipe has left it. */
    void onLeave(int index, int totalCount, float fraction);

    /** fraction: 0 while the swipe has not begun, 1 once this page is current. */
    void onEnter(int index, int totalCount, float fraction);
}

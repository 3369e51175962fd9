// Stand-in for MagicIndicator's FragmentContainerHelper: tells its MagicIndicator which page is shown.
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {
    private final MagicIndicator indicator;

    public FragmentContainerHelper(MagicIndicator indicator) {
        this.indicator = indicator;
    }

    public void handlePageSelected(int selectedIndex) {
        // This stub jumps straight to the page, while the library's version animates the indicator
        // there through scroll updates.
        indicator.onPageSelected(selectedIndex);
    }
}

// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a tab title coloured by selection.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Inherits the instant colour switch on selection, while the library's version blends between the
 * two colours as the pager scrolls.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}

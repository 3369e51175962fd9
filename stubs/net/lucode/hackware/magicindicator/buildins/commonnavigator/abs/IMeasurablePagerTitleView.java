// Stand-in for MagicIndicator's IMeasurablePagerTitleView: a tab title that knows where its text is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentRight();
}

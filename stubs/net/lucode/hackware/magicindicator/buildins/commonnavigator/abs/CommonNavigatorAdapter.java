// Stand-in for MagicIndicator (not served here): supplies a CommonNavigator's tabs. Member names
// are the ones the app's adapter overrides: a() = number of tabs, b(context) = the indicator,
// c(context, index) = the title view of tab index.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int a();

    public abstract IPagerIndicator b(Context context);

    public abstract IPagerTitleView c(Context context, int index);
}

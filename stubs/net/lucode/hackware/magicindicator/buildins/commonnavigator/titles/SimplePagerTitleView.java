// Stand-in for MagicIndicator (not served here): a text tab title that takes selectedColor when
// selected and normalColor otherwise. Member names are the ones the app's subclass overrides and
// reads (see IPagerTitleView; c and d hold the selected and normal colours).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import androidx.appcompat.widget.AppCompatTextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /** Selected colour. */
    protected int c;
    /** Normal colour. */
    protected int d;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getSelectedColor() { return c; }

    public void setSelectedColor(int color) { c = color; }

    public int getNormalColor() { return d; }

    public void setNormalColor(int color) { d = color; }

    @Override
    public void a(float leaveFraction) {}

    @Override
    public void b(float enterFraction) {}

    @Override
    public void c() {
        setTextColor(c);
    }

    @Override
    public void d() {
        setTextColor(d);
    }
}

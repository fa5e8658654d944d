// Stand-in for MagicIndicator (not served here): a tab title. Member names are the ones the app's
// title view overrides: a(fraction) while its page is left, b(fraction) while its page is entered,
// c() when selected, d() when deselected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void a(float leaveFraction);

    void b(float enterFraction);

    void c();

    void d();
}

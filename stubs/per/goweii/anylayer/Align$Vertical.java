// Stand-in for AnyLayer (not served here): a popup's vertical place against its anchor. Named
// Align$Vertical because that is how the app's Java imports it.
package per.goweii.anylayer;

public enum Align$Vertical {
    CENTER, ABOVE, ALIGN_TOP, ALIGN_BOTTOM, BELOW
}

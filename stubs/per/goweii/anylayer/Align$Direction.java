// Stand-in for AnyLayer (not served here): the side of its anchor a popup sits on. Named
// Align$Direction because that is how the app's Java imports it.
package per.goweii.anylayer;

public enum Align$Direction {
    HORIZONTAL, VERTICAL
}

// Stand-in for AnyLayer (not served here): a popup's horizontal place against its anchor. Named
// Align$Horizontal because that is how the app's Java imports it.
package per.goweii.anylayer;

public enum Align$Horizontal {
    CENTER, TO_LEFT, ALIGN_LEFT, ALIGN_RIGHT, TO_RIGHT
}

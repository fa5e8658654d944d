// Stand-in for AnyLayer (not served here): the dialog layer's animation styles, the one part of it
// the app names (ALPHA = fade).
package per.goweii.anylayer;

public final class DialogLayer {
    private DialogLayer() {}

    public enum AnimStyle {
        ALPHA
    }
}

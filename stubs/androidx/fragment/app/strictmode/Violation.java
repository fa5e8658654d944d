// Stand-in for androidx.fragment's strict-mode Violation, which fragment 1.3.6 (the version that
// links here) does not have yet: the error a strict-mode policy reports. Nothing in this build
// reports one.
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}

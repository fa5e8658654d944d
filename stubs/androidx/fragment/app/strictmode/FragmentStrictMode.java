// Stand-in for androidx.fragment's FragmentStrictMode (not in fragment 1.3.6): only the policy
// (shrunk name b_2) and its violation listener (field b), which the app's merged callback
// TaskDispatcher runs. No policy is ever set here.
package androidx.fragment.app.strictmode;

public final class FragmentStrictMode {
    private FragmentStrictMode() {}

    /** The listener a policy tells of each violation. */
    public interface a_2 {
        void a();
    }

    /** A strict-mode policy; b is its violation listener. */
    public static final class b_2 {
        public final a_2 b;

        public b_2(a_2 listener) {
            this.b = listener;
        }
    }
}

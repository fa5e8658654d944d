/*
 * Resets the payment fragment after a failure. It clears the pending-show-content flag, dismisses
 * the loading dialog, and then passes the fragment's context and the something-went-wrong string
 * to a helper. requireContext throws if the fragment is detached when this runs.
 */
package app.framework.common.ui.payment;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;

public final class PaymentErrorRunnable implements java.lang.Runnable {
    public final PaymentFragment fragment;

    public PaymentErrorRunnable(PaymentFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public final void run() {
        PaymentFragment fragment = this.fragment;
        fragment.setPendingShowContent(false);
        fragment.getLoadingDialog().dismiss();
        x0_2.D(fragment.requireContext(), fragment.getString(R.string.something_went_wrong));
    }
}

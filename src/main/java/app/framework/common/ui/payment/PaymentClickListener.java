/*
 * Handles two tap actions for a payment fragment, chosen by variant. Variant 0 restarts loading
 * the payment channels through the fragment's view model, and any other value behaves like the
 * back button. Both paths report the tap to Sensors Data autotrack after their own work.
 */
package app.framework.common.ui.payment;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class PaymentClickListener implements View.OnClickListener {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final PaymentFragment fragment;

    public PaymentClickListener(PaymentFragment fragment1, int variant) {
        this.variant = variant;
        this.fragment = fragment1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    // The view model is fetched from the fragment on every click, so the listener
                    // itself keeps no request state.
                    PaymentViewModel model = this.fragment.getViewModel();
                    AtomicReference requestDisposable = model.getProductListDisposable();
                    // Drop the running request before loading again.
                    if (requestDisposable != null) {
                        // Reached only when an earlier request is stored; when none is stored, the
                        // code goes straight to the reload.
                        model.getDisposables().remove((Disposable) requestDisposable);
                    }
                    // Runs after the old handle is removed, so that handle is no longer in the
                    // disposables when the new load begins.
                    model.loadPaymentChannels();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
            default:
                {
                    ComponentActivity activity = this.fragment.getActivity();
                    // getActivity can return null, for example when the fragment is not attached,
                    // so the back press is skipped then; the click is still tracked.
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}

/*
 * One click listener for two target types, chosen by variant. Variant 0 treats target as a
 * PaymentDialogController and passes the click to its static handleClick. Any other value treats
 * target as a PaymentDialogFragment and restarts the payment-channel and pay-list request. Only
 * the second path reports to Sensors Data autotrack in this class.
 */
package app.framework.common.ui.payment.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class PaymentDialogClickListener implements View.OnClickListener {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Held as Object because its class depends on variant; if the two do not match, onClick throws
     * ClassCastException.
     */
    public final Object target;

    public PaymentDialogClickListener(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PaymentDialogController.handleClick((PaymentDialogController) this.target, view);
                return;
            default:
                {
                    PaymentDialogFragment fragment = (PaymentDialogFragment) this.target;
                    PaymentDialogViewModel model = fragment.getViewModel();
                    // Null means no earlier request is stored, so the removal is skipped and the
                    // reload starts directly.
                    Disposable requestDisposable = model.getFetchObserver();
                    // Drop the running request before loading again.
                    if (requestDisposable != null) {
                        model.getDisposables().remove(requestDisposable);
                    }
                    // Runs after the old handle has been removed from the disposables, so that
                    // handle is no longer there when the new request begins.
                    model.requestPaymentChannelsAndPayList();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
        }
    }
}

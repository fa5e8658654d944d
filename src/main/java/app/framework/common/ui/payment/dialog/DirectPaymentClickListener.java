/*
 * On a tap, restarts the request for payment channels and the pay list in the view model of a
 * direct-payment fragment, and then reports the click to Sensors Data autotrack.
 */
package app.framework.common.ui.payment.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class DirectPaymentClickListener implements View.OnClickListener {
    public final DirectPaymentFragment fragment;

    public DirectPaymentClickListener(DirectPaymentFragment directPaymentFragment) {
        this.fragment = directPaymentFragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentDialogViewModel model = this.fragment.getViewModel();
        // Read from the view model on each click; null means no earlier request is stored, so only
        // the reload below runs.
        Disposable requestDisposable = model.getFetchObserver();
        // Drop the running request before loading again.
        if (requestDisposable != null) {
            model.getDisposables().remove(requestDisposable);
        }
        // Called after the old handle is removed, so that handle is gone from the disposables
        // before the new request begins.
        model.requestPaymentChannelsAndPayList();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}

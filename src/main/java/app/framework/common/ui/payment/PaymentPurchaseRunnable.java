/*
 * RxJava Action that, when run, asks the local provider inside the view model's purchase
 * repository to update the status of one SKU for one channel. Both strings are fixed at
 * construction, so one instance always updates the same pair.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Action;

public final class PaymentPurchaseRunnable implements Action {
    public final PaymentViewModel viewModel;
    /**
     * First argument to updateSkuStatus.
     */
    public final String skuId;
    /**
     * Second argument to updateSkuStatus.
     */
    public final String channel;

    public PaymentPurchaseRunnable(PaymentViewModel paymentViewModel, String str, String str2) {
        this.viewModel = paymentViewModel;
        this.skuId = str;
        this.channel = str2;
    }

    @Override
    public final void run() {
        this.viewModel.getPurchaseRepository().coreStore.localProvider.updateSkuStatus(this.skuId, this.channel);
    }
}

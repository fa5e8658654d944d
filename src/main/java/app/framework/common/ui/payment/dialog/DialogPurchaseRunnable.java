/*
 * RxJava Action that, when run, asks the local provider in the dialog view model's purchase
 * repository to update the status of one SKU for one channel, both fixed at construction.
 */
package app.framework.common.ui.payment.dialog;

import io.reactivex.functions.Action;

public final class DialogPurchaseRunnable implements Action {
    public final PaymentDialogViewModel viewModel;
    /**
     * First argument to updateSkuStatus.
     */
    public final String skuId;
    /**
     * Second argument to updateSkuStatus.
     */
    public final String channel;

    public DialogPurchaseRunnable(PaymentDialogViewModel paymentDialogViewModel, String str, String str2) {
        this.viewModel = paymentDialogViewModel;
        this.skuId = str;
        this.channel = str2;
    }

    @Override
    public final void run() {
        this.viewModel.getPurchaseRepository().coreStore.localProvider.updateSkuStatus(this.skuId, this.channel);
    }
}

/*
 * Runs one of two deferred tasks chosen by the case id: showing placement content for the
 * exit-vouchers dialog, or adding a value provider to a LazyProviderSet. Case 0 reads target as
 * ExitGetVouchersDialog and argument as TJPlacement. Every other id reads target as
 * LazyProviderSet and argument as ValueProvider.
 */
package app.framework.common.ui.reader.dialog.exit;

import com.google.android.play.core.assetpacks.x0_2;
import com.novanovel.app.R;
import com.tapjoy.TJPlacement;

import components.LazyProviderSet;

import inject.ValueProvider;

import app.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable shared by several callers; the case id selects the task.
 */
public final class ExitDialogRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseId) {
            case 0:
                ExitGetVouchersDialog exitDialog = (ExitGetVouchersDialog) this.target;
                TJPlacement placement = (TJPlacement) this.argument;
                Intrinsics.checkNotNullParameter(exitDialog, "this$0");
                Intrinsics.checkNotNullParameter(placement, "$placement");
                // Nothing happens unless the dialog still wants content. When it does, the loading
                // dialog closes first. Content is shown only if it is both available and ready;
                // available but not ready returns silently, and not available passes the
                // rewards_points_failed string to x0_2.D.
                if (exitDialog.getShouldShowContent()) {
                    exitDialog.getMLoadingDialog().dismiss();
                    if (placement.isContentAvailable()) {
                        if (!placement.isContentReady()) {
                            return;
                        }
                        placement.showContent();
                        return;
                    }
                    x0_2.D(exitDialog.requireContext(), exitDialog.getString(R.string.rewards_points_failed));
                    return;
                }
                return;
            default:
                LazyProviderSet providerSet = (LazyProviderSet) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                // Locks the set, so the null check on values and the add that follows happen as
                // one step against other code synchronized on the same set.
                synchronized (providerSet) {
                    // Until the values are created, the provider is kept for later.
                    if (providerSet.values == null) {
                        providerSet.pendingProviders.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                return;
        }
    }

    public ExitDialogRunnable(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.target = obj;
        this.argument = obj2;
    }
}

/*
 * One click handler shared by four reader screens. An integer fixed at construction decides which
 * type the stored target is cast to and what the click does. The branches pass the auto-unlock
 * switch state to a callback, open the catalog from the settings view, dismiss the watch-videos
 * dialog, or start a purchase from the subscribe dialog. Each branch ends by recording the click
 * with the analytics helper. The target must match its branch's type, or the cast throws
 * ClassCastException.
 */
package app.framework.common.ui.reader;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.framework.common.ui.payment.PayActivity;
import app.framework.common.ui.payment.SkuWrapper;

import app.ui.binding.ReaderMoreBinding;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import group.deny.app.analytics.FacebookAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderDialogClickListener2 implements View.OnClickListener {
    /**
     * Values 0, 1 and 2 select the first three branches. Any other value runs the subscribe dialog
     * branch.
     */
    public final int switchingField;
    public final Object target;

    public ReaderDialogClickListener2(Object target, int switchingField) {
        this.switchingField = switchingField;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switchingField) {
            case 0: {
                ReaderMoreDialog moreDialog = (ReaderMoreDialog) this.target;
                int i = ReaderMoreDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(moreDialog, "this$0");
                kotlin.jvm.functions.Function1 function1 = moreDialog.onAutoUnlockChanged;
                // The switch is read only when an onAutoUnlockChanged callback is set. With no
                // callback, the click is just recorded.
                if (function1 != null) {
                    androidx.viewbinding.ViewBinding viewBinding = moreDialog.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    function1.invoke(((ReaderMoreBinding) viewBinding).autoUnlockSwitch.isChecked());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 1: {
                ReaderSettingView settingView = (ReaderSettingView) this.target;
                int i = ReaderSettingView.DEFAULT;
                Intrinsics.checkNotNullParameter(settingView, "this$0");
                // setMoreLayout(true) runs before the listener check, so the layout changes even
                // when no menu listener is attached.
                settingView.setMoreLayout(true);
                ReaderSettingView.MenuEventListener menuEventListener = settingView.menuEventListener;
                if (menuEventListener != null) {
                    menuEventListener.onCatalogClicked();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            case 2: {
                DialogFragment watchVideosDialog = (ReaderWatchVideosDialog) this.target;
                ReaderWatchVideosDialog.Companion companion = ReaderWatchVideosDialog.Companion;
                Intrinsics.checkNotNullParameter(watchVideosDialog, "this$0");
                watchVideosDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            default: {
                SubscribeDialog subscribeDialog = (SubscribeDialog) this.target;
                int i = SubscribeDialog.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(subscribeDialog, "this$0");
                SkuWrapper skuWrapper = subscribeDialog.paymentDialog;
                // Used as the analytics fallback when bookName is null in the recharge path below.
                String bookId = "0";
                // When a package is selected, its sku goes to the dialog listener, if one is set,
                // and the add-to-cart is logged with type "express".
                if (skuWrapper != null) {
                    FacebookAnalytics facebookAnalytics = FacebookAnalytics.INSTANCE;
                    String str = subscribeDialog.bookName;
                    facebookAnalytics.logAddToCart(str == null ? "0" : str);
                    SubscribeDialog.SubscribeDialogListener subscribeDialogListener = subscribeDialog.listener;
                    if (subscribeDialogListener != null) {
                        subscribeDialogListener.onPackagePayment(skuWrapper.getSku());
                    }
                    facebookAnalytics.logAddToCartByType("express");
                }
                // paymentDialog is read again here rather than handled with an else. When it is
                // null, the pay screen starts from the dialog's context with the book name and
                // source "reader", and the add-to-cart is logged as "recharge".
                if (subscribeDialog.paymentDialog == null) {
                    FacebookAnalytics facebookAnalytics2 = FacebookAnalytics.INSTANCE;
                    String str2 = subscribeDialog.bookName;
                    facebookAnalytics2.logAddToCart(str2 != null ? str2 : bookId);
                    PayActivity.Companion companion = PayActivity.Companion;
                    Context context = subscribeDialog.getContext();
                    // The dialog must have a context. A null context throws here, before the
                    // intent is built or any recharge event is logged.
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    Intent intent = PayActivity.Companion.createIntent(context, true, subscribeDialog.bookName, "reader");
                    subscribeDialog.getContext().startActivity(intent);
                    facebookAnalytics2.logAddToCartByType("recharge");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        }
    }
}

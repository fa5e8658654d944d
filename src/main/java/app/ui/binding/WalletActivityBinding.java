/*
 * Inflates or wraps a wallet screen whose root is a CoordinatorLayout and keeps twelve of its
 * views in final fields: the top-up button, the help icon, three history or unlock rows, the
 * toolbar and six value and description texts. Both inflate overloads end in bind, which looks up
 * nineteen ids in a fixed order and stops at the first null result, naming that id in a
 * NullPointerException. The three click rows, the three icons and the app bar are checked but not
 * kept, so the layout must still contain them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;

public final class WalletActivityBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnTopUp;

  @NonNull
  public final AppCompatImageView ivWalletHelp;

  @NonNull
  public final LinearLayout llMyUnlock;

  @NonNull
  public final LinearLayout llTopupHistory;

  @NonNull
  public final LinearLayout llVouchersHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinDes;

  @NonNull
  public final TextView tvCoinValue;

  @NonNull
  public final TextView tvGemsDes;

  @NonNull
  public final TextView tvGemsValue;

  @NonNull
  public final TextView tvVoucherDes;

  @NonNull
  public final TextView tvVoucherValue;

  public WalletActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnTopUp, @NonNull AppCompatImageView ivWalletHelp,
      @NonNull LinearLayout llMyUnlock, @NonNull LinearLayout llTopupHistory,
      @NonNull LinearLayout llVouchersHistory, @NonNull Toolbar toolbar, @NonNull TextView tvCoinDes,
      @NonNull TextView tvCoinValue, @NonNull TextView tvGemsDes, @NonNull TextView tvGemsValue,
      @NonNull TextView tvVoucherDes, @NonNull TextView tvVoucherValue) {
    this.rootView = rootView;
    this.btnTopUp = btnTopUp;
    this.ivWalletHelp = ivWalletHelp;
    this.llMyUnlock = llMyUnlock;
    this.llTopupHistory = llTopupHistory;
    this.llVouchersHistory = llVouchersHistory;
    this.toolbar = toolbar;
    this.tvCoinDes = tvCoinDes;
    this.tvCoinValue = tvCoinValue;
    this.tvGemsDes = tvGemsDes;
    this.tvGemsValue = tvGemsValue;
    this.tvVoucherDes = tvVoucherDes;
    this.tvVoucherValue = tvVoucherValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public static WalletActivityBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent attaches the root nowhere and gives it no layout parameters
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  public static WalletActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the parent's layout parameters while
    // leaving attachment to attachToParent; a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.wallet_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_top_up;
      MaterialButton btnTopUp = (MaterialButton) b_2.n(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.clickCoin;
      // The click rows are checked in coin, gems, voucher order; if clickGems is missing, id still
      // holds R.id.clickGems when the break reaches the throw.
      RelativeLayout clickCoin = (RelativeLayout) b_2.n(rootView, id);
      if (clickCoin == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = (RelativeLayout) b_2.n(rootView, id);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVoucher = (RelativeLayout) b_2.n(rootView, id);
      if (clickVoucher == null) {
        break missingId;
      }

      id = R.id.ic_coin;
      // The icons are required in the same way, even though the binding keeps no field for them.
      AppCompatImageView icCoin = (AppCompatImageView) b_2.n(rootView, id);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = (AppCompatImageView) b_2.n(rootView, id);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = (AppCompatImageView) b_2.n(rootView, id);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.iv_wallet_help;
      AppCompatImageView ivWalletHelp = (AppCompatImageView) b_2.n(rootView, id);
      if (ivWalletHelp == null) {
        break missingId;
      }

      id = R.id.ll_my_unlock;
      LinearLayout llMyUnlock = (LinearLayout) b_2.n(rootView, id);
      if (llMyUnlock == null) {
        break missingId;
      }

      id = R.id.ll_topup_history;
      LinearLayout llTopupHistory = (LinearLayout) b_2.n(rootView, id);
      if (llTopupHistory == null) {
        break missingId;
      }

      id = R.id.ll_vouchers_history;
      LinearLayout llVouchersHistory = (LinearLayout) b_2.n(rootView, id);
      if (llVouchersHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from a library's R class instead of the app's, and the view under it must be
      // an AppBarLayout, or the cast fails with a ClassCastException.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_coin_des;
      TextView tvCoinDes = (TextView) b_2.n(rootView, id);
      if (tvCoinDes == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      // Each balance row is checked description first, then value; if only tv_coin_value is
      // absent, the message names tv_coin_value after tv_coin_des passes.
      TextView tvCoinValue = (TextView) b_2.n(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      id = R.id.tv_gems_des;
      TextView tvGemsDes = (TextView) b_2.n(rootView, id);
      if (tvGemsDes == null) {
        break missingId;
      }

      id = R.id.tv_gems_value;
      TextView tvGemsValue = (TextView) b_2.n(rootView, id);
      if (tvGemsValue == null) {
        break missingId;
      }

      id = R.id.tv_voucher_des;
      TextView tvVoucherDes = (TextView) b_2.n(rootView, id);
      if (tvVoucherDes == null) {
        break missingId;
      }

      id = R.id.tv_voucher_value;
      TextView tvVoucherValue = (TextView) b_2.n(rootView, id);
      if (tvVoucherValue == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the lookup order for the kept
      // views; the root cast requires a CoordinatorLayout at the top of the layout.
      return new WalletActivityBinding((CoordinatorLayout) rootView, btnTopUp, ivWalletHelp,
          llMyUnlock, llTopupHistory, llVouchersHistory, toolbar, tvCoinDes, tvCoinValue, tvGemsDes,
          tvGemsValue, tvVoucherDes, tvVoucherValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, when the toolbar is missing, the message is the fixed prefix followed by the
    // resource name whose entry is toolbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

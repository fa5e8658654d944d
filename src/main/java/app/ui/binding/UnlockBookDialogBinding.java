/*
 * Binds the unlock dialog layout so callers can reach its buttons, text views, cover image,
 * loading views and a nested VipCardBinding. The inflate overloads inflate dialog_unlock_book and
 * hand the root to bind. bind checks twenty-one ids one after another, keeping the last tried id
 * in id, and on full success builds the binding. The first null lookup stops the chain and throws
 * with that id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LoadingView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class UnlockBookDialogBinding implements ViewBinding {
    public final AppCompatImageView closeButton;
    /**
     * coinValue, gemsValue and voucherValue hold the views under tv_coin_value, tv_gems_value and
     * tv_voucher_value, filling the second to fourth constructor slots after loadingView.
     */
    public final AppCompatTextView coinValue;
    /**
     * unlockBookDiscount holds the TextView under unlock_book_discount, passed to the constructor
     * as discount.
     */
    public final TextView unlockBookDiscount;
    public final AppCompatTextView gemsValue;
    public final ShapeableImageView cover;
    public final MaterialButton unlockButton;
    public final AppCompatTextView unlockBookOriginalCoin;
    public final AppCompatTextView currentCoin;
    public final TextView unlockBookRechargeTips;
    /**
     * root is the view given to bind, cast to ConstraintLayout there and returned by getRoot.
     */
    public final ConstraintLayout root;
    public final TextView title;
    /**
     * unlockLoadingView is the FrameLayout under unlock_loading_view, passed as loadingLayout. It
     * is a separate field from readerLoadingIndicator, which has the LoadingView type.
     */
    public final FrameLayout unlockLoadingView;
    public final LoadingView readerLoadingIndicator;
    public final AppCompatTextView voucherValue;
    /**
     * unlockBookToVip holds a nested binding rather than a view: the result of VipCardBinding.bind
     * on the view under unlock_book_to_vip, passed as vipBanner.
     */
    public final VipCardBinding unlockBookToVip;

    /**
     * The fifteen parameters come in an order unlike the field declarations: discount goes to
     * unlockBookDiscount, rechargeTips to unlockBookRechargeTips and title to title. Five are
     * AppCompatTextView and three TextView, so swapping two of the same type still compiles; bind
     * must keep the positions right.
     */
    public UnlockBookDialogBinding(ConstraintLayout root, LoadingView loadingView, AppCompatTextView coinValue, AppCompatTextView gemsValue, AppCompatTextView voucherValue, MaterialButton unlockButton, AppCompatImageView closeButton, AppCompatTextView currentCoin, ShapeableImageView cover, TextView discount, AppCompatTextView originalCoin, TextView rechargeTips, TextView title, VipCardBinding vipBanner, FrameLayout loadingLayout) {
        this.root = root;
        this.readerLoadingIndicator = loadingView;
        this.coinValue = coinValue;
        this.gemsValue = gemsValue;
        this.voucherValue = voucherValue;
        this.unlockButton = unlockButton;
        this.closeButton = closeButton;
        this.currentCoin = currentCoin;
        this.cover = cover;
        this.unlockBookDiscount = discount;
        this.unlockBookOriginalCoin = originalCoin;
        this.unlockBookRechargeTips = rechargeTips;
        this.title = title;
        this.unlockBookToVip = vipBanner;
        this.unlockLoadingView = loadingLayout;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }


    /**
     * Passes a null parent, so the dialog root's layout attributes are not turned into layout
     * params and nothing is attached.
     */
    public static UnlockBookDialogBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflate call so that it returns the inflated root
     * itself, which bind then casts to ConstraintLayout. When attachToParent is true, the root is
     * added afterwards, which requires a non-null parent.
     */
    public static UnlockBookDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_unlock_book, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static UnlockBookDialogBinding bind(View rootView) {
        // The chain starts at cl_balance. Each level reassigns id before its lookup, so the
        // exception below names exactly the lookup that returned null.
        int id = R.id.cl_balance;
        ConstraintLayout cl_balance = (ConstraintLayout) b_2.n(rootView, R.id.cl_balance);
        if (cl_balance != null) {
            id = R.id.iv_wallet_help;
            AppCompatTextView iv_wallet_help = (AppCompatTextView) b_2.n(rootView, R.id.iv_wallet_help);
            if (iv_wallet_help != null) {
                // reader_loading_indicator is cast to LoadingView before the null check, so a view
                // of another class here throws ClassCastException rather than the missing-view
                // exception.
                id = R.id.reader_loading_indicator;
                LoadingView reader_loading_indicator = (LoadingView) b_2.n(rootView, R.id.reader_loading_indicator);
                if (reader_loading_indicator != null) {
                    id = R.id.tv_coin_value;
                    AppCompatTextView tv_coin_value = (AppCompatTextView) b_2.n(rootView, R.id.tv_coin_value);
                    if (tv_coin_value != null) {
                        // tv_coin_value_img, tv_gem_value_img and tv_voucher_value_img must all be
                        // present alongside their text views. A layout lacking any of them cannot
                        // be bound.
                        id = R.id.tv_coin_value_img;
                        AppCompatImageView tv_coin_value_img = (AppCompatImageView) b_2.n(rootView, R.id.tv_coin_value_img);
                        if (tv_coin_value_img != null) {
                            id = R.id.tv_gem_value_img;
                            AppCompatImageView tv_gem_value_img = (AppCompatImageView) b_2.n(rootView, R.id.tv_gem_value_img);
                            if (tv_gem_value_img != null) {
                                id = R.id.tv_gems_value;
                                AppCompatTextView tv_gems_value = (AppCompatTextView) b_2.n(rootView, R.id.tv_gems_value);
                                if (tv_gems_value != null) {
                                    id = R.id.tv_voucher_value;
                                    AppCompatTextView tv_voucher_value = (AppCompatTextView) b_2.n(rootView, R.id.tv_voucher_value);
                                    if (tv_voucher_value != null) {
                                        id = R.id.tv_voucher_value_img;
                                        AppCompatImageView tv_voucher_value_img = (AppCompatImageView) b_2.n(rootView, R.id.tv_voucher_value_img);
                                        if (tv_voucher_value_img != null) {
                                            id = R.id.unlock_book_button;
                                            // unlock_book_button is the only MaterialButton in the
                                            // chain and becomes unlockButton.
                                            MaterialButton unlock_book_button = (MaterialButton) b_2.n(rootView, R.id.unlock_book_button);
                                            if (unlock_book_button != null) {
                                                id = R.id.unlock_book_close;
                                                AppCompatImageView unlock_book_close = (AppCompatImageView) b_2.n(rootView, R.id.unlock_book_close);
                                                if (unlock_book_close != null) {
                                                    id = R.id.unlock_book_coin;
                                                    AppCompatTextView unlock_book_coin = (AppCompatTextView) b_2.n(rootView, R.id.unlock_book_coin);
                                                    if (unlock_book_coin != null) {
                                                        // unlock_book_coin_img and unlock_book_coin_view are
                                                        // required as well, checked after unlock_book_coin
                                                        // and before the cover.
                                                        id = R.id.unlock_book_coin_img;
                                                        AppCompatImageView unlock_book_coin_img = (AppCompatImageView) b_2.n(rootView, R.id.unlock_book_coin_img);
                                                        if (unlock_book_coin_img != null) {
                                                            id = R.id.unlock_book_coin_view;
                                                            LinearLayoutCompat unlock_book_coin_view = (LinearLayoutCompat) b_2.n(rootView, R.id.unlock_book_coin_view);
                                                            if (unlock_book_coin_view != null) {
                                                                id = R.id.unlock_book_cover;
                                                                ShapeableImageView unlock_book_cover = (ShapeableImageView) b_2.n(rootView, R.id.unlock_book_cover);
                                                                if (unlock_book_cover != null) {
                                                                    id = R.id.unlock_book_discount;
                                                                    TextView unlock_book_discount = (TextView) b_2.n(rootView, R.id.unlock_book_discount);
                                                                    if (unlock_book_discount != null) {
                                                                        id = R.id.unlock_book_original_coin;
                                                                        AppCompatTextView unlock_book_original_coin = (AppCompatTextView) b_2.n(rootView, R.id.unlock_book_original_coin);
                                                                        if (unlock_book_original_coin != null) {
                                                                            id = R.id.unlock_book_recharge_tips;
                                                                            TextView unlock_book_recharge_tips = (TextView) b_2.n(rootView, R.id.unlock_book_recharge_tips);
                                                                            if (unlock_book_recharge_tips != null) {
                                                                                id = R.id.unlock_book_title;
                                                                                TextView unlock_book_title = (TextView) b_2.n(rootView, R.id.unlock_book_title);
                                                                                if (unlock_book_title != null) {
                                                                                    id = R.id.unlock_book_to_vip;
                                                                                    // unlock_book_to_vip is fetched as a plain View
                                                                                    // because it is handed to VipCardBinding.bind rather
                                                                                    // than stored itself.
                                                                                    View unlock_book_to_vip = b_2.n(rootView, R.id.unlock_book_to_vip);
                                                                                    if (unlock_book_to_vip != null) {
                                                                                        // The nested bind runs as soon as its root is found
                                                                                        // and before unlock_loading_view is checked.
                                                                                        // Anything it throws therefore surfaces ahead of a
                                                                                        // missing unlock_loading_view.
                                                                                        VipCardBinding bindVipBanner = VipCardBinding.bind(unlock_book_to_vip);
                                                                                        id = R.id.unlock_loading_view;
                                                                                        FrameLayout unlock_loading_view = (FrameLayout) b_2.n(rootView, R.id.unlock_loading_view);
                                                                                        if (unlock_loading_view != null) {
                                                                                            // The argument order maps lookups to constructor
                                                                                            // slots. unlock_book_coin becomes
                                                                                            // currentCoin, unlock_book_original_coin
                                                                                            // becomes originalCoin, and reader_loading_indicator
                                                                                            // becomes loadingView.
                                                                                            return new UnlockBookDialogBinding((ConstraintLayout) rootView, reader_loading_indicator, tv_coin_value, tv_gems_value, tv_voucher_value, unlock_book_button, unlock_book_close, unlock_book_coin, unlock_book_cover, unlock_book_discount, unlock_book_original_coin, unlock_book_recharge_tips, unlock_book_title, bindVipBanner, unlock_loading_view);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every id through unlock_book_title resolves but unlock_book_to_vip yields
        // null, id was last set to R.id.unlock_book_to_vip. The message then ends with
        // package:id/unlock_book_to_vip.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

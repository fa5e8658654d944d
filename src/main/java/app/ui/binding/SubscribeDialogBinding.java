/*
 * Wraps the views of a subscribe dialog layout rooted in a LinearLayout, covering chapter info,
 * unlock actions, recharge prices and balance values. Callers either inflate
 * R.layout.dialog_subscribe through one of the inflate overloads or pass an already inflated root
 * to bind. Both paths end in bind, which resolves twenty-three ids in order and throws at the
 * first missing one. The resulting instance holds eighteen child views plus the root in final
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Eighteen child views and the LinearLayout root are fixed in final fields at construction.
 */
public final class SubscribeDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout subscribeActionGroup;

    @NonNull
    public final AppCompatCheckBox subscribeAutoUnlock;

    @NonNull
    public final TextView subscribeButtonUnlock;

    @NonNull
    public final TextView subscribeButtonUnlockBulk;

    @NonNull
    public final TextView subscribeChapterDesc;

    @NonNull
    public final TextView subscribeChapterTitle;

    @NonNull
    public final AppCompatTextView subscribeDedicatedAvailable;

    @NonNull
    public final LinearLayout subscribeDedicatedContainer;

    @NonNull
    public final AppCompatImageView subscribeDedicatedTips;

    @NonNull
    public final TextView subscribeDiscountPrice;

    @NonNull
    public final ConstraintLayout subscribeRechargeButton;

    @NonNull
    public final TextView subscribeRechargeCoin;

    @NonNull
    public final LinearLayout subscribeRechargeGroup;

    @NonNull
    public final TextView subscribeRechargeMore;

    @NonNull
    public final TextView subscribeRechargePrice;

    @NonNull
    public final AppCompatTextView tvCoinValue;

    @NonNull
    public final AppCompatTextView tvGemsValue;

    @NonNull
    public final AppCompatTextView tvVoucherValue;

    /**
     * Takes the views in the same order bind resolves them, leaving out the five lookups that bind
     * checks but does not store.
     */
    public SubscribeDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout subscribeActionGroup,
            @NonNull AppCompatCheckBox subscribeAutoUnlock,
            @NonNull TextView subscribeButtonUnlock,
            @NonNull TextView subscribeButtonUnlockBulk,
            @NonNull TextView subscribeChapterDesc,
            @NonNull TextView subscribeChapterTitle,
            @NonNull AppCompatTextView subscribeDedicatedAvailable,
            @NonNull LinearLayout subscribeDedicatedContainer,
            @NonNull AppCompatImageView subscribeDedicatedTips,
            @NonNull TextView subscribeDiscountPrice,
            @NonNull ConstraintLayout subscribeRechargeButton,
            @NonNull TextView subscribeRechargeCoin,
            @NonNull LinearLayout subscribeRechargeGroup,
            @NonNull TextView subscribeRechargeMore,
            @NonNull TextView subscribeRechargePrice,
            @NonNull AppCompatTextView tvCoinValue,
            @NonNull AppCompatTextView tvGemsValue,
            @NonNull AppCompatTextView tvVoucherValue) {
        this.rootView = rootView;
        this.subscribeActionGroup = subscribeActionGroup;
        this.subscribeAutoUnlock = subscribeAutoUnlock;
        this.subscribeButtonUnlock = subscribeButtonUnlock;
        this.subscribeButtonUnlockBulk = subscribeButtonUnlockBulk;
        this.subscribeChapterDesc = subscribeChapterDesc;
        this.subscribeChapterTitle = subscribeChapterTitle;
        this.subscribeDedicatedAvailable = subscribeDedicatedAvailable;
        this.subscribeDedicatedContainer = subscribeDedicatedContainer;
        this.subscribeDedicatedTips = subscribeDedicatedTips;
        this.subscribeDiscountPrice = subscribeDiscountPrice;
        this.subscribeRechargeButton = subscribeRechargeButton;
        this.subscribeRechargeCoin = subscribeRechargeCoin;
        this.subscribeRechargeGroup = subscribeRechargeGroup;
        this.subscribeRechargeMore = subscribeRechargeMore;
        this.subscribeRechargePrice = subscribeRechargePrice;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    /**
     * Returns the LinearLayout root, which inflate may already have added to a parent.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build LayoutParams from, so the root's own
     * layout attributes are not applied until a caller adds it to a container.
     */
    @NonNull
    public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since addView is called
     * on it directly; when it is false, parent may be null and only shapes the layout params.
     */
    @NonNull
    public static SubscribeDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards lets parent supply
        // LayoutParams while this method keeps the attach decision. It also means the returned
        // root is the dialog root, not the parent.
        View root = inflater.inflate(R.layout.dialog_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any addView, so a missing view throws only after the root may
        // already have been added to parent.
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout; the constructor call casts it after all twenty-three
     * lookups pass.
     */
    @NonNull
    public static SubscribeDialogBinding bind(@NonNull View rootView) {
        // Keeps the id of the lookup in progress so the throw below can name the view that failed.
        int id;
        // Each failed check breaks out of this block, while a full pass returns from inside it, so
        // the code after the block runs only on failure.
        missingId: {
            // This lookup and the one for iv_wallet_help are checks only: neither view is stored,
            // but if either is missing the bind aborts.
            id = R.id.cl_balance;
            ConstraintLayout clBalance = (ConstraintLayout) b_2.n(rootView, id);
            if (clBalance == null) {
                break missingId;
            }

            id = R.id.iv_wallet_help;
            // The result is cast to AppCompatTextView; if the view under this id has an unrelated
            // class, a ClassCastException is thrown rather than the missing-view exception.
            AppCompatTextView ivWalletHelp = (AppCompatTextView) b_2.n(rootView, id);
            if (ivWalletHelp == null) {
                break missingId;
            }

            id = R.id.subscribe_action_group;
            LinearLayout subscribeActionGroup = (LinearLayout) b_2.n(rootView, id);
            if (subscribeActionGroup == null) {
                break missingId;
            }

            id = R.id.subscribe_auto_unlock;
            AppCompatCheckBox subscribeAutoUnlock = (AppCompatCheckBox) b_2.n(rootView, id);
            if (subscribeAutoUnlock == null) {
                break missingId;
            }

            id = R.id.subscribe_button_unlock;
            TextView subscribeButtonUnlock = (TextView) b_2.n(rootView, id);
            if (subscribeButtonUnlock == null) {
                break missingId;
            }

            id = R.id.subscribe_button_unlock_bulk;
            TextView subscribeButtonUnlockBulk = (TextView) b_2.n(rootView, id);
            if (subscribeButtonUnlockBulk == null) {
                break missingId;
            }

            id = R.id.subscribe_chapter_desc;
            TextView subscribeChapterDesc = (TextView) b_2.n(rootView, id);
            if (subscribeChapterDesc == null) {
                break missingId;
            }

            id = R.id.subscribe_chapter_title;
            TextView subscribeChapterTitle = (TextView) b_2.n(rootView, id);
            if (subscribeChapterTitle == null) {
                break missingId;
            }

            id = R.id.subscribe_dedicated_available;
            AppCompatTextView subscribeDedicatedAvailable = (AppCompatTextView) b_2.n(rootView, id);
            if (subscribeDedicatedAvailable == null) {
                break missingId;
            }

            id = R.id.subscribe_dedicated_container;
            LinearLayout subscribeDedicatedContainer = (LinearLayout) b_2.n(rootView, id);
            if (subscribeDedicatedContainer == null) {
                break missingId;
            }

            id = R.id.subscribe_dedicated_tips;
            AppCompatImageView subscribeDedicatedTips = (AppCompatImageView) b_2.n(rootView, id);
            if (subscribeDedicatedTips == null) {
                break missingId;
            }

            id = R.id.subscribe_discount_price;
            TextView subscribeDiscountPrice = (TextView) b_2.n(rootView, id);
            if (subscribeDiscountPrice == null) {
                break missingId;
            }

            id = R.id.subscribe_recharge_button;
            ConstraintLayout subscribeRechargeButton = (ConstraintLayout) b_2.n(rootView, id);
            if (subscribeRechargeButton == null) {
                break missingId;
            }

            id = R.id.subscribe_recharge_coin;
            TextView subscribeRechargeCoin = (TextView) b_2.n(rootView, id);
            if (subscribeRechargeCoin == null) {
                break missingId;
            }

            id = R.id.subscribe_recharge_group;
            LinearLayout subscribeRechargeGroup = (LinearLayout) b_2.n(rootView, id);
            if (subscribeRechargeGroup == null) {
                break missingId;
            }

            id = R.id.subscribe_recharge_more;
            TextView subscribeRechargeMore = (TextView) b_2.n(rootView, id);
            if (subscribeRechargeMore == null) {
                break missingId;
            }

            id = R.id.subscribe_recharge_price;
            TextView subscribeRechargePrice = (TextView) b_2.n(rootView, id);
            if (subscribeRechargePrice == null) {
                break missingId;
            }

            id = R.id.tv_coin_value;
            AppCompatTextView tvCoinValue = (AppCompatTextView) b_2.n(rootView, id);
            if (tvCoinValue == null) {
                break missingId;
            }

            // The three image lookups for the coin, gem and voucher values are presence checks
            // only, interleaved with the stored value labels.
            id = R.id.tv_coin_value_img;
            AppCompatImageView tvCoinValueImg = (AppCompatImageView) b_2.n(rootView, id);
            if (tvCoinValueImg == null) {
                break missingId;
            }

            id = R.id.tv_gem_value_img;
            AppCompatImageView tvGemValueImg = (AppCompatImageView) b_2.n(rootView, id);
            if (tvGemValueImg == null) {
                break missingId;
            }

            id = R.id.tv_gems_value;
            AppCompatTextView tvGemsValue = (AppCompatTextView) b_2.n(rootView, id);
            if (tvGemsValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value;
            AppCompatTextView tvVoucherValue = (AppCompatTextView) b_2.n(rootView, id);
            if (tvVoucherValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value_img;
            AppCompatImageView tvVoucherValueImg = (AppCompatImageView) b_2.n(rootView, id);
            if (tvVoucherValueImg == null) {
                break missingId;
            }

            // Passes the eighteen stored views in constructor order. Swapping two TextView
            // arguments of the same type would still compile, so this list must stay aligned with
            // the parameter list.
            return new SubscribeDialogBinding((LinearLayout) rootView, subscribeActionGroup,
                    subscribeAutoUnlock, subscribeButtonUnlock, subscribeButtonUnlockBulk,
                    subscribeChapterDesc, subscribeChapterTitle, subscribeDedicatedAvailable,
                    subscribeDedicatedContainer, subscribeDedicatedTips, subscribeDiscountPrice,
                    subscribeRechargeButton, subscribeRechargeCoin, subscribeRechargeGroup,
                    subscribeRechargeMore, subscribeRechargePrice, tvCoinValue, tvGemsValue,
                    tvVoucherValue);
        }
        // Worked case: if the layout lacks tv_gem_value_img, checks one through nineteen pass and
        // the twentieth breaks out. The message then names that id's resource, and the later ids
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

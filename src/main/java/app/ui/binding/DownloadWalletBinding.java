/*
 * Holds typed references to the views of a download and wallet screen whose root is a
 * CoordinatorLayout. bind checks nineteen ids in a fixed order, passing each with the root to
 * b_2.n, casting the result and breaking out at the first null. Twelve of those views, plus the
 * root, are stored in final fields. The other seven, including the app bar, the balance container,
 * the help text, the select title and three value images, are only checked. The layout therefore
 * needs all nineteen ids even though the class exposes fewer.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class DownloadWalletBinding implements ViewBinding {
    public final CoordinatorLayout root;

    /**
     * Typed as AppCompatCheckBox, so the view under R.id.auto_load_switch must be a check box or a
     * subclass of one; any other widget makes the cast in bind fail.
     */
    public final AppCompatCheckBox autoLoadSwitch;

    public final AppCompatTextView autoLoadSwitchDesc;

    public final MaterialButton chapterDownloadUnlock;

    public final RecyclerView downloadListView;

    public final AppCompatTextView downloadUnlockCoin;

    public final AppCompatImageView downloadUnlockCoinImg;

    public final AppCompatTextView downloadUnlockNum;

    /**
     * StatusLayout comes from the app's own widgets package; bind casts the view under
     * R.id.sub_page_state to it.
     */
    public final StatusLayout subPageState;

    public final Toolbar toolbar;

    /**
     * The coin, gem and voucher value fields are the text views only; their matching *_img image
     * views are checked by bind but not stored.
     */
    public final AppCompatTextView tvCoinValue;

    public final AppCompatTextView tvGemsValue;

    public final AppCompatTextView tvVoucherValue;

    /**
     * The parameters follow the order in which bind checks the stored views. Several are
     * AppCompatTextView, so swapping two of them still compiles but wires the wrong views to the
     * fields.
     */
    public DownloadWalletBinding(CoordinatorLayout root, AppCompatCheckBox autoLoadSwitch, AppCompatTextView autoLoadSwitchDesc, MaterialButton chapterDownloadUnlock, RecyclerView downloadListView, AppCompatTextView downloadUnlockCoin, AppCompatImageView downloadUnlockCoinImg, AppCompatTextView downloadUnlockNum, StatusLayout subPageState, Toolbar toolbar, AppCompatTextView tvCoinValue, AppCompatTextView tvGemsValue, AppCompatTextView tvVoucherValue) {
        this.root = root;
        this.autoLoadSwitch = autoLoadSwitch;
        this.autoLoadSwitchDesc = autoLoadSwitchDesc;
        this.chapterDownloadUnlock = chapterDownloadUnlock;
        this.downloadListView = downloadListView;
        this.downloadUnlockCoin = downloadUnlockCoin;
        this.downloadUnlockCoinImg = downloadUnlockCoinImg;
        this.downloadUnlockNum = downloadUnlockNum;
        this.subPageState = subPageState;
        this.toolbar = toolbar;
        this.tvCoinValue = tvCoinValue;
        this.tvGemsValue = tvGemsValue;
        this.tvVoucherValue = tvVoucherValue;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static DownloadWalletBinding bind(View view) {
        int id;
        // id is updated before each call so that, after a break, it holds exactly the id that came
        // back null; the checks stop at the first miss.
        missingId: {
            // Checked first, so a layout missing both the app bar and later views reports only
            // appbar.
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.appbar);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.auto_load_switch;
            AppCompatCheckBox autoLoadSwitch = (AppCompatCheckBox) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.auto_load_switch);
            if (autoLoadSwitch == null) {
                break missingId;
            }

            id = R.id.auto_load_switch_desc;
            AppCompatTextView autoLoadSwitchDesc = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.auto_load_switch_desc);
            if (autoLoadSwitchDesc == null) {
                break missingId;
            }

            id = R.id.chapter_download_unlock;
            MaterialButton chapterDownloadUnlock = (MaterialButton) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.chapter_download_unlock);
            if (chapterDownloadUnlock == null) {
                break missingId;
            }

            // The balance ConstraintLayout is checked but not kept.
            id = R.id.cl_balance;
            ConstraintLayout clBalance = (ConstraintLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.cl_balance);
            if (clBalance == null) {
                break missingId;
            }

            id = R.id.download_list_view;
            RecyclerView downloadListView = (RecyclerView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.download_list_view);
            if (downloadListView == null) {
                break missingId;
            }

            id = R.id.download_unlock_coin;
            AppCompatTextView downloadUnlockCoin = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.download_unlock_coin);
            if (downloadUnlockCoin == null) {
                break missingId;
            }

            id = R.id.download_unlock_coin_img;
            AppCompatImageView downloadUnlockCoinImg = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.download_unlock_coin_img);
            if (downloadUnlockCoinImg == null) {
                break missingId;
            }

            id = R.id.download_unlock_num;
            AppCompatTextView downloadUnlockNum = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.download_unlock_num);
            if (downloadUnlockNum == null) {
                break missingId;
            }

            // Cast to AppCompatTextView, so the view under this id must be a text view; it is
            // checked but not kept.
            id = R.id.iv_wallet_help;
            AppCompatTextView ivWalletHelp = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.iv_wallet_help);
            if (ivWalletHelp == null) {
                break missingId;
            }

            // Checked but not kept; a missing title still makes bind throw.
            id = R.id.select_title;
            AppCompatTextView selectTitle = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.select_title);
            if (selectTitle == null) {
                break missingId;
            }

            id = R.id.sub_page_state;
            StatusLayout subPageState = (StatusLayout) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.sub_page_state);
            if (subPageState == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_coin_value;
            AppCompatTextView tvCoinValue = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_coin_value);
            if (tvCoinValue == null) {
                break missingId;
            }

            // This image and the gem and voucher images below are required but not stored;
            // downloadUnlockCoinImg is the only image view the class keeps.
            id = R.id.tv_coin_value_img;
            AppCompatImageView tvCoinValueImg = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_coin_value_img);
            if (tvCoinValueImg == null) {
                break missingId;
            }

            id = R.id.tv_gem_value_img;
            AppCompatImageView tvGemValueImg = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_gem_value_img);
            if (tvGemValueImg == null) {
                break missingId;
            }

            id = R.id.tv_gems_value;
            AppCompatTextView tvGemsValue = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_gems_value);
            if (tvGemsValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value;
            AppCompatTextView tvVoucherValue = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_voucher_value);
            if (tvVoucherValue == null) {
                break missingId;
            }

            id = R.id.tv_voucher_value_img;
            AppCompatImageView tvVoucherValueImg = (AppCompatImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.tv_voucher_value_img);
            if (tvVoucherValueImg == null) {
                break missingId;
            }

            // Reached only when all nineteen calls returned non-null; casting the root throws
            // ClassCastException if it is not a CoordinatorLayout.
            return new DownloadWalletBinding((CoordinatorLayout) view, autoLoadSwitch, autoLoadSwitchDesc, chapterDownloadUnlock, downloadListView, downloadUnlockCoin, downloadUnlockCoinImg, downloadUnlockNum, subPageState, toolbar, tvCoinValue, tvGemsValue, tvVoucherValue);
        }
        // For example, with tv_gems_value absent, every check up to tv_gem_value_img passes, id
        // becomes R.id.tv_gems_value, and its full resource name ends the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

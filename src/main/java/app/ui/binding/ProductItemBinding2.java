/*
 * Gives typed access to the views of a product item layout whose root is a ConstraintLayout. bind
 * checks six ids in a nested chain, tracking the current one in id. If every result is non-null,
 * it builds a binding from the root and the found views. Otherwise it throws with the resource
 * name of the first id whose lookup was null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class ProductItemBinding2 implements ViewBinding {
    public final TextView badge;
    public final ConstraintLayout limitTimeGroup;
    public final TextView localPrice;
    public final ConstraintLayout root;
    public final AppCompatTextView skuTitle;
    public final AppCompatTextView skuVouchers;

    /**
     * Parameter order differs from field order: limitTimeGroup comes fourth, after localPrice.
     * Arguments are matched by position, as bind does, so two swapped TextViews would still
     * compile.
     */
    public ProductItemBinding2(ConstraintLayout root, TextView badge, TextView localPrice, ConstraintLayout limitTimeGroup, AppCompatTextView skuTitle, AppCompatTextView skuVouchers) {
        this.root = root;
        this.badge = badge;
        this.localPrice = localPrice;
        this.limitTimeGroup = limitTimeGroup;
        this.skuTitle = skuTitle;
        this.skuVouchers = skuVouchers;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Lookups run in a fixed order and stop at the first null. So a layout missing both the badge
     * and the local price reports only item_product_badge.
     */
    public static ProductItemBinding2 bind(View rootView) {
        int id = R.id.item_product_badge;
        TextView item_product_badge = (TextView) b_2.n(rootView, R.id.item_product_badge);
        if (item_product_badge != null) {
            id = R.id.item_product_local_price;
            TextView item_product_local_price = (TextView) b_2.n(rootView, R.id.item_product_local_price);
            if (item_product_local_price != null) {
                id = R.id.limit_time_group;
                // limit_time_group is cast to ConstraintLayout before the null check, so a view of
                // another class under this id throws ClassCastException here rather than the
                // missing-view exception.
                ConstraintLayout limit_time_group = (ConstraintLayout) b_2.n(rootView, R.id.limit_time_group);
                if (limit_time_group != null) {
                    id = R.id.tv_sku_title;
                    AppCompatTextView tv_sku_title = (AppCompatTextView) b_2.n(rootView, R.id.tv_sku_title);
                    if (tv_sku_title != null) {
                        // The title image must also be present for bind to succeed, even though it
                        // sits between the title and the vouchers text in the chain.
                        id = R.id.tv_sku_title_iv;
                        AppCompatImageView tv_sku_title_iv = (AppCompatImageView) b_2.n(rootView, R.id.tv_sku_title_iv);
                        if (tv_sku_title_iv != null) {
                            id = R.id.tv_sku_vouchers;
                            AppCompatTextView tv_sku_vouchers = (AppCompatTextView) b_2.n(rootView, R.id.tv_sku_vouchers);
                            if (tv_sku_vouchers != null) {
                                // The found limit-time group view is stored as limitTimeGroup.
                                return new ProductItemBinding2((ConstraintLayout) rootView, item_product_badge, item_product_local_price, limit_time_group, tv_sku_title, tv_sku_vouchers);
                            }
                        }
                    }
                }
            }
        }
        // The failure is an unchecked NullPointerException, so a mismatch between the layout and
        // this class shows up only at runtime, when bind is called.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

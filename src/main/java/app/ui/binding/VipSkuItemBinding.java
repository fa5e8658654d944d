/*
 * Binds a VIP product item whose root is a FrameLayout. It exposes a content ConstraintLayout, a
 * badge text, and the original price, price and title texts. bind checks seven ids in a fixed
 * order, two of which are required but not stored. The first id that b_2.n returns as null becomes
 * the resource name in a NullPointerException, and otherwise the root and five views go to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class VipSkuItemBinding implements ViewBinding {

    /**
     * Filled from the view with id cl_1, so the field name and the layout id differ.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView itemProductBadge;

    @NonNull
    public final TextView vipSkuOriginPrice;

    @NonNull
    public final TextView vipSkuPrice;

    @NonNull
    public final TextView vipSkuTitle;

    @NonNull
    public final FrameLayout rootView;

    public VipSkuItemBinding(
        @NonNull FrameLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull TextView itemProductBadge,
        @NonNull TextView vipSkuOriginPrice,
        @NonNull TextView vipSkuPrice,
        @NonNull TextView vipSkuTitle) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.itemProductBadge = itemProductBadge;
        this.vipSkuOriginPrice = vipSkuOriginPrice;
        this.vipSkuPrice = vipSkuPrice;
        this.vipSkuTitle = vipSkuTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VipSkuItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The content layout is resolved through cl_1, so renaming that id in the layout makes
            // bind fail before any other lookup runs.
            id = R.id.cl_1;
            ConstraintLayout contentLayout = (ConstraintLayout) b_2.n(rootView, id);
            if (contentLayout != null) {
                id = R.id.item_product_badge;
                TextView itemProductBadge = (TextView) b_2.n(rootView, id);
                if (itemProductBadge != null) {
                    // price_view and tv_join are required for bind to succeed, even though the
                    // binding keeps neither of them.
                    id = R.id.price_view;
                    LinearLayout priceView = (LinearLayout) b_2.n(rootView, id);
                    if (priceView != null) {
                        id = R.id.tv_join;
                        TextView tvJoin = (TextView) b_2.n(rootView, id);
                        if (tvJoin != null) {
                            id = R.id.vip_sku_origin_price;
                            TextView vipSkuOriginPrice = (TextView) b_2.n(rootView, id);
                            if (vipSkuOriginPrice != null) {
                                id = R.id.vip_sku_price;
                                TextView vipSkuPrice = (TextView) b_2.n(rootView, id);
                                if (vipSkuPrice != null) {
                                    id = R.id.vip_sku_title;
                                    TextView vipSkuTitle = (TextView) b_2.n(rootView, id);
                                    if (vipSkuTitle != null) {
                                        // The root is cast to FrameLayout, so a layout with
                                        // another root type throws ClassCastException here.
                                        return new VipSkuItemBinding((FrameLayout) rootView, contentLayout,
                                            itemProductBadge, vipSkuOriginPrice, vipSkuPrice,
                                            vipSkuTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed null check, with id holding the failing id.
            break missingId;
        }
        // For example, if vip_sku_price is missing, id is R.id.vip_sku_price and the message ends
        // with a name of the form package:id/vip_sku_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

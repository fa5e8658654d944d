/*
 * Binds a product list screen rooted in a CoordinatorLayout, exposing an EpoxyRecyclerView, a
 * StatusLayout for page state, and a Toolbar. bind resolves four ids in a fixed order and throws a
 * NullPointerException naming the first one for which b_2.n returns null. It builds the binding
 * only when all four resolve, and getRoot returns the root it was given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ProductListBinding implements ViewBinding {

    @NonNull
    public final EpoxyRecyclerView productList;

    @NonNull
    public final StatusLayout productPageState;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CoordinatorLayout rootView;

    public ProductListBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull EpoxyRecyclerView productList,
        @NonNull StatusLayout productPageState,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.productList = productList;
        this.productPageState = productPageState;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // The order of these checks decides which id is reported when several views are
            // missing; product_list is checked first.
            id = R.id.product_list;
            EpoxyRecyclerView productList = (EpoxyRecyclerView) b_2.n(rootView, id);
            if (productList != null) {
                id = R.id.product_page_state;
                StatusLayout productPageState = (StatusLayout) b_2.n(rootView, id);
                if (productPageState != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
                    if (toolbar != null) {
                        // This id is taken from com.appsflyer.R rather than the app's R class, and
                        // it must resolve to a non-null AppBarLayout even though no field keeps
                        // it.
                        id = com.appsflyer.R.id.topPanel;
                        AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
                        if (topPanel != null) {

                            // The root is cast to CoordinatorLayout, which throws
                            // ClassCastException for any other root type.
                            return new ProductListBinding((CoordinatorLayout) rootView, productList,
                                productPageState, toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if toolbar is absent, id is R.id.toolbar and getResourceName yields a name
        // of the form package:id/toolbar for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

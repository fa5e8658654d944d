/*
 * Binds a ConstraintLayout root that holds an AppCompatImageButton and an EpoxyRecyclerView. bind
 * passes the two IDs to b_2.n in order and throws a NullPointerException naming the first one
 * whose result is null. If both results are non-null, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class RecommendListBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final AppCompatImageButton btnClose;

    public final EpoxyRecyclerView recommendBookList;

    public RecommendListBinding(ConstraintLayout root, AppCompatImageButton btnClose, EpoxyRecyclerView recommendBookList) {
        this.root = root;
        this.btnClose = btnClose;
        this.recommendBookList = recommendBookList;
    }

    /**
     * btn_close is tested first, so if both views are absent the message names btn_close. Note the
     * field recommendBookList is bound from rv_recommend_book_list.
     */
    public static RecommendListBinding bind(View view) {
        int i = R.id.btn_close;
        AppCompatImageButton btnClose = (AppCompatImageButton) b_2.n(view, R.id.btn_close);
        if (btnClose != null) {
            i = R.id.rv_recommend_book_list;
            EpoxyRecyclerView recommendBookList = (EpoxyRecyclerView) b_2.n(view, R.id.rv_recommend_book_list);
            if (recommendBookList != null) {
                // The root cast happens only after both children pass, so a wrong root type shows
                // up as ClassCastException here.
                return new RecommendListBinding((ConstraintLayout) view, btnClose, recommendBookList);
            }
        }
        // Reached only on a null result, when i holds either btn_close or rv_recommend_book_list.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

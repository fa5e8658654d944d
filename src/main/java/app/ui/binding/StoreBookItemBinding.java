/*
 * Holds the views of a store book item layout with a ConstraintLayout root. bind checks seven ids
 * in order, passing each with the root to b_2.n and casting the result. The first is a Guideline,
 * which is required but not kept. The remaining six are stored in fields whose names drop the
 * store_item_book prefix of their ids. A null from any call stops the checks and throws, naming
 * that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StoreBookItemBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Typed as AppCompatTextView, unlike the other text fields, which are plain TextView; the view
     * under R.id.book_score must match this narrower type.
     */
    public final AppCompatTextView bookScore;

    public final TextView bookTag;

    /**
     * Filled from R.id.store_item_book_category_name.
     */
    public final TextView categoryName;

    /**
     * Filled from R.id.store_item_book_cover; the cast requires a ShapeableImageView.
     */
    public final ShapeableImageView bookCover;

    /**
     * Filled from R.id.store_item_book_desc.
     */
    public final TextView bookDesc;

    /**
     * Filled from R.id.store_item_book_name.
     */
    public final TextView bookName;

    /**
     * Performs no null or type checks; bind passes the views in the order it checks them.
     */
    public StoreBookItemBinding(ConstraintLayout root, AppCompatTextView bookScore, TextView bookTag, TextView categoryName, ShapeableImageView bookCover, TextView bookDesc, TextView bookName) {
        this.root = root;
        this.bookScore = bookScore;
        this.bookTag = bookTag;
        this.categoryName = categoryName;
        this.bookCover = bookCover;
        this.bookDesc = bookDesc;
        this.bookName = bookName;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public static StoreBookItemBinding bind(View view) {
        int id;
        missingId: {
            // Checked first but not stored, so a layout without this guideline fails before any
            // other view is tried.
            id = R.id._book_item_2_guideline;
            Guideline _book_item_2_guideline = (Guideline) com.facebook.appevents.codeless.internal.b_2.n(view, R.id._book_item_2_guideline);
            if (_book_item_2_guideline == null) {
                break missingId;
            }

            id = R.id.book_score;
            AppCompatTextView bookScore = (AppCompatTextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.book_score);
            if (bookScore == null) {
                break missingId;
            }

            id = R.id.book_tag;
            TextView bookTag = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.book_tag);
            if (bookTag == null) {
                break missingId;
            }

            // The field name drops the store_item_book prefix; when searching the layout, match on
            // this id rather than on the field name.
            id = R.id.store_item_book_category_name;
            TextView categoryName = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.store_item_book_category_name);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.store_item_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.store_item_book_cover);
            if (bookCover == null) {
                break missingId;
            }

            id = R.id.store_item_book_desc;
            TextView bookDesc = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.store_item_book_desc);
            if (bookDesc == null) {
                break missingId;
            }

            id = R.id.store_item_book_name;
            TextView bookName = (TextView) com.facebook.appevents.codeless.internal.b_2.n(view, R.id.store_item_book_name);
            if (bookName == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the item layout's root is not a
            // ConstraintLayout.
            return new StoreBookItemBinding((ConstraintLayout) view, bookScore, bookTag, categoryName, bookCover, bookDesc, bookName);
        }
        // For example, if store_item_book_cover is missing, the first four checks pass, id becomes
        // R.id.store_item_book_cover, and the message ends with its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

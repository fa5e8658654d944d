/*
 * Wraps the views of an inflated rating row: a StarView, a plain bottom view and a text view. Both
 * inflate overloads inflate the layout and pass the new root to bind. bind checks each required id
 * in turn, then either returns a binding holding the found views or throws an exception naming the
 * first id that came back null.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookDetailRatingBinding implements ViewBinding {
    public final TextView commentAddText;
    public final View commentBottom;
    public final StarView ratingView;
    public final ConstraintLayout root;

    public BookDetailRatingBinding(ConstraintLayout root, StarView ratingView, View commentBottom, TextView commentAddText) {
        this.root = root;
        this.ratingView = ratingView;
        this.commentBottom = commentBottom;
        this.commentAddText = commentAddText;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }


    /**
     * A null parent means the layout's root attributes have no parent to build layout params from,
     * and nothing is attached.
     */
    public static BookDetailRatingBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    /**
     * The inflate call always passes attachToRoot false, so it returns the layout root itself,
     * which bind casts; the parent, when given, only supplies layout params. When attachToParent
     * is true the root is added afterwards, which requires a non-null parent.
     */
    public static BookDetailRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.book_detail_item_comment_add, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static BookDetailRatingBinding bind(View rootView) {
        View commentBottom;
        int id = R.id.book_detail_rating;
        StarView book_detail_rating = (StarView) b_2.n(rootView, R.id.book_detail_rating);
        // id is reassigned inside the condition only after the rating lookup is non-null. So if
        // book_detail_rating is missing, id still holds that id when the exception below is built.
        if (book_detail_rating != null && (commentBottom = b_2.n(rootView, (id = R.id.detail_comment_add_bottom))) != null) {
            id = R.id.detail_comment_add_tv;
            TextView detail_comment_add_tv = (TextView) b_2.n(rootView, R.id.detail_comment_add_tv);
            if (detail_comment_add_tv != null) {
                return new BookDetailRatingBinding((ConstraintLayout) rootView, book_detail_rating, commentBottom, detail_comment_add_tv);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

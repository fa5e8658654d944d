/*
 * Binds the book_detail_item_catalog layout and exposes its ConstraintLayout root and one
 * TextView. The inflate overloads build the view tree and hand it to bind. bind casts the root,
 * requires two child IDs through b_2.n and throws on the first null result.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class LatestChapterBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final TextView latestChapter;

    public LatestChapterBinding(ConstraintLayout root, TextView latestChapter) {
        this.root = root;
        this.latestChapter = latestChapter;
    }


    public static LatestChapterBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    public static LatestChapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is passed as false, so the inflater returns the new root rather than the
      // parent; with a non-null parent the inflater still takes layout params from it.
      View root = inflater.inflate(R.layout.book_detail_item_catalog, parent, false);
      // If attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    public static LatestChapterBinding bind(View view) {
        // Here the cast runs before any child check, so a root that is not a ConstraintLayout
        // fails with ClassCastException first.
        ConstraintLayout root = (ConstraintLayout) view;
        int i = R.id.book_detail_latest_chapter;
        TextView latestChapter = (TextView) b_2.n(view, R.id.book_detail_latest_chapter);
        if (latestChapter != null) {
            i = R.id.detail_index_title_tv;
            // detail_index_title_tv must be present, but no field keeps it.
            if ((TextView) b_2.n(view, R.id.detail_index_title_tv) != null) {
                return new LatestChapterBinding(root, latestChapter);
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}

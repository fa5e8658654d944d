/*
 * Binds a search result row rooted in a ConstraintLayout and exposes only its book name text. bind
 * requires both the cover and the name ids to resolve, throws a NullPointerException naming the
 * first one that is null, and otherwise builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchBookItemBinding3 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView searchItemBookName;

    public SearchBookItemBinding3(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView searchItemBookName) {
        this.rootView = rootView;
        this.searchItemBookName = searchItemBookName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBookItemBinding3 bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // search_item_book_cover must be present for bind to succeed, although the binding
            // stores no field for it.
            id = R.id.search_item_book_cover;
            AppCompatImageView searchItemBookCover = (AppCompatImageView) b_2.n(rootView, id);
            if (searchItemBookCover != null) {
                id = R.id.search_item_book_name;
                TextView searchItemBookName = (TextView) b_2.n(rootView, id);
                if (searchItemBookName != null) {
                    // The root cast throws ClassCastException if the row's top view is not a
                    // ConstraintLayout.
                    return new SearchBookItemBinding3((ConstraintLayout) rootView, searchItemBookName);
                }
            }
            break missingId;
        }
        // For example, if search_item_book_name is missing, the message ends with a name of the
        // form package:id/search_item_book_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

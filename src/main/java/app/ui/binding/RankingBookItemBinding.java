/*
 * Binds a ranking book item laid out in a ConstraintLayout, exposing an add-on label, a
 * FrameLayout card, a ShapeableImageView cover and a title text. bind looks up these four ids in
 * the same order as the fields. The first null result stops the chain and is reported by resource
 * name in a NullPointerException. Otherwise the root is cast and stored with the four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RankingBookItemBinding implements ViewBinding {

    public final TextView addOnIcon;

    public final FrameLayout cardView;

    public final ShapeableImageView itemRankingBookCover;

    public final TextView itemRankingBookTitle;

    @NonNull
    public final ConstraintLayout rootView;

    public RankingBookItemBinding(
        @NonNull ConstraintLayout rootView,
        TextView addOnIcon,
        FrameLayout cardView,
        ShapeableImageView itemRankingBookCover,
        TextView itemRankingBookTitle) {
        this.rootView = rootView;
        this.addOnIcon = addOnIcon;
        this.cardView = cardView;
        this.itemRankingBookCover = itemRankingBookCover;
        this.itemRankingBookTitle = itemRankingBookTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingBookItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // add_on_icon is checked first, so it is the id reported when every child is missing.
            id = R.id.add_on_icon;
            TextView addOnIcon = (TextView) b_2.n(rootView, id);
            if (addOnIcon != null) {
                id = R.id.cardView;
                FrameLayout cardView = (FrameLayout) b_2.n(rootView, id);
                if (cardView != null) {
                    id = R.id.item_ranking_book_cover;
                    ShapeableImageView itemRankingBookCover = (ShapeableImageView) b_2.n(rootView, id);
                    if (itemRankingBookCover != null) {
                        id = R.id.item_ranking_book_title;
                        TextView itemRankingBookTitle = (TextView) b_2.n(rootView, id);
                        if (itemRankingBookTitle != null) {
                            // The cast to ConstraintLayout throws ClassCastException if the item's
                            // root is another type.
                            return new RankingBookItemBinding((ConstraintLayout) rootView, addOnIcon,
                                cardView, itemRankingBookCover, itemRankingBookTitle);
                        }
                    }
                }
            }
            // Reached only after a null lookup, with id left at the id that failed.
            break missingId;
        }
        // For example, a missing item_ranking_book_cover leads to a message ending in a name of
        // the form package:id/item_ranking_book_cover.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a search result row for a book: cover, name, intro, state, score, the tv_total_pv text and
 * a tag flow layout. bind checks seven ids in a nested chain, recording the current one in id so
 * the message can name the first missing view. It passes all seven found views, with the root, to
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.LineLimitFlowLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

public final class SearchBookItemBinding2 implements ViewBinding {
    public final AppCompatTextView bookScore;
    /**
     * searchItemBookFl receives the constructor's bookTags argument, the LineLimitFlowLayout found
     * under search_item_book_fl.
     */
    public final LineLimitFlowLayout searchItemBookFl;
    public final ShapeableImageView cover;
    public final TextView intro;
    public final TextView name;
    public final ConstraintLayout root;
    public final TextView state;
    /**
     * tvTotalPv receives the totalPv argument, the view found under tv_total_pv.
     */
    public final AppCompatTextView tvTotalPv;

    /**
     * Parameter order (score, cover, tags, intro, name, state, total) follows the lookup order in
     * bind, not the field order. Adding a view means updating both in step.
     */
    public SearchBookItemBinding2(ConstraintLayout root, AppCompatTextView bookScore, ShapeableImageView cover, LineLimitFlowLayout bookTags, TextView intro, TextView name, TextView state, AppCompatTextView totalPv) {
        this.root = root;
        this.bookScore = bookScore;
        this.cover = cover;
        this.searchItemBookFl = bookTags;
        this.intro = intro;
        this.name = name;
        this.state = state;
        this.tvTotalPv = totalPv;
    }

    // Root view of this binding.
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Trace: if book_score and search_item_book_cover are found but search_item_book_fl is null,
     * id holds R.id.search_item_book_fl when the chain stops. The message then names that id.
     */
    public static SearchBookItemBinding2 bind(View rootView) {
        int id = R.id.book_score;
        AppCompatTextView book_score = (AppCompatTextView) b_2.n(rootView, R.id.book_score);
        if (book_score != null) {
            id = R.id.search_item_book_cover;
            ShapeableImageView search_item_book_cover = (ShapeableImageView) b_2.n(rootView, R.id.search_item_book_cover);
            if (search_item_book_cover != null) {
                id = R.id.search_item_book_fl;
                LineLimitFlowLayout search_item_book_fl = (LineLimitFlowLayout) b_2.n(rootView, R.id.search_item_book_fl);
                if (search_item_book_fl != null) {
                    id = R.id.search_item_book_intro;
                    TextView search_item_book_intro = (TextView) b_2.n(rootView, R.id.search_item_book_intro);
                    if (search_item_book_intro != null) {
                        id = R.id.search_item_book_name;
                        TextView search_item_book_name = (TextView) b_2.n(rootView, R.id.search_item_book_name);
                        if (search_item_book_name != null) {
                            id = R.id.search_item_book_state;
                            TextView search_item_book_state = (TextView) b_2.n(rootView, R.id.search_item_book_state);
                            if (search_item_book_state != null) {
                                id = R.id.tv_total_pv;
                                AppCompatTextView tv_total_pv = (AppCompatTextView) b_2.n(rootView, R.id.tv_total_pv);
                                if (tv_total_pv != null) {
                                    // Each lookup result was already cast to its field's type on
                                    // its lookup line, so a view of another class under one of
                                    // these ids raises ClassCastException there, before any null
                                    // check.
                                    return new SearchBookItemBinding2((ConstraintLayout) rootView, book_score, search_item_book_cover, search_item_book_fl, search_item_book_intro, search_item_book_name, search_item_book_state, tv_total_pv);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps a layout rooted in a ConstraintLayout and exposes its gift, share and vote
 * AppCompatImageViews. bind looks up four ids in a fixed order and stops at the first one for
 * which b_2.n returns null. It builds the binding only when all four lookups are non-null, and
 * otherwise throws a NullPointerException naming the id that failed. getRoot returns the root view
 * bind received.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class EndBookActionsBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView endBookSendGift;

    @NonNull
    public final AppCompatImageView endBookShare;

    @NonNull
    public final AppCompatImageView endBookVote;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the references as given, with no null checks, so only bind enforces that every view
     * is present.
     */
    public EndBookActionsBinding(
        @NonNull ConstraintLayout rootView,
        AppCompatImageView endBookSendGift,
        AppCompatImageView endBookShare,
        AppCompatImageView endBookVote) {
        this.rootView = rootView;
        this.endBookSendGift = endBookSendGift;
        this.endBookShare = endBookShare;
        this.endBookVote = endBookVote;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EndBookActionsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // end_book_gift_tv must be present for bind to succeed, even though the binding keeps
            // no field for it.
            id = R.id.end_book_gift_tv;
            AppCompatTextView endBookGiftTv = (AppCompatTextView) b_2.n(rootView, id);
            if (endBookGiftTv != null) {
                id = R.id.end_book_send_gift;
                AppCompatImageView endBookSendGift = (AppCompatImageView) b_2.n(rootView, id);
                if (endBookSendGift != null) {
                    id = R.id.end_book_share;
                    AppCompatImageView endBookShare = (AppCompatImageView) b_2.n(rootView, id);
                    if (endBookShare != null) {
                        id = R.id.end_book_vote;
                        AppCompatImageView endBookVote = (AppCompatImageView) b_2.n(rootView, id);
                        if (endBookVote != null) {
                            // The root is cast to ConstraintLayout, which throws
                            // ClassCastException if the layout uses another root type.
                            return new EndBookActionsBinding((ConstraintLayout) rootView, endBookSendGift,
                                endBookShare, endBookVote);
                        }
                    }
                }
            }
            // Reached only after a lookup returned null, so id is the first id that failed.
            break missingId;
        }
        // For example, if end_book_share yields null, id is R.id.end_book_share, getResourceName
        // returns a name of the form package:id/end_book_share, and that name is appended to the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

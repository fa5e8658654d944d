/*
 * Binds the book-vote layout and keeps only its ConstraintLayout root. bind still requires three
 * children, checked in order: a ticket view, a title and a ticket count. A layout missing any of
 * them fails with the first missing view's resource name. The children are used only for this
 * presence check and are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookVoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BookVoteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_vote_ticket;
      AppCompatTextView bookDetailVoteTicket = (AppCompatTextView) b_2.n(rootView, id);
      if (bookDetailVoteTicket == null) {
        break missingId;
      }

      id = R.id.book_vote_title;
      TextView bookVoteTitle = (TextView) b_2.n(rootView, id);
      if (bookVoteTitle == null) {
        break missingId;
      }

      id = R.id.ticket_num;
      AppCompatTextView ticketNum = (AppCompatTextView) b_2.n(rootView, id);
      if (ticketNum == null) {
        break missingId;
      }

      // All three checked views are dropped here, so callers can reach them only through the root.
      return new BookVoteBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

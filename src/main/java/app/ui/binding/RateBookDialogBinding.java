/*
 * Binds the book-rating dialog layout, exposing the ScoreView and the cancel and submit texts.
 * bind checks five ids in order against the root and throws naming the first that yields null.
 * Only when all succeed does it build the binding from the root and three of those views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.ScoreView;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RateBookDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScoreView bookScore;

  @NonNull
  public final AppCompatTextView rateCancel;

  @NonNull
  public final AppCompatTextView rateSubmit;

  /**
   * Parameter order matches field order, and bind passes the score view first, then cancel, then
   * submit.
   */
  public RateBookDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ScoreView bookScore,
      @NonNull AppCompatTextView rateCancel, @NonNull AppCompatTextView rateSubmit) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.rateCancel = rateCancel;
    this.rateSubmit = rateSubmit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RateBookDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.book_score;
      ScoreView bookScore = (ScoreView) b_2.n(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.rate_cancel;
      AppCompatTextView rateCancel = (AppCompatTextView) b_2.n(rootView, id);
      if (rateCancel == null) {
        break missingId;
      }

      // The content and title texts are checked like the others, so the layout must keep them, but
      // they do not reach the constructor.
      id = R.id.rate_content;
      AppCompatTextView rateContent = (AppCompatTextView) b_2.n(rootView, id);
      if (rateContent == null) {
        break missingId;
      }

      id = R.id.rate_submit;
      AppCompatTextView rateSubmit = (AppCompatTextView) b_2.n(rootView, id);
      if (rateSubmit == null) {
        break missingId;
      }

      id = R.id.rate_title;
      AppCompatTextView rateTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (rateTitle == null) {
        break missingId;
      }

      return new RateBookDialogBinding((ConstraintLayout) rootView, bookScore, rateCancel,
          rateSubmit);
    }
    // For example, if only R.id.rate_submit is absent, the first three checks pass, id is left at
    // rate_submit and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

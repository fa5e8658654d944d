/*
 * Binds a comment editing form whose root is a ScrollView. bind resolves seven ids in order, and
 * every resolved view is passed to the constructor and kept in a field. Callers can therefore
 * reach the input, counter, submit, close and score views directly. The first id whose lookup
 * returns null is named in a NullPointerException, and the ScrollView cast happens only once all
 * seven were found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.framework.common.ui.bookdetail.ScoreView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Holds the TextView bound to R.id.chapters_paragraph_content; the constructor calls it
   * chaptersContentView.
   */
  @NonNull
  public final TextView chaptersParagraphContent;

  @NonNull
  public final FrameLayout commentCenterView;

  /**
   * commentEditClose and commentEditSubmit drop the View suffix that their constructor parameters
   * carry; they come from the comment_edit_close and comment_edit_submit ids.
   */
  @NonNull
  public final AppCompatImageView commentEditClose;

  @NonNull
  public final TextView commentEditCountView;

  /**
   * commentEditInput is the EditText from R.id.comment_edit_input, the only editable view this
   * binding exposes.
   */
  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditSubmit;

  @NonNull
  public final ScoreView scoreView;

  public CommentEditBinding(@NonNull ScrollView rootView,
      @NonNull TextView chaptersContentView, @NonNull FrameLayout commentCenterView,
      @NonNull AppCompatImageView commentEditCloseView, @NonNull TextView commentEditCountView,
      @NonNull EditText commentEditInputView, @NonNull TextView commentEditSubmitView,
      @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.chaptersParagraphContent = chaptersContentView;
    this.commentCenterView = commentCenterView;
    this.commentEditClose = commentEditCloseView;
    this.commentEditCountView = commentEditCountView;
    this.commentEditInput = commentEditInputView;
    this.commentEditSubmit = commentEditSubmitView;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so when several ids are missing the earliest
      // one in this sequence is the one reported.
      id = R.id.chapters_paragraph_content;
      TextView chaptersContentView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (chaptersContentView == null) {
        break missingId;
      }

      id = R.id.comment_center_view;
      FrameLayout commentCenterView =
          (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentCenterView == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      AppCompatImageView commentEditCloseView =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentEditCloseView == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentEditCountView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentEditCountView == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInputView = (EditText) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentEditInputView == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmitView =
          (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentEditSubmitView == null) {
        break missingId;
      }

      id = R.id.score_view;
      ScoreView scoreView = (ScoreView) CodelessViewLookup.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ScrollView fails with ClassCastException,
      // not with the missing-view error.
      return new CommentEditBinding((ScrollView) rootView, chaptersContentView, commentCenterView,
          commentEditCloseView, commentEditCountView, commentEditInputView, commentEditSubmitView,
          scoreView);
    }
    // id still holds the failed id because each step assigns it before its lookup; for example, a
    // missing score_view yields a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

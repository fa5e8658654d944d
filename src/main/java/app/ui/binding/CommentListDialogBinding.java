/*
 * Binds a dialog layout whose root is a NestedScrollView, holding a close button, submit text,
 * title, divider, comment input, list container, shimmer loading layout, comment list and status
 * layout. bind runs nine ids through b_2.n in order, casting each result to its type. The first
 * null result leaves the labeled block and throws with that id's resource name. Otherwise every
 * view is passed to the constructor, which stores each one in its own field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.novanovel.app.R;

public final class CommentListDialogBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Typed as NestedScrollView, so bind throws ClassCastException on any other root type, and only
   * after all nine ids have been checked.
   */
  public final NestedScrollView rootView;

  public final AppCompatImageButton btnDialogClose;

  public final AppCompatTextView btnSubmit;

  public final AppCompatTextView dialogTitle;

  /**
   * Kept as a plain View, so any widget type under R.id.divider is accepted.
   */
  public final View divider;

  public final AppCompatEditText etComment;

  public final FrameLayout listContainer;

  /**
   * Holds the view under R.id.loading_layout; it arrives in the constructor as shimmerLayout and
   * is stored under this name.
   */
  public final ShimmerFrameLayout loadingLayout;

  public final RecyclerView rvComments;

  public final StatusLayout statusLayout;

  public CommentListDialogBinding(final NestedScrollView rootView,
                                  final AppCompatImageButton btnDialogClose,
                                  final AppCompatTextView btnSubmit, final AppCompatTextView dialogTitle,
                                  final View divider, final AppCompatEditText etComment, final FrameLayout listContainer,
                                  final ShimmerFrameLayout shimmerLayout, final RecyclerView rvComments,
                                  final StatusLayout statusLayout) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnSubmit = btnSubmit;
    this.dialogTitle = dialogTitle;
    this.divider = divider;
    this.etComment = etComment;
    this.listContainer = listContainer;
    // The one place where the parameter name and the field name differ.
    this.loadingLayout = shimmerLayout;
    this.rvComments = rvComments;
    this.statusLayout = statusLayout;
  }

  public static CommentListDialogBinding bind(final View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.btn_dialog_close;
      final AppCompatImageButton btnDialogClose = (AppCompatImageButton) b_2.n(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      final AppCompatTextView btnSubmit = (AppCompatTextView) b_2.n(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      final AppCompatTextView dialogTitle = (AppCompatTextView) b_2.n(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast here, since a View result fits the field as it is.
      final View divider = b_2.n(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_comment;
      final AppCompatEditText etComment = (AppCompatEditText) b_2.n(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.list_container;
      final FrameLayout listContainer = (FrameLayout) b_2.n(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The local name follows the type and not the id; it becomes the loadingLayout field.
      final ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) b_2.n(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      final RecyclerView rvComments = (RecyclerView) b_2.n(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.status_layout;
      final StatusLayout statusLayout = (StatusLayout) b_2.n(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor, where shimmerLayout sits between listContainer
      // and rvComments.
      return new CommentListDialogBinding((NestedScrollView) rootView, btnDialogClose, btnSubmit,
          dialogTitle, divider, etComment, listContainer, shimmerLayout, rvComments, statusLayout);
    }
    // Reached only by break; builds the message from the resource name of the id that produced
    // null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the NestedScrollView root held in rootView.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Binds a message center layout made of five ConstraintLayouts (cl_comment, cl_follow, cl_head,
 * cl_system, cl_writer) and four tv_*_unread TextViews. bind checks thirteen IDs from the root in
 * a fixed order. The four ic_* images among them must exist, but they are not passed to the
 * constructor and have no field. A null result for any ID stops the chain and raises a
 * NullPointerException naming that ID. Otherwise the binding is built with the root cast to
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * A view binding for the message center layout.
 */
public final class MessageCenterBinding implements ViewBinding {
  /**
   * The view given to bind. It is cast to ConstraintLayout only after all thirteen lookups
   * succeed, so another root type throws ClassCastException there.
   */
  public final ConstraintLayout rootView;

  // R.id.cl_comment
  public final ConstraintLayout clComment;

  // R.id.cl_follow
  public final ConstraintLayout clFollow;

  // R.id.cl_head
  public final ConstraintLayout clHead;

  // R.id.cl_system
  public final ConstraintLayout clSystem;

  // R.id.cl_writer
  public final ConstraintLayout clWriter;

  // R.id.tv_comment_unread
  public final TextView tvCommentUnread;

  // R.id.tv_follow_unread
  public final TextView tvFollowUnread;

  // R.id.tv_system_unread
  public final TextView tvSystemUnread;

  // R.id.tv_writer_unread
  public final TextView tvWriterUnread;

  /**
   * Stores the ten arguments unchanged without checking them. Only bind enforces that each view is
   * present.
   */
  public MessageCenterBinding(
      ConstraintLayout rootView,
      ConstraintLayout clComment,
      ConstraintLayout clFollow,
      ConstraintLayout clHead,
      ConstraintLayout clSystem,
      ConstraintLayout clWriter,
      TextView tvCommentUnread,
      TextView tvFollowUnread,
      TextView tvSystemUnread,
      TextView tvWriterUnread) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clFollow = clFollow;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
    this.tvCommentUnread = tvCommentUnread;
    this.tvFollowUnread = tvFollowUnread;
    this.tvSystemUnread = tvSystemUnread;
    this.tvWriterUnread = tvWriterUnread;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Works as a chain of nested null checks, where each ID is tried only if the previous one was
   * found. The order therefore decides which ID gets reported when several are absent. For
   * example, if ic_follow and tv_writer_unread are both missing, the error names ic_follow,
   * because it comes earlier.
   */
  public static MessageCenterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = (ConstraintLayout) b_2.n(rootView, R.id.cl_comment);
      if (clComment != null) {
        id = R.id.cl_follow;
        ConstraintLayout clFollow = (ConstraintLayout) b_2.n(rootView, R.id.cl_follow);
        if (clFollow != null) {
          id = R.id.cl_head;
          ConstraintLayout clHead = (ConstraintLayout) b_2.n(rootView, R.id.cl_head);
          if (clHead != null) {
            id = R.id.cl_system;
            ConstraintLayout clSystem = (ConstraintLayout) b_2.n(rootView, R.id.cl_system);
            if (clSystem != null) {
              id = R.id.cl_writer;
              ConstraintLayout clWriter = (ConstraintLayout) b_2.n(rootView, R.id.cl_writer);
              if (clWriter != null) {
                // The four ic_* images are required for bind to succeed even though the binding
                // does not keep them. Removing one from the layout makes bind throw here.
                id = R.id.ic_comment;
                AppCompatImageView icComment = (AppCompatImageView) b_2.n(rootView, R.id.ic_comment);
                if (icComment != null) {
                  id = R.id.ic_follow;
                  AppCompatImageView icFollow = (AppCompatImageView) b_2.n(rootView, R.id.ic_follow);
                  if (icFollow != null) {
                    id = R.id.ic_system;
                    AppCompatImageView icSystem = (AppCompatImageView) b_2.n(rootView, R.id.ic_system);
                    if (icSystem != null) {
                      id = R.id.ic_writer;
                      AppCompatImageView icWriter = (AppCompatImageView) b_2.n(rootView, R.id.ic_writer);
                      if (icWriter != null) {
                        id = R.id.tv_comment_unread;
                        TextView tvCommentUnread = (TextView) b_2.n(rootView, R.id.tv_comment_unread);
                        if (tvCommentUnread != null) {
                          id = R.id.tv_follow_unread;
                          TextView tvFollowUnread = (TextView) b_2.n(rootView, R.id.tv_follow_unread);
                          if (tvFollowUnread != null) {
                            id = R.id.tv_system_unread;
                            TextView tvSystemUnread = (TextView) b_2.n(rootView, R.id.tv_system_unread);
                            if (tvSystemUnread != null) {
                              id = R.id.tv_writer_unread;
                              TextView tvWriterUnread = (TextView) b_2.n(rootView, R.id.tv_writer_unread);
                              if (tvWriterUnread != null) {
                                // Reached only when every one of the thirteen lookups returned
                                // non-null.
                                return new MessageCenterBinding((ConstraintLayout) rootView, clComment, clFollow, clHead, clSystem, clWriter, tvCommentUnread, tvFollowUnread, tvSystemUnread, tvWriterUnread);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    // id still holds the ID whose lookup failed, because it is assigned before each lookup and
    // never after. getResourceName expands it to the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

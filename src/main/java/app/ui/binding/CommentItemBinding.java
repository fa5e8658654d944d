/*
 * Binds one comment row of the book_detail_item_comment layout, either by inflating it or from an
 * existing LinearLayout root through bind. bind requires nineteen ids, checked in a fixed order.
 * It passes fifteen of the resulting views to the constructor, which stores them in fields, and
 * the other four ids only have to be present. Several field names drop the View suffix of their
 * constructor parameters, as commentItemReplay does for commentItemReplayView. The first id whose
 * lookup returns null stops bind and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.FolderTextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bookDetailDescArrow holds the ImageView from R.id.book_detail_desc_arrow, the same id that the
   * description binding resolves for its arrow.
   */
  @NonNull
  public final ImageView bookDetailDescArrow;

  @NonNull
  public final AppCompatImageView commentItemAuthor;

  /**
   * commentItemAvatarView is the CircleImageView from R.id.comment_item_avatar, and
   * commentItemAvatarFrame below is the FrameLayout from comment_item_avatar_fl.
   */
  @NonNull
  public final CircleImageView commentItemAvatarView;

  @NonNull
  public final FrameLayout commentItemAvatarFrame;

  /**
   * A FolderTextView, the same view type the description binding exposes, bound to
   * R.id.comment_item_content.
   */
  @NonNull
  public final FolderTextView commentItemContentView;

  @NonNull
  public final AppCompatTextView commentItemLikeNumView;

  @NonNull
  public final TextView commentItemNameView;

  /**
   * commentItemReplay is the RelativeLayout from comment_item_replay; the four commentItemReplay
   * fields after it come from ids sharing that prefix.
   */
  @NonNull
  public final RelativeLayout commentItemReplay;

  @NonNull
  public final AppCompatImageView commentItemReplayAuthorIv;

  @NonNull
  public final TextView commentItemReplayContentView;

  @NonNull
  public final TextView commentItemReplayTimeView;

  @NonNull
  public final TextView commentItemReplayUserNameView;

  @NonNull
  public final TextView commentItemTimeView;

  @NonNull
  public final AppCompatImageView commentItemTopTag;

  /**
   * commentMoreButton holds the AppCompatImageButton from R.id.comment_more.
   */
  @NonNull
  public final AppCompatImageButton commentMoreButton;

  /**
   * Parameters arrive in the order bind checks their ids, skipping the four ids that are only
   * checked for presence; a new field needs a matching change here and in the call at the end of
   * bind.
   */
  public CommentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView descArrowView,
      @NonNull AppCompatImageView commentItemAuthorView,
      @NonNull CircleImageView commentItemAvatarView,
      @NonNull FrameLayout commentItemAvatarFrame,
      @NonNull FolderTextView commentItemContentView,
      @NonNull AppCompatTextView commentItemLikeNumView, @NonNull TextView commentItemNameView,
      @NonNull RelativeLayout commentItemReplayView,
      @NonNull AppCompatImageView commentItemReplayAuthorView,
      @NonNull TextView commentItemReplayContentView,
      @NonNull TextView commentItemReplayTimeView,
      @NonNull TextView commentItemReplayUserNameView,
      @NonNull TextView commentItemTimeView,
      @NonNull AppCompatImageView commentItemTopTagView,
      @NonNull AppCompatImageButton commentMoreButton) {
    this.rootView = rootView;
    this.bookDetailDescArrow = descArrowView;
    this.commentItemAuthor = commentItemAuthorView;
    this.commentItemAvatarView = commentItemAvatarView;
    this.commentItemAvatarFrame = commentItemAvatarFrame;
    this.commentItemContentView = commentItemContentView;
    this.commentItemLikeNumView = commentItemLikeNumView;
    this.commentItemNameView = commentItemNameView;
    this.commentItemReplay = commentItemReplayView;
    this.commentItemReplayAuthorIv = commentItemReplayAuthorView;
    this.commentItemReplayContentView = commentItemReplayContentView;
    this.commentItemReplayTimeView = commentItemReplayTimeView;
    this.commentItemReplayUserNameView = commentItemReplayUserNameView;
    this.commentItemTimeView = commentItemTimeView;
    this.commentItemTopTag = commentItemTopTagView;
    this.commentMoreButton = commentMoreButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  /**
   * With a null parent the row is neither attached nor given layout params from a container.
   */
  public static CommentItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the row root that bind expects; attaching
    // happens by hand, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.book_detail_item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_desc_arrow;
      ImageView descArrowView = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (descArrowView == null) {
        break missingId;
      }

      // cl_comment_content must resolve as well, or bind throws, although its view is not passed
      // on.
      id = R.id.cl_comment_content;
      ConstraintLayout clCommentContent =
          (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (clCommentContent == null) {
        break missingId;
      }

      id = R.id.comment_item_author;
      AppCompatImageView commentItemAuthorView =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemAuthorView == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar;
      CircleImageView commentItemAvatarView =
          (CircleImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemAvatarView == null) {
        break missingId;
      }

      id = R.id.comment_item_avatar_fl;
      FrameLayout commentItemAvatarFrame =
          (FrameLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemAvatarFrame == null) {
        break missingId;
      }

      // The same applies to comment_item_avatar_level here and comment_item_comment below: present
      // or bind fails, but not stored.
      id = R.id.comment_item_avatar_level;
      AppCompatImageView commentItemAvatarLevelView =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemAvatarLevelView == null) {
        break missingId;
      }

      id = R.id.comment_item_comment;
      ConstraintLayout commentItemComment =
          (ConstraintLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemComment == null) {
        break missingId;
      }

      id = R.id.comment_item_content;
      FolderTextView commentItemContentView =
          (FolderTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemContentView == null) {
        break missingId;
      }

      id = R.id.comment_item_like_num;
      AppCompatTextView commentItemLikeNumView =
          (AppCompatTextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemLikeNumView == null) {
        break missingId;
      }

      id = R.id.comment_item_name;
      TextView commentItemNameView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemNameView == null) {
        break missingId;
      }

      // The reply group and its four child ids are all required, so a row layout without the reply
      // block cannot be bound by this method.
      id = R.id.comment_item_replay;
      RelativeLayout commentItemReplayView =
          (RelativeLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemReplayView == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_author_iv;
      AppCompatImageView commentItemReplayAuthorView =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemReplayAuthorView == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_content;
      TextView commentItemReplayContentView =
          (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemReplayContentView == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_time;
      TextView commentItemReplayTimeView =
          (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemReplayTimeView == null) {
        break missingId;
      }

      id = R.id.comment_item_replay_user_name;
      TextView commentItemReplayUserNameView =
          (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemReplayUserNameView == null) {
        break missingId;
      }

      id = R.id.comment_item_time;
      TextView commentItemTimeView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemTimeView == null) {
        break missingId;
      }

      id = R.id.comment_item_top_tag;
      AppCompatImageView commentItemTopTagView =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentItemTopTagView == null) {
        break missingId;
      }

      id = R.id.comment_more;
      AppCompatImageButton commentMoreButton =
          (AppCompatImageButton) CodelessViewLookup.findChildViewById(rootView, id);
      if (commentMoreButton == null) {
        break missingId;
      }

      // user_level_iv is the last required id, and its view is not handed to the constructor
      // either.
      id = R.id.user_level_iv;
      AppCompatImageView userLevelIv =
          (AppCompatImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (userLevelIv == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nineteen lookups, so a wrong root type surfaces
      // as ClassCastException, not as a missing id.
      return new CommentItemBinding((LinearLayout) rootView, descArrowView, commentItemAuthorView,
          commentItemAvatarView, commentItemAvatarFrame, commentItemContentView,
          commentItemLikeNumView, commentItemNameView, commentItemReplayView,
          commentItemReplayAuthorView, commentItemReplayContentView, commentItemReplayTimeView,
          commentItemReplayUserNameView, commentItemTimeView, commentItemTopTagView,
          commentMoreButton);
    }
    // Example: if comment_item_time is absent, id equals R.id.comment_item_time at the break, and
    // the exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

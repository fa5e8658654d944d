/*
 * Binds the dialog_reader_watch_videos layout, either by inflating it through inflate or by
 * wrapping an existing view through bind. Both inflate overloads end in bind. bind checks six
 * child IDs in order and throws a NullPointerException naming the first absent one. On success it
 * keeps four child views plus the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.ViewLookup;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RewardDialogBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogClose;

  /**
   * Stored as a plain View because bind keeps the lookup result without a cast, so the layout may
   * use any view type for this ID.
   */
  @NonNull
  public final View getNowButton;

  @NonNull
  public final TextView voucherCount;

  @NonNull
  public final TextView watchVideosContent;

  public RewardDialogBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogClose, @NonNull View getNowButton,
      @NonNull TextView voucherCount, @NonNull TextView watchVideosContent) {
    this.rootView = rootView;
    this.dialogClose = dialogClose;
    this.getNowButton = getNowButton;
    this.voucherCount = voucherCount;
    this.watchVideosContent = watchVideosContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardDialogBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the inflated layout
    // root rather than the parent, and that root is what bind needs. The parent, if given, is
    // passed only to the inflater, and attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.dialog_reader_watch_videos, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardDialogBinding3 bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.dialog_reward_close;
      AppCompatImageView dialogClose = (AppCompatImageView) ViewLookup.findChildView(rootView, id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.reader_get_now_btn;
      View getNowButton = ViewLookup.findChildView(rootView, id);
      if (getNowButton == null) {
        break missingId;
      }

      // The vouchers icon, and the title further down, are required but not kept. Changing either
      // ID in the layout breaks bind, even though this binding exposes neither view.
      id = R.id.reader_get_vouchers_icon;
      ImageView readerGetVouchersIcon = (ImageView) ViewLookup.findChildView(rootView, id);
      if (readerGetVouchersIcon == null) {
        break missingId;
      }

      id = R.id.reader_get_vouchers_num;
      TextView voucherCount = (TextView) ViewLookup.findChildView(rootView, id);
      if (voucherCount == null) {
        break missingId;
      }

      id = R.id.reader_watch_videos_content;
      TextView watchVideosContent = (TextView) ViewLookup.findChildView(rootView, id);
      if (watchVideosContent == null) {
        break missingId;
      }

      id = R.id.reader_watch_videos_title;
      TextView readerWatchVideosTitle = (TextView) ViewLookup.findChildView(rootView, id);
      if (readerWatchVideosTitle == null) {
        break missingId;
      }

      return new RewardDialogBinding3((ConstraintLayout) rootView, dialogClose, getNowButton,
          voucherCount, watchVideosContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a ConstraintLayout panel into a ViewBinding. The panel holds two switch rows with an icon
 * and a text each, a close button, detail and report texts, and an image view. bind resolves
 * twelve ids in a fixed order and stops at the first absent one, throwing a NullPointerException
 * that names it. Otherwise it returns a binding over eleven of those views plus the root, which
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.appevents.codeless.internal.ViewFinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class ReaderMoreBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Comes from R.id.reader_auto_unlock, which is the switch itself rather than its row. The
   * RelativeLayout row reader_auto_unlock_group is checked by bind but not kept.
   */
  public final SwitchCompat autoUnlockSwitch;

  public final ImageView autoUnlockIcon;

  public final TextView autoUnlockText;

  public final AppCompatImageView moreClose;

  /**
   * readerMoreDetail and readerMoreReport are filled from the constructor parameters moreDetail
   * and moreReport, whose names differ from the fields.
   */
  public final AppCompatTextView readerMoreDetail;

  public final AppCompatTextView readerMoreReport;

  public final ShapeableImageView moreView;

  public final ImageView paragraphCommentsIcon;

  public final TextView paragraphCommentsText;

  /**
   * The FrameLayout container with its own id, reader_show_paragraph_comments. It is separate from
   * showParagraphCommentsSwitch, which has a different id.
   */
  public final FrameLayout showParagraphComments;

  public final SwitchCompat showParagraphCommentsSwitch;

  /**
   * Parameters are stored in field order. Neighbouring arguments often share a type, such as
   * moreDetail and moreReport, which are both AppCompatTextView. Swapping them would compile but
   * would bind the wrong views.
   */
  public ReaderMoreBinding(ConstraintLayout rootView,
      SwitchCompat autoUnlockSwitch, ImageView autoUnlockIcon,
      TextView autoUnlockText, AppCompatImageView moreClose,
      AppCompatTextView moreDetail, AppCompatTextView moreReport,
      ShapeableImageView moreView, ImageView paragraphCommentsIcon,
      TextView paragraphCommentsText, FrameLayout showParagraphComments,
      SwitchCompat showParagraphCommentsSwitch) {
    this.rootView = rootView;
    this.autoUnlockSwitch = autoUnlockSwitch;
    this.autoUnlockIcon = autoUnlockIcon;
    this.autoUnlockText = autoUnlockText;
    this.moreClose = moreClose;
    this.readerMoreDetail = moreDetail;
    this.readerMoreReport = moreReport;
    this.moreView = moreView;
    this.paragraphCommentsIcon = paragraphCommentsIcon;
    this.paragraphCommentsText = paragraphCommentsText;
    this.showParagraphComments = showParagraphComments;
    this.showParagraphCommentsSwitch = showParagraphCommentsSwitch;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ReaderMoreBinding bind(View rootView) {
    int id;
    // Labeled block: a null lookup leaves id on the failing id and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.reader_auto_unlock;
      SwitchCompat autoUnlockSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (autoUnlockSwitch == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_group;
      RelativeLayout readerAutoUnlockGroup = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (readerAutoUnlockGroup == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_icon;
      ImageView autoUnlockIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (autoUnlockIcon == null) {
        break missingId;
      }

      id = R.id.reader_auto_unlock_text;
      TextView autoUnlockText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (autoUnlockText == null) {
        break missingId;
      }

      id = R.id.reader_more_close;
      AppCompatImageView moreClose = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreClose == null) {
        break missingId;
      }

      id = R.id.reader_more_detail;
      AppCompatTextView moreDetail = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (moreDetail == null) {
        break missingId;
      }

      id = R.id.reader_more_report;
      AppCompatTextView moreReport = (AppCompatTextView) ViewFinder.findChildViewById(rootView, id);
      if (moreReport == null) {
        break missingId;
      }

      id = R.id.reader_more_view;
      ShapeableImageView moreView = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_icon;
      ImageView paragraphCommentsIcon = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (paragraphCommentsIcon == null) {
        break missingId;
      }

      id = R.id.reader_paragraph_comments_text;
      TextView paragraphCommentsText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (paragraphCommentsText == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments;
      FrameLayout showParagraphComments = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (showParagraphComments == null) {
        break missingId;
      }

      id = R.id.reader_show_paragraph_comments_switch;
      SwitchCompat showParagraphCommentsSwitch = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
      if (showParagraphCommentsSwitch == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // twelve lookups succeeded.
      return new ReaderMoreBinding((ConstraintLayout) rootView, autoUnlockSwitch, autoUnlockIcon,
          autoUnlockText, moreClose, moreDetail, moreReport, moreView, paragraphCommentsIcon,
          paragraphCommentsText, showParagraphComments, showParagraphCommentsSwitch);
    }
    // For example, a layout without reader_more_report passes the first six checks and reports
    // that id here, even if later ids are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class BookInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView ageInfo;

  @NonNull
  public final TextView copyrightAuthor;

  /**
   * Holds the view found under detail_bottom_report_view. The field name does not match that ID,
   * so search the layout by the ID, not by this name.
   */
  @NonNull
  public final LinearLayoutCompat reportView;

  @NonNull
  public final TextView publishInfo;

  @NonNull
  public final TextView originDescription;

  @NonNull
  public final TextView wordInfo;

  public BookInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView ageInfo,
      @NonNull TextView copyrightAuthor, @NonNull LinearLayoutCompat reportView,
      @NonNull TextView publishInfo, @NonNull TextView originDescription,
      @NonNull TextView wordInfo) {
    this.rootView = rootView;
    this.ageInfo = ageInfo;
    this.copyrightAuthor = copyrightAuthor;
    this.reportView = reportView;
    this.publishInfo = publishInfo;
    this.originDescription = originDescription;
    this.wordInfo = wordInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new root is not attached and can be added to a
   * container later by the caller.
   */
  public static BookInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BookInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false, even when the caller asks to attach. The parent is
    // used only while inflating, and the explicit addView below does the attaching, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.book_detail_item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if publish_info yields null, id already
    // equals R.id.publish_info, the later lookups never run, and the exception names publish_info.
    missingId: {
      id = R.id.age_info;
      TextView ageInfo = (TextView) b_2.n(rootView, R.id.age_info);
      if (ageInfo == null) {
        break missingId;
      }

      id = R.id.copyright_author;
      TextView copyrightAuthor = (TextView) b_2.n(rootView, R.id.copyright_author);
      if (copyrightAuthor == null) {
        break missingId;
      }

      id = R.id.detail_bottom_report_view;
      LinearLayoutCompat detailBottomReportView = (LinearLayoutCompat) b_2.n(rootView, R.id.detail_bottom_report_view);
      if (detailBottomReportView == null) {
        break missingId;
      }

      // The detail_copyright_info lookup must succeed for bind to return, but its result is not
      // passed to the constructor.
      id = R.id.detail_copyright_info;
      ConstraintLayout detailCopyrightInfo = (ConstraintLayout) b_2.n(rootView, R.id.detail_copyright_info);
      if (detailCopyrightInfo == null) {
        break missingId;
      }

      id = R.id.publish_info;
      TextView publishInfo = (TextView) b_2.n(rootView, R.id.publish_info);
      if (publishInfo == null) {
        break missingId;
      }

      id = R.id.tv_origin_des;
      TextView originDescription = (TextView) b_2.n(rootView, R.id.tv_origin_des);
      if (originDescription == null) {
        break missingId;
      }

      id = R.id.word_info;
      TextView wordInfo = (TextView) b_2.n(rootView, R.id.word_info);
      if (wordInfo == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout. Any other root type fails here with
      // a ClassCastException, and only after every lookup has passed.
      return new BookInfoBinding((LinearLayout) rootView, ageInfo, copyrightAuthor,
          detailBottomReportView, publishInfo, originDescription, wordInfo);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

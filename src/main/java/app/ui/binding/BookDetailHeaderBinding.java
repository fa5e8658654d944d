/*
 * Collects the header views of a book detail screen from an existing ConstraintLayout root. bind
 * walks twelve ids in a fixed order and breaks out at the first lookup that returns null; that id
 * then names the view in the thrown NullPointerException. Only eight of the resolved views reach
 * the constructor and its fields, and the other four ids are checked for presence only. Field
 * names follow the ids, for example bookDetailAgeClass for book_detail_age_class, while the
 * constructor parameters use shorter names such as ageClassView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.bookdetail.StarView;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.CodelessViewLookup;

import com.novanovel.app.R;

public final class BookDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookDetailAgeClass;

  @NonNull
  public final TextView categoryView;

  /**
   * ratingView is the StarView found under R.id.book_detail_rating.
   */
  @NonNull
  public final StarView ratingView;

  @NonNull
  public final TextView titleView;

  /**
   * line1 is resolved through an id from a different R class than the app's, so the layout must
   * carry that exact id for bind to succeed.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvSerialStatus;

  @NonNull
  public final TextView tvSerialStatus2;

  /**
   * Parameters follow the order in which bind resolves their ids; adding or removing a field means
   * changing this signature and the call at the end of bind together.
   */
  public BookDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ageClassView, @NonNull TextView categoryView,
      @NonNull StarView ratingView, @NonNull TextView titleView, @NonNull View line1View,
      @NonNull View line2View, @NonNull TextView serialStatusView,
      @NonNull TextView serialStatus2View) {
    this.rootView = rootView;
    this.bookDetailAgeClass = ageClassView;
    this.categoryView = categoryView;
    this.ratingView = ratingView;
    this.titleView = titleView;
    this.line1 = line1View;
    this.line2 = line2View;
    this.tvSerialStatus = serialStatusView;
    this.tvSerialStatus2 = serialStatus2View;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The three author ids are checked first and not stored, so when an author view and a later
      // view are both missing, the author id is the one reported.
      id = R.id.book_author;
      LinearLayout bookAuthor = (LinearLayout) CodelessViewLookup.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_author_name;
      TextView bookAuthorName = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (bookAuthorName == null) {
        break missingId;
      }

      id = R.id.book_author_right;
      ImageView bookAuthorRight = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (bookAuthorRight == null) {
        break missingId;
      }

      id = R.id.book_detail_age_class;
      ImageView ageClassView = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (ageClassView == null) {
        break missingId;
      }

      id = R.id.book_detail_category;
      TextView categoryView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.book_detail_rating;
      StarView ratingView = (StarView) CodelessViewLookup.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.book_detail_title;
      TextView titleView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // img_top_background is another id that must be present for bind to succeed without being
      // handed to the constructor.
      id = R.id.img_top_background;
      ImageView imgTopBackground = (ImageView) CodelessViewLookup.findChildViewById(rootView, id);
      if (imgTopBackground == null) {
        break missingId;
      }

      // Unlike every other lookup in this method, this id comes from com.appsflyer.R rather than
      // the app's R class.
      id = com.appsflyer.R.id.line1;
      View line1View = CodelessViewLookup.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2View = CodelessViewLookup.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView serialStatusView = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (serialStatusView == null) {
        break missingId;
      }

      id = R.id.tv_serial_status2;
      TextView serialStatus2View = (TextView) CodelessViewLookup.findChildViewById(rootView, id);
      if (serialStatus2View == null) {
        break missingId;
      }

      // The root is cast only after all twelve ids resolved; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new BookDetailHeaderBinding((ConstraintLayout) rootView, ageClassView, categoryView,
          ratingView, titleView, line1View, line2View, serialStatusView, serialStatus2View);
    }
    // Example: if tv_serial_status2 is absent, id equals R.id.tv_serial_status2 at the break, and
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

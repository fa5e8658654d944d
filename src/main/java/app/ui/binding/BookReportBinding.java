/*
 * Holds the views of the report dialog layout, found by id under its root in bind(); a required
 * view that is missing ends in an exception instead of a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

/**
 * Binding for the infringement report dialog: the close icon, the row container that the report items
 * are added to, and the text that opens the content report.
 */
public final class BookReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bookReportClose;

  @NonNull
  public final LinearLayout dynamicItem;

  @NonNull
  public final TextView reportContent;

  public BookReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bookReportClose, @NonNull LinearLayout dynamicItem,
      @NonNull TextView reportContent) {
    this.rootView = rootView;
    this.bookReportClose = bookReportClose;
    this.dynamicItem = dynamicItem;
    this.reportContent = reportContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookReportBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each lookup sets id first, so a break leaves id at the view that was not
    // found, which the error message below names.
    missingId: {
      id = R.id.book_report_close;
      AppCompatImageView bookReportClose = (AppCompatImageView) b_2.n(rootView, id);
      if (bookReportClose == null) {
        break missingId;
      }

      id = R.id.dynamic_item;
      LinearLayout dynamicItem = (LinearLayout) b_2.n(rootView, id);
      if (dynamicItem == null) {
        break missingId;
      }

      id = R.id.report_content;
      TextView reportContent = (TextView) b_2.n(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root fails here with a
      // ClassCastException.
      return new BookReportBinding((LinearLayout) rootView, bookReportClose, dynamicItem,
          reportContent);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // such as one ending in id/dynamic_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

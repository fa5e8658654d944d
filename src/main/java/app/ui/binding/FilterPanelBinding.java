/*
 * Binds a filter panel rooted in a FrameLayout. bind walks the child ids in a fixed order and
 * stops at the first one whose lookup is null, turning that id into a NullPointerException that
 * names the resource. When every lookup succeeds, the group, the two flow layouts and the submit
 * and reset views go into final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

/**
 * Binding for the filter panel. bind requires eight child views but keeps only five of them in
 * fields.
 */
public final class FilterPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * filterSort and filterStatus share the FlowLayout type, so swapping their two ids in bind would
   * compile and pass the casts while wiring each field to the other's view.
   */
  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  @NonNull
  public final AppCompatTextView filterSubmit;

  @NonNull
  public final AppCompatTextView filterReset;

  /**
   * Takes already-resolved views and does no lookups or checks of its own; bind is the path that
   * verifies them.
   */
  public FilterPanelBinding(@NonNull FrameLayout root, @NonNull LinearLayoutCompat filterGroup,
      @NonNull FlowLayout filterSort, @NonNull FlowLayout filterStatus,
      @NonNull AppCompatTextView filterSubmit, @NonNull AppCompatTextView filterReset) {
    this.root = root;
    this.filterGroup = filterGroup;
    this.filterSort = filterSort;
    this.filterStatus = filterStatus;
    this.filterSubmit = filterSubmit;
    this.filterReset = filterReset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) b_2.n(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) b_2.n(rootView, id);
      if (filterSort == null) {
        break missingId;
      }

      // The sort title must be present for bind to succeed even though it goes no further than
      // this local, so removing it from the layout makes bind throw.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) b_2.n(rootView, id);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) b_2.n(rootView, id);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) b_2.n(rootView, id);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) b_2.n(rootView, id);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_reset;
      AppCompatTextView filterReset = (AppCompatTextView) b_2.n(rootView, id);
      if (filterReset == null) {
        break missingId;
      }

      // Checked last, so a layout lacking both the reset view and this one reports only
      // filter_reset.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) b_2.n(rootView, id);
      if (searchFilter == null) {
        break missingId;
      }

      // Only the five stored children are passed to the constructor. The root must be a
      // FrameLayout.
      return new FilterPanelBinding((FrameLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit, filterReset);
    }
    // id is the one assigned just before the failing lookup, because every lookup overwrites it
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

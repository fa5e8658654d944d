/*
 * Binds a filter panel with a LinearLayout root and exposes three FlowLayout groups for sort,
 * status and tag, plus a submit text and the containing group. bind checks nine IDs in order
 * through b_2.n. The section titles and the search-filter text are only required, not stored. Any
 * null result stops the chain and raises an exception naming that ID, so a layout variant must
 * contain all nine views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import elritix.io.component.widget.FlowLayout;

public final class FilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat filterGroup;

  /**
   * Set from the constructor's sortFlow parameter. The parameter names sortFlow, statusFlow and
   * tagFlow map to filterSort, filterStatus and filterTag.
   */
  @NonNull
  public final FlowLayout filterSort;

  @NonNull
  public final FlowLayout filterStatus;

  /**
   * Holds the view under filter_submit, typed as AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView submitButton;

  @NonNull
  public final FlowLayout filterTag;

  public FilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayoutCompat filterGroup,
      @NonNull FlowLayout sortFlow, @NonNull FlowLayout statusFlow,
      @NonNull AppCompatTextView submitButton, @NonNull FlowLayout tagFlow) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterSort = sortFlow;
    this.filterStatus = statusFlow;
    this.submitButton = submitButton;
    this.filterTag = tagFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filter_group;
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) b_2.n(rootView, R.id.filter_group);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.filter_sort;
      FlowLayout filterSort = (FlowLayout) b_2.n(rootView, R.id.filter_sort);
      if (filterSort == null) {
        break missingId;
      }

      // Title lookups sit between their groups, so for a layout missing both filter_sort_title and
      // filter_status the error names filter_sort_title first.
      id = R.id.filter_sort_title;
      TextView filterSortTitle = (TextView) b_2.n(rootView, R.id.filter_sort_title);
      if (filterSortTitle == null) {
        break missingId;
      }

      id = R.id.filter_status;
      FlowLayout filterStatus = (FlowLayout) b_2.n(rootView, R.id.filter_status);
      if (filterStatus == null) {
        break missingId;
      }

      id = R.id.filter_status_title;
      TextView filterStatusTitle = (TextView) b_2.n(rootView, R.id.filter_status_title);
      if (filterStatusTitle == null) {
        break missingId;
      }

      id = R.id.filter_submit;
      AppCompatTextView filterSubmit = (AppCompatTextView) b_2.n(rootView, R.id.filter_submit);
      if (filterSubmit == null) {
        break missingId;
      }

      id = R.id.filter_tag;
      FlowLayout filterTag = (FlowLayout) b_2.n(rootView, R.id.filter_tag);
      if (filterTag == null) {
        break missingId;
      }

      id = R.id.filter_tag_title;
      TextView filterTagTitle = (TextView) b_2.n(rootView, R.id.filter_tag_title);
      if (filterTagTitle == null) {
        break missingId;
      }

      // search_filter is the last required ID. A layout that has every other view but lacks this
      // one still makes bind throw.
      id = R.id.search_filter;
      AppCompatTextView searchFilter = (AppCompatTextView) b_2.n(rootView, R.id.search_filter);
      if (searchFilter == null) {
        break missingId;
      }

      // Six of the nine views found above are passed on. The root is cast to LinearLayout only at
      // this point.
      return new FilterBinding((LinearLayout) rootView, filterGroup, filterSort, filterStatus,
          filterSubmit, filterTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

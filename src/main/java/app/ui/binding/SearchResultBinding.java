/*
 * Binds a search result screen whose root is a LinearLayoutCompat. bind looks up six ids through
 * b_2.n: filter group, filter line, filter text, filter view, result list and status layout. It
 * stores every one, so an object returned by bind has no null field. The first null lookup throws
 * a NullPointerException with that id's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.widgets.StatusLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

public final class SearchResultBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final LinearLayoutCompat filterGroup;

  public final View filterLine;

  public final AppCompatTextView searchFilter;

  public final LinearLayoutCompat searchFilterView;

  public final RecyclerView searchResultList;

  public final StatusLayout resultStatus;

  /**
   * Parameters map to fields by position, so resultList becomes searchResultList.
   */
  public SearchResultBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat filterGroup, View filterLine,
      AppCompatTextView searchFilter, LinearLayoutCompat searchFilterView,
      RecyclerView resultList, StatusLayout resultStatus) {
    this.rootView = rootView;
    this.filterGroup = filterGroup;
    this.filterLine = filterLine;
    this.searchFilter = searchFilter;
    this.searchFilterView = searchFilterView;
    this.searchResultList = resultList;
    this.resultStatus = resultStatus;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static SearchResultBinding bind(View rootView) {
    // With six sequential checks, a layout missing both search_filter and search_result_list
    // reports only search_filter, since control leaves at the first failure.
    int id;
    missingId: {
      LinearLayoutCompat filterGroup = (LinearLayoutCompat) b_2.n(rootView, R.id.filter_group);
      if (filterGroup == null) {
        id = R.id.filter_group;
        break missingId;
      }

      // No cast is applied, so any view class under filter_line is accepted; unlike the other five
      // lookups, only a null result can fail here.
      View filterLine = b_2.n(rootView, R.id.filter_line);
      if (filterLine == null) {
        id = R.id.filter_line;
        break missingId;
      }

      AppCompatTextView searchFilter = (AppCompatTextView) b_2.n(rootView, R.id.search_filter);
      if (searchFilter == null) {
        id = R.id.search_filter;
        break missingId;
      }

      LinearLayoutCompat searchFilterView = (LinearLayoutCompat) b_2.n(rootView, R.id.search_filter_view);
      if (searchFilterView == null) {
        id = R.id.search_filter_view;
        break missingId;
      }

      RecyclerView resultList = (RecyclerView) b_2.n(rootView, R.id.search_result_list);
      if (resultList == null) {
        id = R.id.search_result_list;
        break missingId;
      }

      StatusLayout resultStatus = (StatusLayout) b_2.n(rootView, R.id.search_result_status);
      if (resultStatus == null) {
        id = R.id.search_result_status;
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException at
      // this cast.
      return new SearchResultBinding((LinearLayoutCompat) rootView, filterGroup, filterLine,
          searchFilter, searchFilterView, resultList, resultStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

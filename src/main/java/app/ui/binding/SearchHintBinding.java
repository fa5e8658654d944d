/*
 * Binds a search hint screen inside a NestedScrollView. The screen has an ad area, a
 * recommendation RecyclerView, history and hot FlowLayouts with their titles, and a clear-all
 * image. bind checks eight child IDs in order. It wraps the ad_root child with AdBinding.bind as
 * soon as that child is found. It stores all results, or throws a NullPointerException naming the
 * first ID that came back null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import elritix.io.component.widget.FlowLayout;

/**
 * A view binding for the search hint layout.
 */
public final class SearchHintBinding implements ViewBinding {
  /**
   * The view given to bind. It is cast to NestedScrollView only after all eight lookups succeed.
   */
  public final NestedScrollView rootView;

  // R.id.ad_root
  public final AdBinding adRoot;

  // R.id.search_hint_recommend_list
  public final RecyclerView searchHintRecommendList;

  // R.id.search_history_clear_all
  public final AppCompatImageView searchHistoryClearAll;

  // R.id.search_history_container
  public final FlowLayout searchHistoryContainer;

  // R.id.search_history_title
  public final TextView searchHistoryTitle;

  // R.id.search_hot_container
  public final FlowLayout searchHotContainer;

  // R.id.search_hot_title
  public final TextView searchHotTitle;

  // R.id.search_recommend_title
  public final TextView searchRecommendTitle;

  public SearchHintBinding(
      NestedScrollView rootView,
      AdBinding adRoot,
      RecyclerView searchHintRecommendList,
      AppCompatImageView searchHistoryClearAll,
      FlowLayout searchHistoryContainer,
      TextView searchHistoryTitle,
      FlowLayout searchHotContainer,
      TextView searchHotTitle,
      TextView searchRecommendTitle) {
    this.rootView = rootView;
    this.adRoot = adRoot;
    this.searchHintRecommendList = searchHintRecommendList;
    this.searchHistoryClearAll = searchHistoryClearAll;
    this.searchHistoryContainer = searchHistoryContainer;
    this.searchHistoryTitle = searchHistoryTitle;
    this.searchHotContainer = searchHotContainer;
    this.searchHotTitle = searchHotTitle;
    this.searchRecommendTitle = searchRecommendTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each lookup is nested in the previous null check. With search_history_title and
   * search_hot_title both missing, the error names search_history_title, which is the earlier one.
   */
  public static SearchHintBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_root;
      View adRoot = b_2.n(rootView, R.id.ad_root);
      if (adRoot != null) {
        // AdBinding.bind runs before the remaining seven IDs are checked. Anything it throws
        // therefore surfaces ahead of a missing-view error for a later ID.
        AdBinding binding_adRoot = AdBinding.bind(adRoot);
        id = R.id.search_hint_recommend_list;
        RecyclerView searchHintRecommendList = (RecyclerView) b_2.n(rootView, R.id.search_hint_recommend_list);
        if (searchHintRecommendList != null) {
          id = R.id.search_history_clear_all;
          AppCompatImageView searchHistoryClearAll = (AppCompatImageView) b_2.n(rootView, R.id.search_history_clear_all);
          if (searchHistoryClearAll != null) {
            id = R.id.search_history_container;
            FlowLayout searchHistoryContainer = (FlowLayout) b_2.n(rootView, R.id.search_history_container);
            if (searchHistoryContainer != null) {
              id = R.id.search_history_title;
              TextView searchHistoryTitle = (TextView) b_2.n(rootView, R.id.search_history_title);
              if (searchHistoryTitle != null) {
                id = R.id.search_hot_container;
                FlowLayout searchHotContainer = (FlowLayout) b_2.n(rootView, R.id.search_hot_container);
                if (searchHotContainer != null) {
                  id = R.id.search_hot_title;
                  TextView searchHotTitle = (TextView) b_2.n(rootView, R.id.search_hot_title);
                  if (searchHotTitle != null) {
                    id = R.id.search_recommend_title;
                    TextView searchRecommendTitle = (TextView) b_2.n(rootView, R.id.search_recommend_title);
                    if (searchRecommendTitle != null) {
                      // The nested AdBinding, not the raw ad_root view, is what the adRoot field
                      // receives.
                      return new SearchHintBinding((NestedScrollView) rootView, binding_adRoot, searchHintRecommendList, searchHistoryClearAll, searchHistoryContainer, searchHistoryTitle, searchHotContainer, searchHotTitle, searchRecommendTitle);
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
    // id still names the lookup that returned null, because it is updated only before each lookup.
    // Its full resource name builds the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

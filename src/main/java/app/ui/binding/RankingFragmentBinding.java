/*
 * Collects a ranking screen's views under a CoordinatorLayout root: an ad section, the ranking
 * list with its refresh and status views, a tab list with its own status view, a top line, the
 * toolbar and the app bar. bind resolves nine ids in order and returns a binding only if every
 * lookup is non-null; otherwise it throws a NullPointerException naming the first missing id. The
 * ad section is not stored as a view: its view goes through AdBinding.bind, and the result of that
 * call is what gets kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.facebook.appevents.codeless.internal.b_2;
import com.google.android.material.appbar.AppBarLayout;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RankingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Holds a nested binding rather than a view, so callers reach the ad section through this
   * object.
   */
  @NonNull
  public final AdBinding adRoot;

  @NonNull
  public final EpoxyRecyclerView rankingFragmentList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout rankingFragmentRefresh;

  @NonNull
  public final StatusLayout rankingFragmentState;

  @NonNull
  public final RecyclerView rankingTabList;

  @NonNull
  public final StatusLayout rankingTabState;

  /**
   * Typed as plain View, so any view class under ranking_top_line is accepted with no cast.
   */
  @NonNull
  public final View rankingTopLine;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Kept as a field, so callers can reach the app bar directly; its id comes from a different R
   * class than the other ids.
   */
  @NonNull
  public final AppBarLayout topPanel;

  public RankingFragmentBinding(@NonNull CoordinatorLayout root, @NonNull AdBinding adRoot,
      @NonNull EpoxyRecyclerView rankingFragmentList,
      @NonNull ScrollChildSwipeRefreshLayout rankingFragmentRefresh,
      @NonNull StatusLayout rankingFragmentState, @NonNull RecyclerView rankingTabList,
      @NonNull StatusLayout rankingTabState, @NonNull View rankingTopLine,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout topPanel) {
    this.root = root;
    this.adRoot = adRoot;
    this.rankingFragmentList = rankingFragmentList;
    this.rankingFragmentRefresh = rankingFragmentRefresh;
    this.rankingFragmentState = rankingFragmentState;
    this.rankingTabList = rankingTabList;
    this.rankingTabState = rankingTabState;
    this.rankingTopLine = rankingTopLine;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankingFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_root;
      View adRoot = b_2.n(rootView, id);
      if (adRoot == null) {
        break missingId;
      }
      // Runs as soon as the ad view is found, before the remaining lookups; if AdBinding.bind
      // throws, that exception propagates and the later ids here are never checked.
      AdBinding binding_adRoot = AdBinding.bind(adRoot);

      id = R.id.ranking_fragment_list;
      EpoxyRecyclerView rankingFragmentList = (EpoxyRecyclerView) b_2.n(rootView, id);
      if (rankingFragmentList == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_refresh;
      ScrollChildSwipeRefreshLayout rankingFragmentRefresh =
          (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (rankingFragmentRefresh == null) {
        break missingId;
      }

      id = R.id.ranking_fragment_state;
      StatusLayout rankingFragmentState = (StatusLayout) b_2.n(rootView, id);
      if (rankingFragmentState == null) {
        break missingId;
      }

      id = R.id.ranking_tab_list;
      // A plain RecyclerView, unlike the Epoxy list above, so the cast accepts any RecyclerView
      // subclass.
      RecyclerView rankingTabList = (RecyclerView) b_2.n(rootView, id);
      if (rankingTabList == null) {
        break missingId;
      }

      id = R.id.ranking_tab_state;
      StatusLayout rankingTabState = (StatusLayout) b_2.n(rootView, id);
      if (rankingTabState == null) {
        break missingId;
      }

      id = R.id.ranking_top_line;
      View rankingTopLine = b_2.n(rootView, id);
      if (rankingTopLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) b_2.n(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) b_2.n(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Passes the nested AdBinding, not the raw ad view, into the constructor.
      return new RankingFragmentBinding((CoordinatorLayout) rootView, binding_adRoot,
          rankingFragmentList, rankingFragmentRefresh, rankingFragmentState, rankingTabList,
          rankingTabState, rankingTopLine, toolbar, topPanel);
    }
    // For example, if ranking_tab_state is absent, id holds R.id.ranking_tab_state here, and the
    // top line, toolbar and app bar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

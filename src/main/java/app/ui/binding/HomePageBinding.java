/*
 * Holds the views of the home page layout. `bind` passes five child ids in turn to `b_2.n`, casts
 * each result and null-checks it, and builds the binding through the constructor only when all
 * five are non-null. The root itself must be a `ConstraintLayout`, because `bind` casts it to one,
 * and `getRoot` hands that root back. The first null result ends `bind` with a
 * `NullPointerException` that names the id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.weight.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.StatusLayout;

import com.facebook.appevents.codeless.internal.b_2;
import com.novanovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class HomePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestEpoxyRecyclerView homePageList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout homePageRefresh;

  @NonNull
  public final FrameLayout homePageRewards;

  @NonNull
  public final ImageView homePageRewardsClose;

  @NonNull
  public final StatusLayout homePageState;

  public HomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestEpoxyRecyclerView homePageList,
      @NonNull ScrollChildSwipeRefreshLayout homePageRefresh, @NonNull FrameLayout homePageRewards,
      @NonNull ImageView homePageRewardsClose, @NonNull StatusLayout homePageState) {
    this.rootView = rootView;
    this.homePageList = homePageList;
    this.homePageRefresh = homePageRefresh;
    this.homePageRewards = homePageRewards;
    this.homePageRewardsClose = homePageRewardsClose;
    this.homePageState = homePageState;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomePageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it still identifies the
    // lookup that failed.
    int id;
    // A null result breaks out of this labeled block, which skips the return and falls through to
    // the throw below. For example, if `home_page_list` is found but `home_page_refresh` yields
    // null, the block ends with `id` set to `R.id.home_page_refresh`.
    missingId: {
      id = R.id.home_page_list;
      NestEpoxyRecyclerView homePageList = (NestEpoxyRecyclerView) b_2.n(rootView, id);
      if (homePageList == null) {
        break missingId;
      }

      id = R.id.home_page_refresh;
      ScrollChildSwipeRefreshLayout homePageRefresh =
          (ScrollChildSwipeRefreshLayout) b_2.n(rootView, id);
      if (homePageRefresh == null) {
        break missingId;
      }

      id = R.id.home_page_rewards;
      FrameLayout homePageRewards = (FrameLayout) b_2.n(rootView, id);
      if (homePageRewards == null) {
        break missingId;
      }

      id = R.id.home_page_rewards_close;
      ImageView homePageRewardsClose = (ImageView) b_2.n(rootView, id);
      if (homePageRewardsClose == null) {
        break missingId;
      }

      id = R.id.home_page_state;
      StatusLayout homePageState = (StatusLayout) b_2.n(rootView, id);
      if (homePageState == null) {
        break missingId;
      }

      // Reached only when all five checks pass. The cast throws `ClassCastException` if the root
      // is not a `ConstraintLayout`.
      return new HomePageBinding((ConstraintLayout) rootView, homePageList, homePageRefresh,
          homePageRewards, homePageRewardsClose, homePageState);
    }
    // `getResourceName` turns the int id into its full resource name, so the message names the
    // view that failed rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

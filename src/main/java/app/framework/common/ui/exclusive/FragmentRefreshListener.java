/*
 * Handles a swipe-to-refresh gesture for one of several screens, choosing what to do from kind,
 * which is fixed at construction. Each branch first casts fragment to the type its kind expects,
 * so pairing a kind with the wrong fragment fails with ClassCastException before any work runs.
 * Kinds 0 and 2 redisplay the spinner, reset the paging flag, reload their controller and then ask
 * the view model to refresh. Kind 1 does only the paging reset and view model refresh, kinds 3 and
 * 4 throw, and every other value reloads the subscription record list.
 */
package app.framework.common.ui.exclusive;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.home.HomeViewModel;
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener;
import app.framework.common.ui.payment.log.PaymentLogFragment;
import app.framework.common.ui.payment.log.PaymentLogViewModel;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.payment.premium.PremiumViewModel;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordViewModel;

import app.ui.binding.HomePageBinding;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

public final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cast to a concrete fragment type on each refresh, so it must match what kind selects.
     */
    public final Fragment fragment;
    /**
     * Branch selector for onRefresh: 0 exclusive, 1 genre-more, 2 home, 3 payment log, 4 premium
     * list, any other value subscribe record.
     */
    public final int kind;

    public FragmentRefreshListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                ExclusiveFragment exclusiveFragment = (ExclusiveFragment) fragment;
                // Throws if the stored fragment is null; the cast above lets null through, so this
                // is where a null fragment is caught.
                Intrinsics.checkNotNullParameter(exclusiveFragment, "this$0");
                ViewBinding viewBinding = exclusiveFragment.getBinding();
                // A null binding throws here, so the refresh must arrive while the fragment still
                // holds its binding.
                Intrinsics.checkNotNull(viewBinding);
                ((HomePageBinding) viewBinding).homePageRefresh.setRefreshing(true);
                LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener = exclusiveFragment.loadMoreListener;
                if (loadMoreRecyclerViewScrollListener == null) {
                    // loadMoreListener is a late-initialised field: reading it before the fragment
                    // assigns it throws UninitializedPropertyAccessException, and the throw on the
                    // next line is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                // Set back to true so the scroll listener treats the refreshed list as having
                // further pages again.
                loadMoreRecyclerViewScrollListener.setHasMoreData(true);
                HomeController homeController = exclusiveFragment.exclusiveController;
                if (homeController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exclusiveController");
                    throw null;
                }
                // The controller is refreshed before the view model is asked for new data; the two
                // calls run in this order every time.
                homeController.refreshData();
                exclusiveFragment.getViewModel().refresh();
                return;
            case 1:
                GenreMoreFragment genreMoreFragment = (GenreMoreFragment) fragment;

                Intrinsics.checkNotNullParameter(genreMoreFragment, "this$0");
                // Genre-more has no controller and no explicit spinner call: only the paging flag
                // and the view model are reset.
                genreMoreFragment.getLoadMoreListener().setHasMoreData(true);
                genreMoreFragment.getViewModel().refresh();
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) fragment;

                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                ViewBinding viewBinding2 = homeFragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                ((HomePageBinding) viewBinding2).homePageRefresh.setRefreshing(true);
                LoadMoreRecyclerViewScrollListener loadMoreRecyclerViewScrollListener2 = homeFragment.loadMoreListener;
                if (loadMoreRecyclerViewScrollListener2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loadMoreListener");
                    throw null;
                }
                loadMoreRecyclerViewScrollListener2.setHasMoreData(true);
                HomeController homeController2 = homeFragment.homeController;
                if (homeController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("homeController");
                    throw null;
                }
                homeController2.refreshData();
                homeFragment.getViewModel().refresh();
                return;
            case 3:
                PaymentLogFragment paymentLogFragment = (PaymentLogFragment) fragment;
                // The cast and null check still run first, so a wrong fragment type surfaces as
                // ClassCastException rather than the IllegalStateException below.
                Intrinsics.checkNotNullParameter(paymentLogFragment, "this$0");
                // List screens restart from page 0. The disposables call comes first, so it runs
                // before the new page request.
                // The payment-log and premium screens set their own refresh listeners.
                throw new IllegalStateException("Unsupported refresh kind " + i);
            case 4:
                PremiumListFragment premiumListFragment = (PremiumListFragment) fragment;
                Intrinsics.checkNotNullParameter(premiumListFragment, "this$0");
                // Kind 4 likewise checks its fragment and then rejects the refresh.
                throw new IllegalStateException("Unsupported refresh kind " + i);
            default:
                // Reached by any kind outside 0 to 4, for example 5 or -1, so such a listener must
                // hold a SubscribeRecordFragment.
                SubscribeRecordFragment subscribeRecordFragment = (SubscribeRecordFragment) fragment;
                Intrinsics.checkNotNullParameter(subscribeRecordFragment, "this$0");
                SubscribeRecordViewModel viewModel5 = subscribeRecordFragment.getViewModel();
                viewModel5.getDisposables().clear();

                viewModel5.requestCostBook(0);
                return;
        }
    }
}

/*
 * Gathers unrelated screen callbacks in one class: an instance can be registered as any of the
 * implemented adapter, toolbar, flow-layout or RxJava callback types, and each method casts the
 * stored target to the screen type it serves. Only item clicks and load-more requests branch on
 * kind; the other methods ignore it.
 */
package app.framework.common.ui.download;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.framework.common.ui.gift.giftwall.GiftWallFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.login.LoginActivity;
import app.framework.common.ui.payment.premium.PremiumListFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.search.SearchActivity;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.search.result.SearchFilterLayout;
import app.framework.common.view.actiondialog.viewmodel.ActionTypeSixViewModel;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.inmobi.media.eg;
import com.inmobi.media.ep;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import app.navigation.UrlRouter;

import java.util.List;

import kotlin.Pair;
import kotlin.text.Regex;

import eventbus.ModelMapper;

import kotlin.jvm.functions.Function3;

import app.model.PremiumDetail;

import app.ui.binding.HistoryListBinding;

import elritix.io.component.widget.FlowLayout;

import io.reactivex.SingleEmitter;

public final class DownloadUiCallbacks implements BaseQuickAdapter.RequestLoadMoreListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.OnItemChildClickListener, FlowLayout.OnItemClickListener, io.reactivex.SingleOnSubscribe, io.reactivex.functions.Function3, ep.c_2 {
    // Selects the behaviour for callbacks shared by several screens.
    public final int kind;
    /**
     * Must be the screen object the invoked callback expects; a mismatched type fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public DownloadUiCallbacks(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onVisibilityChanged(List list, List list2) {
        eg.c((eg) this.target, list, list2);
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        ActionTypeSixViewModel viewModel = (ActionTypeSixViewModel) this.target;
        // Emits the detail's books once as the single's value; no books gives an empty list.
        it.onSuccess(viewModel.getDetail().getBooks() != null ? viewModel.getDetail().getBooks() : java.util.Collections.emptyList());
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Function3 function = (Function3) this.target;
        // Adapts a Kotlin three-argument function to RxJava's Function3 by delegating the call; a
        // result that is not a Pair fails the cast.
        return (Pair) function.invoke(obj, obj2, obj3);
    }

    @Override
    public final void onItemClick(View view, View child, int i) {
        // Kind 5 means the target is a SearchHintFragment; every other kind treats it as a
        // SearchFilterLayout and forwards the clicked child view.
        switch (this.kind) {
            case 5: {
                SearchHintFragment fragment = (SearchHintFragment) this.target;
                // The click position indexes the stored history words, e.g. position 2 picks the
                // third word, which is then posted as the keyword of a search history event.
                Object obj = fragment.historyWords.get(i);
                String keyword = (String) obj;
                ModelMapper.getInstance().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword));
                return;
            } 
            default:  {
                ((SearchFilterLayout) this.target).onSortClick(child);
                return;
            } 
        }
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Ignores kind: this callback is only valid when the target is a PremiumListFragment.
        PremiumListFragment fragment = (PremiumListFragment) this.target;
        UrlRouter urlRouter = new UrlRouter();
        Context requireContext = fragment.requireContext();
        PremiumDetail item = fragment.adapter.getItem(i);
        // Routes the clicked item's action through UrlRouter; when routing reports failure the
        // login screen opens instead.
        if (!UrlRouter.openUrlWithDefaults(urlRouter, requireContext, item.getAction(), null, null, 12)) {
            LoginActivity.Companion loginCompanion = LoginActivity.Companion;
            Context requireContext2 = fragment.requireContext();
            loginCompanion.start(requireContext2);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        switch (this.kind) {
            // Kind 1 pages the gift wall by passing on the number of rows already in the adapter,
            // so with 20 loaded rows the view model receives 20.
            case 1: {
                GiftWallFragment fragment = (GiftWallFragment) this.target;
                fragment.getViewModel().requestBookRewardList(fragment.getAdapter().getData().size());
                return;
            } 
            // Any other kind hands the request to the comments dialog's view model without a
            // position.
            default: {
                CommentsListDialog dialog = (CommentsListDialog) this.target;
                dialog.getCommentsViewModel().loadComments();
                return;
            } 
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        HistoryFragment fragment = (HistoryFragment) this.target;
        int size = fragment.getAdapter().getData().size();
        boolean handled = false;
        // With an empty history list the click is only tracked: edit mode is not toggled and false
        // is returned.
        if (size == 0) {
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        } else if (menuItem.getItemId() == com.novanovel.app.R.id.history_manager_edit) {
            ViewBinding viewBinding = fragment.getBinding();
            ((HistoryListBinding) viewBinding).toolbar.getMenu().getItem(0).setVisible(false);
            ViewBinding viewBinding2 = fragment.getBinding();
            ((HistoryListBinding) viewBinding2).toolbar.getMenu().getItem(1).setVisible(true);
            fragment.setEditMode(true);
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
            handled = true;
        } else {
            // Cancel reverses the swap and leaves edit mode, yet still returns false; any other
            // item id is tracked without a state change.
            if (menuItem.getItemId() == com.novanovel.app.R.id.history_manager_cancel) {
                ViewBinding viewBinding3 = fragment.getBinding();
                ((HistoryListBinding) viewBinding3).toolbar.getMenu().getItem(1).setVisible(false);
                ViewBinding viewBinding4 = fragment.getBinding();
                ((HistoryListBinding) viewBinding4).toolbar.getMenu().getItem(0).setVisible(true);
                fragment.setEditMode(false);
            }
            SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
        }
        return handled;
    }
}

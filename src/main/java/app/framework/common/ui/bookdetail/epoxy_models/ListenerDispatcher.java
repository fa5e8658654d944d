package app.framework.common.ui.bookdetail.epoxy_models;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.framework.common.ui.bookdetail.BookDetailActivity;
import app.framework.common.ui.bookdetail.BookDetailCache;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.exchange.ExchangeFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.login.LoginFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.search.hint.SearchHintFragment;
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.web.ExternalWebFragment;
import app.framework.common.widgets.RecommendBannerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import database.DatabaseHolder;
import deferred.DeferredEventProxy;
import events.EventHandler;
import events.EventSource;
import events.PlaceholderEventSource;
import group.deny.app.analytics.AnalyticsLoggers;
import group.deny.app.analytics.EventTracker;
import group.deny.platform_api.PlatformAnalytics;
import kotlin.collections.CollectionsKt;
import app.model.BookDetailTopBook;
import app.model.BookDetailViewPagerInfo;
import app.model.CostDetail;
import app.model.Image;
import app.search.model.SearchBook;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// One listener object shared by several screens; dispatchType selects the behaviour for the wrapped target.
public final class ListenerDispatcher implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecommendBannerView.BannerListener, com.applovin.exoplayer2.c.i_2.a_2, com.applovin.exoplayer2.m.m_2.b_2.a_2, DatabaseHolder.DatabaseCallback, EventSource, Continuation {
    /**
     * dispatchType picks the branch each callback takes, and target must be the type that branch
     * casts to; a mismatch throws ClassCastException only when the callback first fires.
     */
    public final int dispatchType;
    public final Object target;

    @Override
    public final void registerHandler(EventHandler handler) {
        // Here target must be a DeferredEventProxy.
        DeferredEventProxy proxy = (DeferredEventProxy) this.target;
        // Locking on the proxy makes the placeholder check and both registrations one step for any
        // other code that also synchronizes on the proxy.
        synchronized (proxy) {
            // While the source is a placeholder, the handler is also kept in the pending list.
            if (proxy.source instanceof PlaceholderEventSource) {
                proxy.pendingHandlers.add(handler);
            }
            // The current source gets the handler whether or not it is a placeholder.
            proxy.source.registerHandler(handler);
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Target is a map from the long in column 0 to a set of entries built from columns 1 and
        // 2, so rows with the same key are grouped into one set.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        while (cursor.moveToNext()) {
            // The key is boxed to Long, so lookups in this map must use Long keys, not Integer.
            long key = cursor.getLong(0);
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new DatabaseHolder.Entry(cursor.getString(1), cursor.getString(2)));
        }
        // An empty cursor leaves the map unchanged; the result is always null.
        return null;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Type 1 is the comment screen; every other type treats target as a
        // ChapterSubscribeFragment.
        switch (this.dispatchType) {
            case 1:
                CommentFragment.handleItemChildClick((CommentFragment) this.target, baseQuickAdapter, view, position);
                return;
            default: {
                ChapterSubscribeFragment fragment = (ChapterSubscribeFragment) this.target;
                CostDetail costDetail = (CostDetail) fragment.getAdapter().getData().get(position);
                // Only batch purchases open the batch log; taps on other rows do nothing.
                if (costDetail.isBatch) {
                    Context context = fragment.requireContext();
                    int bookId = costDetail.bookId;
                    int batchId = costDetail.batchId;
                    Intent intent = new Intent(context, BatchSubscribeLogActivity.class);
                    intent.putExtra("book_id", bookId);
                    intent.putExtra("batch_id", batchId);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Type 0 selects a pager page; every other type treats target as a SearchHintFragment.
        switch (this.dispatchType) {
            case 0:
                DetailTopViewPagerItem.selectPage((DetailTopViewPagerItem) this.target, position);
                return;
            default: {
                SearchHintFragment fragment = (SearchHintFragment) this.target;
                BaseQuickAdapter adapter = fragment.mAdapter;
                SearchBook book = (SearchBook) adapter.getData().get(position);
                String bookId = String.valueOf(book.id);
                BaseQuickAdapter sameAdapter = fragment.mAdapter;
                Iterable data = sameAdapter.getData();
                // collectionSizeOrDefault presizes the list to the data size, or to 10 when the
                // size is unknown.
                ArrayList books = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));
                for (SearchBook item : (Iterable<SearchBook>) data) {
                    Image cover = item.cover;
                    String coverUrl;
                    // A missing cover or URL becomes an empty string, not null.
                    if (cover == null || (coverUrl = cover.url) == null) {
                        coverUrl = "";
                    }
                    books.add(new BookDetailTopBook(coverUrl, item.id, item.score, null, 0, 24));
                }
                BookDetailViewPagerInfo viewPagerInfo = new BookDetailViewPagerInfo(bookId, books, 14);
                // The pager info for all listed books is cached under sectionId before the detail
                // activity is started.
                BookDetailCache.put(fragment.sectionId, viewPagerInfo);
                Context context = fragment.requireContext();
                // Integer.parseInt throws NumberFormatException if sectionId is not a decimal
                // integer.
                BookDetailActivity.Companion.start(context, String.valueOf(book.id), "search_explore", Integer.parseInt(fragment.sectionId), 16);
                EventTracker.trackBookClick(position, position, fragment.sectionId, "search_explore", String.valueOf(book.id), 192);
                return;
            }
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        // Type 3 pages feedbacks; every other type treats target as a CommentFloatFragment.
        switch (this.dispatchType) {
            case 3: {
                UserFeedBackFragment fragment = (UserFeedBackFragment) this.target;
                // The number of feedbacks already loaded is sent, so with 20 loaded the request is
                // made with 20.
                fragment.getViewModel().requestFeedbacks(fragment.feedbackAdapter.getData().size());
                return;
            }
            default: {
                CommentFloatFragment fragment = (CommentFloatFragment) this.target;
                fragment.getViewModel().loadMoreComments();
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Every branch returns true, so the click always counts as consumed, even for unmatched
        // item ids.
        switch (this.dispatchType) {
            case 2: {
                ExchangeFragment fragment = (ExchangeFragment) this.target;
                if (menuItem.getItemId() == R.id.gp_menu_restore) {
                    // The restoring flag is raised before the restore request starts.
                    fragment.restoring = true;
                    fragment.getViewModel().restorePurchases();
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return true;
            }
            case 5: {
                Fragment fragment = (LoginFragment) this.target;
                if (menuItem.getItemId() == R.id.login_skip) {
                    fragment.requireActivity().getSupportFragmentManager().U();
                    AppEventsLogger fbLogger = AnalyticsLoggers.mFbLogger;
                    fbLogger.b("mine_login_skip", null);
                    PlatformAnalytics analytics = AnalyticsLoggers.mAnalytics;
                    analytics.logLoginSkip();
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return true;
            }
            default:
                ExternalWebFragment.handleMenuItemClick((ExternalWebFragment) this.target, menuItem);
                return true;
        }
    }

    @Override
    public final Object then(Task task) {
        // Target is a TaskCompletionSource that takes the outcome of the finished task.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            // trySetResult and trySetException leave an already completed source as it is instead
            // of throwing.
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A cancelled task is neither successful nor has an exception, so it ends here with a
        // NullPointerException.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }

    public ListenerDispatcher(Object obj, int dispatchType) {
        this.dispatchType = dispatchType;
        this.target = obj;
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i_2 outputBuffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (com.applovin.exoplayer2.i.k_2) outputBuffer);
    }

    @Override
    public final void onDefaultDisplayChanged(Display display) {
        com.applovin.exoplayer2.m.m_2.a((com.applovin.exoplayer2.m.m_2) this.target, display);
    }
}

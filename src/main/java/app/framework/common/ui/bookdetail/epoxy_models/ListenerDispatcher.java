/*
 * Bundles several unrelated callbacks into one class. Each callback picks its behavior from
 * dispatchType and casts target to the type that behavior expects. apply and then ignore
 * dispatchType: apply groups cursor rows into a target map, and then passes a Task's outcome to a
 * TaskCompletionSource. The switch-based callbacks cover the chapter subscription, user feedback,
 * exchange and login screens; their remaining branches only check that target is non-null. A
 * target that does not match its dispatchType fails with ClassCastException when the callback
 * fires, not when the object is created.
 */
package app.framework.common.ui.bookdetail.epoxy_models;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import group.deny.app.analytics.FacebookAnalytics;
import group.deny.platform_api.PlatformEventListener;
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
public final class ListenerDispatcher implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, Toolbar.OnMenuItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, elritix.io.component.widget.BannerView.BannerListener, DatabaseHolder.DatabaseCallback, Continuation {
    /**
     * Selects the branch inside each switch; apply and then never read it.
     */
    public final int dispatchType;
    /**
     * Cast differently per callback: a Map in apply, a TaskCompletionSource in then, and a
     * fragment or view in the switches.
     */
    public final Object target;

    @Override
    public final Object apply(Object obj) {
        // Column 0 is the key, and columns 1 and 2 form one DatabaseHolder.Entry added to that
        // key's set. For example, rows (5,a,b), (5,c,d) and (7,e,f) give 5 → {(a,b),(c,d)} and 7 →
        // {(e,f)}. The values are HashSets, so an Entry equal to one already stored is not added
        // twice.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // An empty cursor leaves the map unchanged.
        while (cursor.moveToNext()) {
            long key = cursor.getLong(0);
            // The long key is boxed to a Long for both get and put.
            Set set = (Set) map.get(key);
            if (set == null) {
                set = new HashSet();
                map.put(key, set);
            }
            set.add(new DatabaseHolder.Entry(cursor.getString(1), cursor.getString(2)));
        }
        // Always returns null; the filled map is the result.
        return null;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (this.dispatchType) {
            case 1:
                Objects.requireNonNull((CommentFragment) this.target);
                return;
            default: {
                // Any type other than 1 is treated as the chapter subscription screen.
                ChapterSubscribeFragment fragment = (ChapterSubscribeFragment) this.target;
                // position indexes the adapter's data list directly, so it must lie within that
                // list.
                CostDetail costDetail = (CostDetail) fragment.getAdapter().getData().get(position);
                // Only batch entries open the log screen; a tap on any other entry does nothing.
                if (costDetail.getBatch()) {
                    Context context = fragment.requireContext();
                    int bookId = costDetail.getBookId();
                    int batchId = costDetail.getId();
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
        // No screen builds this listener for item clicks: the pager item and the hint screen
        // handle their own. Type 0 is the pager item; every other type is a SearchHintFragment.
        switch (this.dispatchType) {
            case 0:
                Objects.requireNonNull((DetailTopViewPagerItem) this.target);
                return;
            default: {
                // SearchHintFragment opens the tapped book from its own item listener.
                Objects.requireNonNull((SearchHintFragment) this.target);
                return;
            }
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        switch (this.dispatchType) {
            case 3: {
                UserFeedBackFragment fragment = (UserFeedBackFragment) this.target;
                // Passes the number of items already loaded: with 20 shown it requests with 20.
                fragment.getViewModel().requestFeedList(fragment.adapter.getData().size());
                return;
            }
            default: {
                // CommentFloatFragment pages its comments itself.
                Objects.requireNonNull((CommentFloatFragment) this.target);
                return;
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.dispatchType) {
            case 2: {
                ExchangeFragment fragment = (ExchangeFragment) this.target;
                if (menuItem.getItemId() == R.id.gp_menu_restore) {
                    // The restore flag is set before the forced refresh is started.
                    fragment.setPendingRestore(true);
                    fragment.getRestoreBillViewModel().restoreBillsForceRefresh();
                }
                // The click is tracked and reported as handled even when the id is not the restore
                // item.
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return true;
            }
            case 5: {
                Fragment fragment = (LoginFragment) this.target;
                if (menuItem.getItemId() == R.id.login_skip) {
                    // Skip pops the back stack, logs mine_login_skip to the Facebook logger and
                    // then calls onStopPlayback on the analytics listener.
                    fragment.requireActivity().getSupportFragmentManager().popBackStack();
                    AppEventsLogger fbLogger = FacebookAnalytics.fbLogger;
                    fbLogger.logEvent("mine_login_skip", null);
                    PlatformEventListener analytics = FacebookAnalytics.analytics;
                    analytics.onStopPlayback();
                }
                SensorsDataAutoTrackHelper.trackMenuItem(menuItem);
                return true;
            }
            default:
                // ExternalWebFragment handles its menu itself.
                Objects.requireNonNull((ExternalWebFragment) this.target);
                return true;
        }
    }

    @Override
    public final Object then(Task task) {
        // trySetResult and trySetException leave an already-completed source unchanged instead of
        // throwing.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
            return null;
        }
        Exception exception = task.getException();
        // A failed task must carry an exception; if it has none, this throws NullPointerException
        // and the source stays incomplete.
        Objects.requireNonNull(exception);
        taskCompletionSource.trySetException(exception);
        return null;
    }

    /**
     * Nothing here checks that dispatchType fits the target; callers must pair them as each branch
     * expects.
     */
    public ListenerDispatcher(Object obj, int dispatchType) {
        this.dispatchType = dispatchType;
        this.target = obj;
    }
}

/*
 * Routes UI, analytics and messaging callbacks back to the one owner object kept in d. Each
 * callback casts d to the type it expects, so a given instance only works for the callbacks that
 * match the owner it was built with. A wrong owner fails with a ClassCastException. Where one
 * interface is served for two owners (load-more and toolbar menu clicks), the integer c picks the
 * branch. Every other callback ignores c and always uses the same owner type.
 */
package androidx.room;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.framework.common.injection.RepositoryProvider;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.preview.PreviewActivity;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.home.tag.FilterLayout;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.PaymentFragment;
import app.framework.common.ui.payment.log.PaymentLogFragment;
import app.framework.common.ui.reader.ReaderFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.elritix.data.CoreStore;

import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.reader.ChapterItem;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.ui.binding.DownloadListBinding;
import app.model.CostBook;
import app.model.FeedPost;
import app.model.MotionMenu;
import app.model.PurchaseDetail;
import app.navigation.UrlRouter;
import topics.TaskScheduler;
import topics.TopicMessage;

import elritix.io.component.widget.FlowLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared implementation of several callbacks; {@link #c} selects the target where
 * one interface is served for more than one owner.
 */
public final class a0_2 implements Toolbar.OnMenuItemClickListener,
                                   BaseQuickAdapter.OnItemChildClickListener,
                                   FlowLayout.OnFilterChangeListener,
                                   BaseQuickAdapter.OnItemClickListener,
                                   BaseQuickAdapter.RequestLoadMoreListener,
                                   BaseQuickAdapter.OnItemLongClickListener,
                                   SuccessContinuation, SensorsDataDynamicSuperProperties,
                                   ChapterItem.ReaderHost {
  /**
   * Branch selector: onLoadMoreRequested treats 6 as the payment log and any other value as the
   * subscribe record. onMenuItemClick treats 1 as chapter download management and any other value
   * as payment.
   */
  public final int c;
  /**
   * Owner passed to the constructor; every callback casts it to its own expected type instead of
   * storing a typed reference.
   */
  public final Object d;

  /**
   * The owner comes first and the selector second, though the fields are assigned in the opposite
   * order.
   */
  public a0_2(Object owner, int type) {
    this.c = type;
    this.d = owner;
  }

  @Override
  public final void onFilterSelected(View view, View child, int position) {
    // Selecting a filter is forwarded as a click on the child view, so that view's own click
    // handler does the work.
    child.performClick();
  }

  @Override
  public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    // Returning true marks the long press as consumed, so no normal item click follows it.
    ReaderFragment.showRemoveBookmarkDialog((ReaderFragment) d, position);
    return true;
  }

  @Override
  public final JSONObject getDynamicSuperProperties() {
    // The owner is cast to a Context here because its string resources and the app name are read
    // from it.
    Context context = ((Context) d);
    SensorsAnalytics analytics = SensorsAnalytics.INSTANCE;
    Intrinsics.checkNotNullParameter(context, "$context");
    JSONObject result = null;

    // Any failure while building the properties, JSON errors included, is caught below, and the
    // method then returns null instead of a partial object.
    try {
      JSONObject properties = new JSONObject();
      properties.put("$app_name", context.getString(R.string.sensor_app_name));
      CoreStore store = RepositoryProvider.store;
      // An uninitialized store throws a runtime exception; because it is inside the try, it ends
      // in the catch and the result is null.
      if (store == null) {
        Intrinsics.throwUninitializedPropertyAccessException("store");
        throw null;
      }

      properties.put("is_vip", store.vipFetched);
      // The user counts as logged in only when the current user id is positive; 0 or any negative
      // id gives false.
      properties.put("is_login", RepositoryProvider.getCurrentUserId() > 0 ? true : false);
      RepositoryProvider provider = RepositoryProvider.INSTANCE;
      properties.put("app_language", RepositoryProvider.getLanguageTag());
      properties.put("market", "google");
      properties.put("channel_fc", "1");
      result = properties;
    } catch (Exception e) {
      e.printStackTrace();
    }

    return result;
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
    UserFeedBackFragment fragment = ((UserFeedBackFragment) d);
    UserFeedBackFragment.Companion companion = UserFeedBackFragment.Companion;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Image URLs are read from the feed post at the clicked row before the view id is checked, so
    // every image branch shares the same list.
    List<String> images = ((FeedPost) fragment.adapter.getData().get(pos)).feedImages;
    Integer integer = null;

    // A null view leaves the id null, so none of the branches below match and nothing opens.
    if (view != null) {
      integer = view.getId();
    }

    // Each of the four image views opens the preview at its own index (0 to 3) in the same URL
    // array. Any other view id does nothing.
    if (integer != null && integer == R.id.user_feed_img_one) {
      PreviewActivity.Companion launcher = PreviewActivity.Companion;
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 0);

    } else if (integer != null && integer == R.id.user_feed_img_two) {
      PreviewActivity.Companion launcher = PreviewActivity.Companion;
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 1);

    } else if (integer != null && integer == R.id.user_feed_img_three) {
      PreviewActivity.Companion launcher = PreviewActivity.Companion;
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 2);

    } else if (integer != null && integer == R.id.user_feed_img_four) {
      PreviewActivity.Companion launcher = PreviewActivity.Companion;
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 3);

    }
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
    MineFragment fragment = ((MineFragment) d);
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // Only MotionMenu rows react; other item types in the same adapter are ignored.
    Object item = adapter.getData().get(pos);
    if (item instanceof MotionMenu) {
      UrlRouter router = new UrlRouter();
      Context context = fragment.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // The menu entry's deep link is opened with "mine" as the source; the trailing null and 8
      // are passed through unchanged.
      UrlRouter.openUrlWithDefaults(router, context, ((MotionMenu) item).getDeepLink(), "mine", null, 8);
    }
  }

  @Override
  public final void onLoadMoreRequested() {
    switch (c) {
      case 6: {
        PaymentLogFragment fragment = (PaymentLogFragment) d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<PurchaseDetail> data = fragment.getMAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
        // The loaded item count is the offset of the next page: with 20 rows shown, page 20
        // is requested.
        fragment.getMViewModel().requestPaymentList(data.size());
      } break;
      default: {
        SubscribeRecordFragment fragment = (SubscribeRecordFragment) d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<Object> data = fragment.getAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
        // Same paging rule as the payment log: the cost-book request starts at the number of rows
        // already loaded.
        fragment.getViewModel().requestCostBook(data.size());
      } break;
    }
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (c) {
      case 1:
        return onMenuItemClick(((ChapterDownloadManageFragment) d), item);
      default:
        return onMenuItemClick((PaymentFragment) d, item);
    }
  }

  private static boolean onMenuItemClick(PaymentFragment fragment, MenuItem item) {
    PaymentFragment.Companion companion = PaymentFragment.Companion;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The flag is set before restoreBills starts, so that it is already in place while the restore
    // runs.
    if (item.getItemId() == R.id.gp_menu_restore) {
      fragment.showRestoreEmptyDialog = true;
      fragment.getViewModel().restoreBills();
    }
    SensorsDataAutoTrackHelper.trackMenuItem(item);
    // Payment menu clicks are always reported as handled, whichever item was pressed.
    return true;
  }

  private static boolean onMenuItemClick(ChapterDownloadManageFragment fragment, MenuItem item) {
    ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // With an empty download list the edit and cancel items do nothing. The click is only tracked,
    // and false is returned.
    if (fragment.getAdapter().getData().size() == 0) {
      SensorsDataAutoTrackHelper.trackMenuItem(item);
    } else {
      // Edit mode swaps the toolbar items by position: item 0 is hidden and item 1 is shown, so
      // the menu must keep that order. This is the only path that returns true.
      if (item.getItemId() == R.id.download_manager_edit) {
        androidx.viewbinding.ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(0).setVisible(false);
        binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(1).setVisible(true);
        fragment.setEditMode(true);
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        return true;
      }

      // Cancel reverses the swap and leaves edit mode, then falls through to the shared tracking
      // and returns false.
      if (item.getItemId() == R.id.download_manager_cancel) {
        androidx.viewbinding.ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(1).setVisible(false);
        binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(0).setVisible(true);
        fragment.setEditMode(false);
      }

      SensorsDataAutoTrackHelper.trackMenuItem(item);
    }

    // Every path except the edit item ends here with false, reporting the click as not consumed.
    return false;
  }

  @Override
  public final Task then(Object result) {
    // The owner holds a token string, and the continuation's result must be the scheduler.
    String token = ((String) d);
    TaskScheduler scheduler = ((TaskScheduler) result);
    com.google.firebase.messaging.a_2 holder = FirebaseMessaging.o;
    // A null scheduler result stops here with a NullPointerException before anything is scheduled.
    Objects.requireNonNull(scheduler);
    // The message is built with the "S" marker and the token, then queued. The task that is
    // returned is the one for this queued message.
    final Task<Void> scheduleResult = scheduler.schedule(new TopicMessage("S", token));
    // The sync check runs right after queuing, so the new message can be picked up without waiting
    // for another trigger.
    scheduler.syncIfNeeded();
    return scheduleResult;
  }

}

package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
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
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.novanovel.app.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.elritix.data.CoreStore;

import group.deny.app.analytics.SensorsAnalytics;
import group.deny.app.reader.ChapterItem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

import app.ui.binding.DownloadListBinding;
import component.DeferredComponent;
import component.Provider;
import connector.Connector;
import crashreport.ConnectorListener;
import crashreport.CrashReporterHolder;
import database.DatabaseHolder;
import function.Callback;
import handling.EventHandler;
import json.JsonReader;
import json.JsonResponse;
import logging.Logger;
import app.model.CostBook;
import app.model.FeedPost;
import app.model.MotionMenu;
import app.model.PurchaseDetail;
import reporting.EventForwarder;
import reporting.HandlerSource;
import app.navigation.UrlRouter;
import scheduling.SyncWorker;
import sync.Synchronizer;
import topics.TaskScheduler;
import topics.TopicMessage;
import transport.TransportBackend;

import elritix.io.component.widget.FlowLayout;

/**
 * Shared implementation of several callbacks; {@link #c} selects the target where
 * one interface is served for more than one owner.
 */
public final class a0_2 implements Callback, Toolbar.OnMenuItemClickListener,
                                   BaseQuickAdapter.OnItemChildClickListener,
                                   FlowLayout.OnFilterChangeListener,
                                   BaseQuickAdapter.OnItemClickListener,
                                   BaseQuickAdapter.RequestLoadMoreListener,
                                   BaseQuickAdapter.OnItemLongClickListener,
                                   com.applovin.exoplayer2.h.s_2.a_2, Synchronizer.Listener,
                                   DatabaseHolder.Callback, DeferredComponent.Action,
                                   SuccessContinuation, SensorsDataDynamicSuperProperties,
                                   ChapterItem.ReaderHost {
  /**
   * Selects the owner type only where one interface serves several owners: 1 and 6 are the only
   * values tested here. Every other callback casts d directly, so the owner passed in must match
   * the callback that will be invoked, or a ClassCastException follows.
   */
  public final int c;
  public final Object d;

  public a0_2(Object owner, int type) {
    this.c = type;
    this.d = owner;
  }

  public final Object startTransaction() {
    // Opens a transaction on the owner database and returns null. The caller must end it, or the
    // transaction stays open.
    SQLiteDatabase database = ((SQLiteDatabase) d);
    Logger logger = DatabaseHolder.LOGGER;
    database.beginTransaction();
    return null;
  }

  @Override
  public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
    return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) d);
  }

  @Override
  public final void onFilterSelected(View view, View child, int position) {
    FilterLayout.onSortClick(((FilterLayout) d), child);
  }

  @Override
  public final Object execute() {
    ((SyncWorker) d).scheduler.run();
    return null;
  }

  @Override
  public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    ReaderFragment.showRemoveBookmarkDialog((ReaderFragment) d, position);
    return true;
  }

  @Override
  public final void handle(Provider provider) {
    CrashReporterHolder holder = ((CrashReporterHolder) d);
    Objects.requireNonNull(holder);
    Connector connector = (Connector) provider.get();
    com.facebook.appevents.c_2 wrapper = new com.facebook.appevents.c_2(connector);
    ConnectorListener listener = new ConnectorListener();
    // Tries the "clx" origin first and only falls back to "crash" when that returns null. If both
    // return null, nothing below runs and the holder is left untouched.
    Connector.Registration registration = connector.register("clx", listener);
    // Falls back to the "crash" origin when "clx" could not be registered.
    if ((registration == null ? connector.register("crash", listener) : registration) != null) {
      HandlerSource source = new HandlerSource();
      TimeUnit unit = TimeUnit.MILLISECONDS;
      EventForwarder forwarder = new EventForwarder(wrapper);
      // Holds the holder's lock so the handler list is read and the four fields are assigned as
      // one step for other code that locks the same holder.
      synchronized (holder) {
        Iterator iterator = holder.handlers.iterator();
        // Each pass overwrites source.handler, so after the loop it holds the last handler in
        // iteration order. An empty list leaves it unset.
        while (iterator.hasNext()) {
          source.handler = (EventHandler) iterator.next();
        }
        listener.handlerSource = source;
        listener.eventForwarder = forwarder;
        holder.handlerSource = source;
        holder.listener = forwarder;
      }
    }
  }

  @Override
  public final Object apply(Object input) {
    try {
      TransportBackend backend = ((TransportBackend) d);
      TransportBackend.BackendRequest request = ((TransportBackend.BackendRequest) input);
      Objects.requireNonNull(backend);

      com.bumptech.glide.e_2.n("CctTransportBackend", "Making request to: %s", request.url);
      HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
      // Connect timeout is 30000 ms, or 30 s. The read timeout comes from the backend instance.
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(backend.readTimeout);
      connection.setDoOutput(true);
      // Redirects are not followed here. A 301, 302 or 307 is returned with its Location so the
      // caller decides whether to resend.
      connection.setInstanceFollowRedirects(false);
      connection.setRequestMethod("POST");
      // With the single argument the header becomes "datatransport/3.1.3 android/".
      connection.setRequestProperty("User-Agent",
                                    String.format(
                                        "datatransport/%s android/",
                                                    "3.1.3"));
      connection.setRequestProperty("Content-Encoding", "gzip");
      connection.setRequestProperty("Content-Type", "application/json");
      connection.setRequestProperty("Accept-Encoding", "gzip");
      String apiKey = request.apiKey;
      if (apiKey != null) {
        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
      }
      // The gzip stream is closed by this block before the response code is read, so the
      // compressed body and its trailer are complete when the request is sent.
      try (OutputStream outputStream = connection.getOutputStream();
           GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
        backend.encoder.encode(request.payload, new BufferedWriter(
            new OutputStreamWriter(gzipOutputStream)));
      } catch (ConnectException | UnknownHostException exception) {
        com.bumptech.glide.e_2.r("CctTransportBackend");
        return new TransportBackend.BackendResponse(500, null, 0L);
      } catch (EncodingException | IOException e) {
        com.bumptech.glide.e_2.r("CctTransportBackend");
        return new TransportBackend.BackendResponse(400, null, 0L);
      }
      int responseCode = connection.getResponseCode();
      com.bumptech.glide.e_2.r("CctTransportBackend");

      String contentType = connection.getHeaderField("Content-Type");
      com.bumptech.glide.e_2.r("CctTransportBackend");

      String contentEncoding = connection.getHeaderField("Content-Encoding");
      com.bumptech.glide.e_2.r("CctTransportBackend");

      // A missing or malformed Location makes the URL constructor throw, which leaves through the
      // outer catch.
      if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
        String location = connection.getHeaderField("Location");
        return new TransportBackend.BackendResponse(responseCode, new URL(location), 0L);
      }
      // Any other non-200 status is returned without reading the body.
      if (responseCode != 200) {
        return new TransportBackend.BackendResponse(responseCode, null, 0L);
      }

      // The body is unzipped only when the response declares gzip content encoding. Otherwise it
      // is read as is.
      try (InputStream connectionStream = connection.getInputStream();
           InputStream inputStream = "gzip"
                                         .equals(
                                             connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(connectionStream)
                                     : connectionStream) {
        long nextRequestWaitMillis = ((JsonResponse) JsonReader.parse(new BufferedReader(
            new InputStreamReader(inputStream)))).value;
        return new TransportBackend.BackendResponse(responseCode, null, nextRequestWaitMillis);
      }
    } catch (Throwable throwable) {
      // Anything not handled above is rethrown unchanged, checked exceptions included.
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public final JSONObject getDynamicSuperProperties() {
    Context context = ((Context) d);
    SensorsAnalytics analytics = SensorsAnalytics.INSTANCE;
    kotlinx.coroutines.d0_2.k(context, "$context");
    JSONObject result = null;

    // Any failure here, including the null store path below, is printed and yields null instead of
    // properties.
    try {
      JSONObject properties = new JSONObject();
      properties.put("$app_name", context.getString(R.string.sensor_app_name));
      CoreStore store = RepositoryProvider.store;
      if (store == null) {
        kotlinx.coroutines.d0_2.y("store");
        // Throwing null raises a NullPointerException, which the catch below turns into a null
        // result.
        throw null;
      }

      properties.put("is_vip", store.vipFetched);
      // is_login is true only for a status above 0.
      properties.put("is_login", RepositoryProvider.getStoreStatus() > 0 ? true : false);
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
    kotlinx.coroutines.d0_2.k(fragment, "this$0");
    List<String> images = ((FeedPost) fragment.adapter.getData().get(pos)).feedImages;
    Integer integer = null;

    // A null view leaves the id null, so no branch matches and nothing opens.
    if (view != null) {
      integer = view.getId();
    }

    // Each of the four image views opens the preview at its own index, 0 to 3, over the same image
    // list. Other ids are ignored.
    if (integer != null && integer == R.id.user_feed_img_one) {
      PreviewActivity.Launcher launcher = PreviewActivity.launcher;
      Context context = fragment.requireContext();
      kotlinx.coroutines.d0_2.j(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 0);

    } else if (integer != null && integer == R.id.user_feed_img_two) {
      PreviewActivity.Launcher launcher = PreviewActivity.launcher;
      Context context = fragment.requireContext();
      kotlinx.coroutines.d0_2.j(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 1);

    } else if (integer != null && integer == R.id.user_feed_img_three) {
      PreviewActivity.Launcher launcher = PreviewActivity.launcher;
      Context context = fragment.requireContext();
      kotlinx.coroutines.d0_2.j(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 2);

    } else if (integer != null && integer == R.id.user_feed_img_four) {
      PreviewActivity.Launcher launcher = PreviewActivity.launcher;
      Context context = fragment.requireContext();
      kotlinx.coroutines.d0_2.j(context, "requireContext()");
      launcher.start(context, fragment.toStringArray(images), 3);

    }
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
    MineFragment fragment = ((MineFragment) d);
    int defaultValue = MineFragment.DEFAULT_VALUE;
    kotlinx.coroutines.d0_2.k(fragment, "this$0");
    Object item = adapter.getData().get(pos);
    // Only MotionMenu rows navigate, with "mine" as the source. Other row types are ignored.
    if (item instanceof MotionMenu) {
      UrlRouter router = new UrlRouter();
      Context context = fragment.requireContext();
      kotlinx.coroutines.d0_2.j(context, "requireContext()");
      UrlRouter.openUrl$default(router, context, ((MotionMenu) item).deepLink, "mine", null, 8);
    }
  }

  @Override
  public final void onLoadMoreRequested() {
    // Type 6 serves PaymentLogFragment; any other type serves SubscribeRecordFragment.
    switch (c) {
      case 6: {
        PaymentLogFragment fragment = (PaymentLogFragment) d;
        int defaultValue = PaymentLogFragment.DEFAULT_VALUE;
        kotlinx.coroutines.d0_2.k(fragment, "this$0");
        List<PurchaseDetail> data = fragment.getMAdapter().getData();
        kotlinx.coroutines.d0_2.j(data, "mAdapter.data");
        // The loaded item count is the offset of the next page: with 20 rows shown, loadMore(20)
        // is requested.
        fragment.getViewModel().loadMore(data.size());
      } break;
      default: {
        SubscribeRecordFragment fragment = (SubscribeRecordFragment) d;
        int defaultValue = SubscribeRecordFragment.DEFAULT_VALUE;
        kotlinx.coroutines.d0_2.k(fragment, "this$0");
        List<CostBook> data = fragment.getMAdapter().getData();
        kotlinx.coroutines.d0_2.j(data, "mAdapter.data");
        fragment.getViewModel().loadMore(data.size());
      } break;
    }
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    // Type 1 serves ChapterDownloadManageFragment; any other type serves PaymentFragment.
    switch (c) {
      case 1:
        return onMenuItemClick(((ChapterDownloadManageFragment) d), item);
      default:
        return onMenuItemClick((PaymentFragment) d, item);
    }
  }

  private static boolean onMenuItemClick(PaymentFragment fragment, MenuItem item) {
    PaymentFragment.Companion companion = PaymentFragment.Companion;
    kotlinx.coroutines.d0_2.k(fragment, "this$0");
    if (item.getItemId() == R.id.gp_menu_restore) {
      // The flag is set before the restore call, so it is already true while that call runs.
      fragment.restoreRequested = true;
      fragment.getViewModel().restorePurchases();
    }
    SensorsDataAutoTrackHelper.trackMenuItem(item);
    // Always consumes the click, whichever item was chosen.
    return true;
  }

  private static boolean onMenuItemClick(ChapterDownloadManageFragment fragment, MenuItem item) {
    ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
    kotlinx.coroutines.d0_2.k(fragment, "this$0");
    // With an empty download list the click is only tracked and not consumed.
    if (fragment.getAdapter().getData().size() == 0) {
      SensorsDataAutoTrackHelper.trackMenuItem(item);
    } else {
      if (item.getItemId() == R.id.download_manager_edit) {
        // Edit and cancel swap visibility of the first two toolbar items, so the menu must hold at
        // least two items in that order.
        c1.a_2 binding = fragment.binding;
        kotlinx.coroutines.d0_2.h(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(0).setVisible(false);
        binding = fragment.binding;
        kotlinx.coroutines.d0_2.h(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(1).setVisible(true);
        fragment.setEditMode(true);
        SensorsDataAutoTrackHelper.trackMenuItem(item);
        // Only the edit item consumes the click. Cancel falls through and returns false.
        return true;
      }

      if (item.getItemId() == R.id.download_manager_cancel) {
        c1.a_2 binding = fragment.binding;
        kotlinx.coroutines.d0_2.h(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(1).setVisible(false);
        binding = fragment.binding;
        kotlinx.coroutines.d0_2.h(binding);
        ((DownloadListBinding) binding).toolbar.getMenu().getItem(0).setVisible(true);
        fragment.setEditMode(false);
      }

      SensorsDataAutoTrackHelper.trackMenuItem(item);
    }

    return false;
  }

  @Override
  public final Task then(Object result) {
    String token = ((String) d);
    TaskScheduler scheduler = ((TaskScheduler) result);
    com.google.firebase.messaging.a_2 holder = FirebaseMessaging.o;
    Objects.requireNonNull(scheduler);
    // Queues the "S" operation for the token held in d, then asks the scheduler to sync. The
    // returned task is the scheduling result, not the sync.
    final Task<Void> scheduleResult = scheduler.schedule(new TopicMessage("S", token));
    scheduler.syncIfNeeded();
    return scheduleResult;
  }

  /** Rethrows any throwable, checked ones included, without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}

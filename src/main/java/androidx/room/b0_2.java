/*
 * Dispatches paging, item-click, error-mapping, image-click and messaging callbacks to the single
 * owner object in d, cast to each callback's expected type. The selector c matters only for
 * load-more (1 for comments, otherwise chapter subscribe) and item-child clicks (5 for reading
 * preferences, otherwise subscribe records). The error mapper steps the ranking page back after a
 * failure, so the next request repeats the page that failed. The continuation queues a topic
 * message marked "U" for the token held in d and then checks whether a sync is needed.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.ranking.RankingViewModel;
import app.framework.common.ui.reading_preference.ReadingPreferenceFragment;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity;
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeFragment;
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.novanovel.app.R;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.ChapterItem;

import java.util.List;
import java.util.Objects;

import app.model.CostBook;
import app.model.CostDetail;
import app.preference.Prefer;
import event.Resource;
import event.LoadState;
import topics.TaskScheduler;
import topics.TopicMessage;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared implementation of several callbacks; {@link #c} selects the target where
 * one interface is served for more than one owner.
 */
public final class b0_2 implements BaseQuickAdapter.RequestLoadMoreListener,
                                   BaseQuickAdapter.OnItemClickListener,
                                   io.reactivex.functions.Function,
                                   BaseQuickAdapter.OnItemChildClickListener,
                                   SuccessContinuation,
                                   ChapterItem.PageBitmapListener {
  /**
   * Branch selector read only by onLoadMoreRequested and onItemChildClick; the other callbacks
   * assume a fixed owner type.
   */
  public final int c;
  public final Object d;

  public b0_2(Object owner, int type) {
    this.c = type;
    this.d = owner;
  }

  @Override
  public final void onPageBitmap(Bitmap bitmap) {
    // The rendered page bitmap is drawn onto the cover, using the background, the stored cover
    // bitmap and the layout held by the page view.
    BookPageView2 pageView = ((BookPageView2) d);
    pageView.coverItem.drawCover(pageView.pageBackground, bitmap, pageView.coverBitmap, pageView.layout);
  }

  @Override
  public final void onLoadMoreRequested() {
    switch (c) {
      case 1: {
        CommentFragment fragment = (CommentFragment) d;
        CommentFragment.Companion companion = CommentFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Comments load with no offset argument; where the next page begins is left to the view
        // model.
        fragment.getViewModel().loadComments();
      } break;
      default: {
        ChapterSubscribeFragment fragment = (ChapterSubscribeFragment) d;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        List<Object> data = fragment.getAdapter().getData();
        Intrinsics.checkNotNullExpressionValue(data, "mAdapter.data");
        // The next chapter page is requested from an offset equal to the rows already shown; 15
        // loaded rows request offset 15.
        fragment.getViewModel().loadPage(data.size());
      } break;
    }
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    UserFeedBackFragment fragment = ((UserFeedBackFragment) d);
    UserFeedBackFragment.Companion companion = UserFeedBackFragment.Companion;
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    // The adapter's long item id is narrowed to int for the intent extra, so an id above the int
    // range would not survive the cast.
    int feedId = (int) fragment.adapter.getItemId(position);
    FeedBackDetailActivity.Companion detailCompanion = FeedBackDetailActivity.Companion;
    Context context = fragment.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    Intent intent = new Intent(context, FeedBackDetailActivity.class);
    intent.putExtra("feed_id", feedId);
    context.startActivity(intent);
  }

  @Override
  public final Object apply(Object value) {
    RankingViewModel viewModel = ((RankingViewModel) d);
    Throwable throwable = (Throwable) value;
    Intrinsics.checkNotNullParameter(viewModel, "this$0");
    Intrinsics.checkNotNullParameter(throwable, "it");
    // Stepping back only while above page 1 keeps the page at least 1. A failure on page 3 leaves
    // 2, so the next load asks for 3 again, while a failure on page 1 leaves it at 1.
    int page = viewModel.getPage();
    if (page > 1) {
      viewModel.setPage(page - 1);
    }
    // The throwable is turned into a numeric code, and the code and description are wrapped as an
    // error state instead of being rethrown.
    int code = com.elritix.common.transform.ExceptionTransform.INSTANCE.resolveError(throwable).getCode();
    String desc = androidx.recyclerview.widget.t_2.d(throwable, "desc");
    return new Resource<>(new LoadState.Error(code, desc));
  }

  @Override
  public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (c) {
      case 5: {
        ReadingPreferenceFragment fragment = ((ReadingPreferenceFragment) d);
        ReadingPreferenceFragment.Companion companion = ReadingPreferenceFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only the preference icon toggles. Any non-zero checked value becomes 0 and 0 becomes 1,
        // and then just that row is redrawn.
        if (view.getId() == R.id.iv_preferred) {
          Prefer item = (Prefer) fragment.getAdapter().getData().get(position);
          item.setChecked(((Prefer) fragment.getAdapter().getData().get(position)).isChecked() == 0 ? 1 : 0);
          fragment.getAdapter().notifyItemChanged(position);
        }
      } break;
      default: {
        SubscribeRecordFragment fragment = ((SubscribeRecordFragment) d);
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CostBook book = (CostBook) fragment.getAdapter().getData().get(position);
        // Discounted books ignore the click; any other book opens the chapter subscribe screen
        // with its id in the "book_id" extra.
        if (!book.isDiscount()) {
          ChapterSubscribeActivity.Companion companion = ChapterSubscribeActivity.Companion;
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          int bookId = book.getBookId();
          Intent intent = new Intent(context, ChapterSubscribeActivity.class);
          intent.putExtra("book_id", bookId);
          context.startActivity(intent);
        }
      } break;
    }
  }

  @Override
  public final Task then(Object result) {
    String token = ((String) d);
    TaskScheduler scheduler = ((TaskScheduler) result);
    com.google.firebase.messaging.a_2 holder = FirebaseMessaging.o;
    // A null scheduler result throws here before any message is queued.
    Objects.requireNonNull(scheduler);
    // Same flow as the "S" continuation, but this one marks the message with "U" for the token
    // held in d.
    final Task<Void> scheduleResult = scheduler.schedule(new TopicMessage("U", token));
    scheduler.syncIfNeeded();
    return scheduleResult;
  }

}

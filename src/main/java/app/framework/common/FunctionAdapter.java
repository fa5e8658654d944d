/*
 * Adapts one Kotlin Function1 to the RxJava Consumer, Function and Predicate interfaces, so a
 * single class serves many call sites, told apart by kind. accept passes the value on and ignores
 * the result. apply returns the result cast to the type that call site expects. test unboxes the
 * result as a Boolean. Each method reads kind on its own, so one number can mean different roles:
 * kind 3 is a plain consumer in accept, a SingleSource mapper in apply and a Boolean filter in
 * test.
 */
package app.framework.common;

import app.framework.common.ui.bookdetail.BookDetailFragment;
import app.framework.common.ui.bookdetail.CommentDialogFragment;
import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.bookdetail.topfans.TopFansFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.ChapterDownloadFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.feedback.detail.FeedBackDetailFragment;
import app.framework.common.ui.feedback.submit.SubmitFeedBackFragment;
import app.framework.common.ui.genre.more.GenreMoreFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.gift.reward.RewardFragment;
import app.framework.common.ui.history.HistoryFragment;
import app.framework.common.ui.home.HomeFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;

import com.elritix.data.network.model.PaymentResultModel;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import event.Resource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import group.deny.ad.manager.MaxAdManager;

import kotlin.text.Regex;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.model.Pagination;

/**
 * Implements all three interfaces at once, so an instance can go to any RxJava operator that takes
 * one of them; which method the operator calls decides how the result is treated, not kind alone.
 */
public final class FunctionAdapter implements Consumer, Function, Predicate {
   // Selects which call site this adapter was created for.
   public final int kind;
   /**
    * The wrapped lambda. Each branch of all three methods invokes it exactly once with the
    * incoming value. A null function is not caught by the constructor and only fails at the first
    * call.
    */
   public final Function1 function;

   /**
    * The parameter order is function then kind, although the fields are assigned kind first; no
    * kind is validated, so an unlisted value falls to each method's default.
    */
   public FunctionAdapter(Function1 function, int kind) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public void accept(Object o) {
      switch(this.kind) {
      case 0: {
         Function1 function = this.function;
         // checkNotNullParameter throws when the function is null, naming it "$tmp0" in the
         // message; because the field is final, a null given to the constructor fails here on
         // every call.
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 1: {
         Function1 function = this.function;
         // The companion is read into a local that is never passed on; the branch otherwise
         // matches case 0.
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 2: {
         Function1 function = this.function;
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 3: {
         Function1 function = this.function;
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 4: {
         Function1 function = this.function;
         BookDetailFragment.Companion companion = BookDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 5: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 6: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 7: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 8: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 9: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 10: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 11: {
         Function1 function = this.function;
         BookIndexFragment.Companion companion = BookIndexFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 12: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 13: {
         Function1 function = this.function;
         TopFansFragment.Companion companion = TopFansFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 14: {
         Function1 function = this.function;
         CommentFragment.Companion companion = CommentFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 15: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 16: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 17: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 18: {
         Function1 function = this.function;
         ChapterDownloadFragment.Companion companion = ChapterDownloadFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 19: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 20: {
         Function1 function = this.function;
         ChapterDownloadManageFragment.Companion companion = ChapterDownloadManageFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 21: {
         Function1 function = this.function;
         FeedBackDetailFragment.Companion companion = FeedBackDetailFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 22: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 23: {
         Function1 function = this.function;
         GenreMoreFragment.Companion companion = GenreMoreFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 24: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 25: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 26: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 27: {
         Function1 function = this.function;
         HistoryFragment.Companion companion = HistoryFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      case 28: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
         return;
      }
      // Takes any kind outside 0 to 28, such as -1 or 29, and behaves exactly like the numbered
      // cases.
      default: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         function.invoke(o);
      }
      }
   }

   @Override
   public Object apply(Object o) {
      switch(this.kind) {
      case 0: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         // Kind 0 must produce an Iterable; a function returning, say, a String for this kind
         // fails the cast.
         return (Iterable)function.invoke(o);
      }
      case 1: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (SingleSource)function.invoke(o);
      }
      case 2: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 4: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 6: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 7: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 8: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 9: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (SingleSource)function.invoke(o);
      }
      // Though it is written between cases, default only takes kinds that have no case here: 3, 5,
      // 10, anything below 0 and anything above 18. Those results are cast to SingleSource after
      // MaxAdManager.instance is read.
      default: {
         Function1 function = this.function;
         MaxAdManager manager = MaxAdManager.INSTANCE.getInstance();
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         // Kinds 3, 5 and 10 have their own branches in accept, yet used as a Function they land
         // here and must produce a SingleSource.
         return (SingleSource)function.invoke(o);
      }
      case 11: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         // Kind 11 is the only kind that yields a String.
         return (String)function.invoke(o);
      }
      case 12: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 13: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 14: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (Resource)function.invoke(o);
      }
      case 15: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (ObservableSource)function.invoke(o);
      }
      case 16: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (SingleSource)function.invoke(o);
      }
      case 17: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         // Kinds 17 and 18 hand back model objects directly rather than a Resource or a reactive
         // source.
         return (Pagination)function.invoke(o);
      }
      case 18: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return (PaymentResultModel)function.invoke(o);
      }
      }
   }

   @Override
   public boolean test(Object o) {
      switch(this.kind) {
      // Takes every kind except 3 and 5, for example 0 or 18. All three branches make the same
      // call; only case 3 also reads a static field.
      default: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         // For example, a function that always returns Boolean.TRUE keeps every item, while one
         // that returns null throws on the first item tested.
         return ((Boolean)function.invoke(o)).booleanValue();
      }
      case 3: {
         Function1 function = this.function;
         SubmitFeedBackFragment.Companion companion = SubmitFeedBackFragment.Companion;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return ((Boolean)function.invoke(o)).booleanValue();
      }
      case 5: {
         Function1 function = this.function;
         Intrinsics.checkNotNullParameter(function, "$tmp0");
         return ((Boolean)function.invoke(o)).booleanValue();
      }
      }
   }
}

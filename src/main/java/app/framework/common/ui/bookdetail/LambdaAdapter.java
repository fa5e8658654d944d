/*
 * Adapts a Kotlin one-argument function to RxJava 2's Consumer, Function and Predicate interfaces,
 * so one class can be passed wherever any of the three is expected. The caller picks the interface
 * by where it hands the adapter over, and the integer kind given at construction picks the branch
 * inside each method. Every branch invokes the same stored function with the incoming item. The
 * branches differ only in how they treat the result: accept drops it, apply casts it to a type
 * chosen by kind, and test casts it to Boolean and unboxes it. Both fields are final, so an
 * instance never changes after construction.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.bookdetail.index.BookIndexFragment;
import app.framework.common.ui.comment.CommentFragment;
import app.framework.common.ui.discover.DiscoverFragment;
import app.framework.common.ui.download.manage.ChapterDownloadManageFragment;
import app.framework.common.ui.exchange.ExchangeFragment;
import app.framework.common.ui.exclusive.ExclusiveFragment;
import app.framework.common.ui.feedback.user.UserFeedBackFragment;
import app.framework.common.ui.genre.GenreFragment;
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog;
import app.framework.common.ui.home.channel.ChannelRecommendFragment;

import app.model.Pagination;
import app.popup.model.UserActionDialogData;
import com.elritix.common.transform.ExceptionTransform;
import com.elritix.common.transform.RxStore;
import com.elritix.data.network.model.PaymentResultModel;
import event.Resource;
import reader.chapter.ChapterAction;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * No method checks that the kind suits the interface it is used through. Matching kind to
 * interface is up to whoever builds the adapter.
 */
public final class LambdaAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate {

    /* selects which wrapped lambda this adapter stands for */
    public final int kind;

    /**
     * The wrapped function; each branch of all three methods calls invoke on it exactly once, with
     * the incoming item.
     */
    public final kotlin.jvm.functions.Function1 function;

    /**
     * The arguments come as (function, kind), while the fields are set kind first; neither
     * assignment reads the other, so the order has no effect. Nothing is checked here, so a null
     * function only fails when a method runs.
     */
    public LambdaAdapter(kotlin.jvm.functions.Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Runs the function for its side effects and throws away whatever it returns. For example,
     * kind 5 and kind 99 both just call function.invoke(obj). The only visible outcomes are the
     * function's own effects or an exception it throws, which propagates to the RxJava caller.
     */
    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // Each branch body is the same apart from its local name, so kind has no effect on what
        // accept does. A new kind needs no case here, because the default branch already invokes
        // the function.
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function1 tmp0 = this.function;
                BookDetailFragment.Companion companion = BookDetailFragment.Companion;
                // Throws if the stored function is null, before invoke is reached; the same check
                // guards every branch in all three methods.
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The return value is ignored, so a function meant for apply or test can also be
                // used here.
                tmp0.invoke(obj);
                return;
            case 1:
                kotlin.jvm.functions.Function1 tmp02 = this.function;
                BookDetailFragment.Companion companion2 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                tmp02.invoke(obj);
                return;
            case 2:
                kotlin.jvm.functions.Function1 tmp03 = this.function;
                BookDetailFragment.Companion companion3 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                tmp03.invoke(obj);
                return;
            case 3:
                kotlin.jvm.functions.Function1 tmp04 = this.function;
                BookDetailFragment.Companion companion4 = BookDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
                tmp04.invoke(obj);
                return;
            case 4:
                kotlin.jvm.functions.Function1 tmp05 = this.function;
                Intrinsics.checkNotNullParameter(tmp05, "$tmp0");
                tmp05.invoke(obj);
                return;
            case 5:
                kotlin.jvm.functions.Function1 tmp06 = this.function;
                Intrinsics.checkNotNullParameter(tmp06, "$tmp0");
                tmp06.invoke(obj);
                return;
            case 6:
                kotlin.jvm.functions.Function1 tmp07 = this.function;
                Intrinsics.checkNotNullParameter(tmp07, "$tmp0");
                tmp07.invoke(obj);
                return;
            case 7:
                kotlin.jvm.functions.Function1 tmp08 = this.function;
                Intrinsics.checkNotNullParameter(tmp08, "$tmp0");
                tmp08.invoke(obj);
                return;
            case 8:
                kotlin.jvm.functions.Function1 tmp09 = this.function;
                BookIndexFragment.Companion companion5 = BookIndexFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp09, "$tmp0");
                tmp09.invoke(obj);
                return;
            case 9:
                kotlin.jvm.functions.Function1 tmp010 = this.function;
                Intrinsics.checkNotNullParameter(tmp010, "$tmp0");
                tmp010.invoke(obj);
                return;
            case 10:
                kotlin.jvm.functions.Function1 tmp011 = this.function;
                Intrinsics.checkNotNullParameter(tmp011, "$tmp0");
                tmp011.invoke(obj);
                return;
            case 11:
                kotlin.jvm.functions.Function1 tmp012 = this.function;
                Intrinsics.checkNotNullParameter(tmp012, "$tmp0");
                tmp012.invoke(obj);
                return;
            case 12:
                kotlin.jvm.functions.Function1 tmp013 = this.function;
                Intrinsics.checkNotNullParameter(tmp013, "$tmp0");
                tmp013.invoke(obj);
                return;
            case 13:
                kotlin.jvm.functions.Function1 tmp014 = this.function;
                Intrinsics.checkNotNullParameter(tmp014, "$tmp0");
                tmp014.invoke(obj);
                return;
            case 14:
                kotlin.jvm.functions.Function1 tmp015 = this.function;
                Intrinsics.checkNotNullParameter(tmp015, "$tmp0");
                tmp015.invoke(obj);
                return;
            case 15:
                kotlin.jvm.functions.Function1 tmp016 = this.function;
                Intrinsics.checkNotNullParameter(tmp016, "$tmp0");
                tmp016.invoke(obj);
                return;
            case 16:
                kotlin.jvm.functions.Function1 tmp017 = this.function;
                Intrinsics.checkNotNullParameter(tmp017, "$tmp0");
                tmp017.invoke(obj);
                return;
            case 17:
                kotlin.jvm.functions.Function1 tmp018 = this.function;
                ChapterDownloadManageFragment.Companion companion9 = ChapterDownloadManageFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp018, "$tmp0");
                tmp018.invoke(obj);
                return;
            case 18:
                kotlin.jvm.functions.Function1 tmp019 = this.function;
                Intrinsics.checkNotNullParameter(tmp019, "$tmp0");
                tmp019.invoke(obj);
                return;
            case 19:
                kotlin.jvm.functions.Function1 tmp020 = this.function;
                Intrinsics.checkNotNullParameter(tmp020, "$tmp0");
                tmp020.invoke(obj);
                return;
            case 20:
                kotlin.jvm.functions.Function1 tmp021 = this.function;
                ExclusiveFragment.Companion companion11 = ExclusiveFragment.Companion;
                Intrinsics.checkNotNullParameter(tmp021, "$tmp0");
                tmp021.invoke(obj);
                return;
            case 21:
                kotlin.jvm.functions.Function1 tmp022 = this.function;
                Intrinsics.checkNotNullParameter(tmp022, "$tmp0");
                tmp022.invoke(obj);
                return;
            case 22:
                kotlin.jvm.functions.Function1 tmp023 = this.function;
                Intrinsics.checkNotNullParameter(tmp023, "$tmp0");
                tmp023.invoke(obj);
                return;
            case 23:
                kotlin.jvm.functions.Function1 tmp024 = this.function;
                Intrinsics.checkNotNullParameter(tmp024, "$tmp0");
                tmp024.invoke(obj);
                return;
            case 24:
                kotlin.jvm.functions.Function1 tmp025 = this.function;
                Intrinsics.checkNotNullParameter(tmp025, "$tmp0");
                tmp025.invoke(obj);
                return;
            case 25:
                kotlin.jvm.functions.Function1 tmp026 = this.function;
                Intrinsics.checkNotNullParameter(tmp026, "$tmp0");
                tmp026.invoke(obj);
                return;
            case 26:
                kotlin.jvm.functions.Function1 tmp027 = this.function;
                Intrinsics.checkNotNullParameter(tmp027, "$tmp0");
                tmp027.invoke(obj);
                return;
            case 27:
                kotlin.jvm.functions.Function1 tmp028 = this.function;
                Intrinsics.checkNotNullParameter(tmp028, "$tmp0");
                tmp028.invoke(obj);
                return;
            case 28:
                kotlin.jvm.functions.Function1 tmp029 = this.function;
                Intrinsics.checkNotNullParameter(tmp029, "$tmp0");
                tmp029.invoke(obj);
                return;
            // Kinds above 28, and negative kinds, land here and behave just like the numbered
            // cases.
            default:
                kotlin.jvm.functions.Function1 tmp030 = this.function;
                Intrinsics.checkNotNullParameter(tmp030, "$tmp0");
                tmp030.invoke(obj);
                return;
        }
    }

    /**
     * Returns the function's result after a runtime cast chosen by kind. The cast only checks the
     * type and returns the same object, and a null result passes every cast unchanged. Kinds 1, 9,
     * 13, 16 and 18, any kind from 21 up, and any kind below 0 have no case of their own and go to
     * the default branch.
     */
    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                kotlin.jvm.functions.Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // Kinds 0, 2, 11, 14 and 17 return io.reactivex.SingleSource values. Kind 3 returns io.reactivex.CompletableSource and kind 7
                // returns io.reactivex.ObservableSource.
                return (io.reactivex.SingleSource) tmp0.invoke(obj);
            case 2:
                kotlin.jvm.functions.Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return (io.reactivex.SingleSource) tmp02.invoke(obj);
            case 3:
                kotlin.jvm.functions.Function1 tmp03 = this.function;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                return (io.reactivex.CompletableSource) tmp03.invoke(obj);
            // Kinds 4, 5, 6, 12 and 15 expect the function to yield a Resource. For example, with
            // kind 5, apply(x) returns (Resource) function.invoke(x), and a result of any other
            // type throws ClassCastException.
            case 4:
                kotlin.jvm.functions.Function1 tmp04 = this.function;
                Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
                return (Resource) tmp04.invoke(obj);
            case 5:
                kotlin.jvm.functions.Function1 tmp05 = this.function;
                Intrinsics.checkNotNullParameter(tmp05, "$tmp0");
                return (Resource) tmp05.invoke(obj);
            case 6:
                kotlin.jvm.functions.Function1 tmp06 = this.function;
                Intrinsics.checkNotNullParameter(tmp06, "$tmp0");
                return (Resource) tmp06.invoke(obj);
            case 7:
                kotlin.jvm.functions.Function1 tmp07 = this.function;
                Intrinsics.checkNotNullParameter(tmp07, "$tmp0");
                return (io.reactivex.ObservableSource) tmp07.invoke(obj);
            // Kind 8 expects a List. The cast is to the raw List type, so the element types are
            // not checked.
            case 8:
                kotlin.jvm.functions.Function1 tmp08 = this.function;
                Intrinsics.checkNotNullParameter(tmp08, "$tmp0");
                return (List) tmp08.invoke(obj);
            // Kind 10 expects a ChapterAction.
            case 10:
                kotlin.jvm.functions.Function1 tmp010 = this.function;
                Intrinsics.checkNotNullParameter(tmp010, "$tmp0");
                return (ChapterAction) tmp010.invoke(obj);
            case 11:
                kotlin.jvm.functions.Function1 tmp011 = this.function;
                Intrinsics.checkNotNullParameter(tmp011, "$tmp0");
                return (io.reactivex.SingleSource) tmp011.invoke(obj);
            case 12:
                kotlin.jvm.functions.Function1 tmp012 = this.function;
                Intrinsics.checkNotNullParameter(tmp012, "$tmp0");
                return (Resource) tmp012.invoke(obj);
            case 14:
                kotlin.jvm.functions.Function1 tmp014 = this.function;
                Intrinsics.checkNotNullParameter(tmp014, "$tmp0");
                return (io.reactivex.SingleSource) tmp014.invoke(obj);
            case 15:
                kotlin.jvm.functions.Function1 tmp015 = this.function;
                Intrinsics.checkNotNullParameter(tmp015, "$tmp0");
                return (Resource) tmp015.invoke(obj);
            case 17:
                kotlin.jvm.functions.Function1 tmp017 = this.function;
                ExceptionTransform instance = ExceptionTransform.INSTANCE;
                Intrinsics.checkNotNullParameter(tmp017, "$tmp0");
                return (io.reactivex.SingleSource) tmp017.invoke(obj);
            // Kind 19 expects a Pagination, and kind 20 expects a PaymentResultModel.
            case 19:
                kotlin.jvm.functions.Function1 tmp019 = this.function;
                Intrinsics.checkNotNullParameter(tmp019, "$tmp0");
                return (Pagination) tmp019.invoke(obj);
            case 20:
                kotlin.jvm.functions.Function1 tmp020 = this.function;
                Intrinsics.checkNotNullParameter(tmp020, "$tmp0");
                return (PaymentResultModel) tmp020.invoke(obj);
            // Any kind not matched above, for example 18 or 25, has its result cast to
            // UserActionDialogData, so a result of another type throws ClassCastException here.
            default:
                kotlin.jvm.functions.Function1 tmp021 = this.function;
                Intrinsics.checkNotNullParameter(tmp021, "$tmp0");
                return (UserActionDialogData) tmp021.invoke(obj);
        }
    }

    /**
     * Uses the function as a predicate by casting its result to Boolean and unboxing it. Every
     * branch does the same work, so the outcome never depends on kind. A result that is not a
     * Boolean throws ClassCastException, and a null result throws NullPointerException on
     * unboxing.
     */
    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        switch (this.kind) {
            case 1:
                kotlin.jvm.functions.Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // With kind 1, a function that returns Boolean.FALSE makes test return false, so
                // an RxJava filter using this adapter drops that item; Boolean.TRUE lets it
                // through.
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            case 9:
                kotlin.jvm.functions.Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
            case 13:
                kotlin.jvm.functions.Function1 tmp03 = this.function;
                Intrinsics.checkNotNullParameter(tmp03, "$tmp0");
                return ((Boolean) tmp03.invoke(obj)).booleanValue();
            case 16:
                kotlin.jvm.functions.Function1 tmp04 = this.function;
                Intrinsics.checkNotNullParameter(tmp04, "$tmp0");
                return ((Boolean) tmp04.invoke(obj)).booleanValue();
            // Kind 0, and every kind other than 1, 9, 13 and 16, ends up here.
            default:
                kotlin.jvm.functions.Function1 tmp05 = this.function;
                RxStore placeholder = RxStore.INSTANCE;
                Intrinsics.checkNotNullParameter(tmp05, "$tmp0");
                return ((Boolean) tmp05.invoke(obj)).booleanValue();
        }
    }
}

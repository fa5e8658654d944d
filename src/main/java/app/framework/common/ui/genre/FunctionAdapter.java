/*
 * Adapts a Kotlin one-argument function to the RxJava Function, Predicate and Consumer interfaces,
 * so a single lambda can be passed to operators such as map, filter or subscribe. Each instance
 * holds one function and an int kind, both fixed at construction. apply, test and accept each
 * forward their argument to that function and return, unbox or discard its result. The null check
 * on the function runs on every call, so a null function fails at the first emission rather than
 * at construction.
 */
package app.framework.common.ui.genre;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.elritix.data.network.model.DedicatedDataModel;

import app.comment.PostCommentResult;

import event.Resource;

import kotlin.jvm.functions.Function1;

import app.reader.gift2.LogEntry;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import app.model.Pagination;

/**
 * Wraps one Function1 so it can be passed where a Function, Predicate or Consumer is
 * expected. kind only changes the cast applied to the result in apply; test and accept behave the
 * same for every kind.
 */
public final class FunctionAdapter implements Function, Predicate, Consumer {
    /**
     * Values 0 to 8 and 10 to 14 have their own apply branch; any other value, including 9, falls
     * to apply's default List cast.
     */
    public final int kind;
    /**
     * Final and never replaced; every method checks it for null before invoking it.
     */
    public final Function1 function;
    /**
     * Stores both values without checking them, so a bad kind or a null function only shows up
     * when a method is called.
     */
    public FunctionAdapter(Function1 function, int i) {
        this.kind = i;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {
        // The casts check only the runtime type: a result of another type throws
        // ClassCastException, while a null result passes every cast and is returned as null.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // The check names $tmp0, so a null function is reported under that name in the
                // exception message.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // Kinds 0 to 5 and 8 expect the function to return a Resource.
                return (Resource) function1.invoke(obj);
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return (Resource) function12.invoke(obj);
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return (Resource) function13.invoke(obj);
            case 3:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return (Resource) function14.invoke(obj);
            case 4:
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return (Resource) function15.invoke(obj);
            case 5:
                Function1 function16 = this.function;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                return (Resource) function16.invoke(obj);
            case 6:
                Function1 function17 = this.function;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                // Kinds 6 and 7 expect a List, as the default branch does.
                return (List) function17.invoke(obj);
            case 7:
                Function1 function18 = this.function;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                return (List) function18.invoke(obj);
            case 8:
                Function1 function19 = this.function;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                return (Resource) function19.invoke(obj);
            case 10:
                Function1 function111 = this.function;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                // Kind 10 expects a PostCommentResult, 11 a DedicatedDataModel, 13 a LogEntry and
                // 14 a Pagination.
                return (PostCommentResult) function111.invoke(obj);
            case 11:
                Function1 function112 = this.function;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                return (DedicatedDataModel) function112.invoke(obj);
            case 12:
                Function1 function113 = this.function;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                // Kind 12 returns the result without any cast, so whatever the function produces
                // passes through.
                return function113.invoke(obj);

            case 13:
                Function1 function114 = this.function;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                return (LogEntry) function114.invoke(obj);
            case 14:
                Function1 function115 = this.function;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                return (Pagination) function115.invoke(obj);
            // Reached for kind 9, for every kind of 15 or above such as the 18 used in accept, and
            // for negative kinds; all of them expect a List.
            default:
                Function1 function116 = this.function;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                return (List) function116.invoke(obj);
        }
    }

    @Override
    public boolean test(Object obj) {
        Function1 function1 = this.function;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // The result is unboxed as a Boolean: a non-Boolean result throws ClassCastException and a
        // null result throws NullPointerException, and either exception propagates to the caller.
        return ((Boolean) function1.invoke(obj)).booleanValue();
    }

    @Override
    public void accept(Object obj) {
        // Whatever the function returns is discarded here; any exception it throws propagates to
        // the caller unchanged.
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.function;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.function;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.function;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.function;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.function;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
            // Kinds 9 and 18 share this branch.
            case 18:
                Function1 function110 = this.function;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 10:
                Function1 function111 = this.function;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 11:
                Function1 function112 = this.function;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                function112.invoke(obj);
                return;
            case 12:
                Function1 function113 = this.function;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 13:
                Function1 function114 = this.function;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 14:
                Function1 function115 = this.function;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            // Kinds 15 to 17 and 19 to 28 each have a branch here, although apply sends them all
            // to its List default.
            case 15:
                Function1 function116 = this.function;
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
            case 16:
                Function1 function117 = this.function;
                Intrinsics.checkNotNullParameter(function117, "$tmp0");
                function117.invoke(obj);
                return;
            case 17:
                Function1 function118 = this.function;
                Intrinsics.checkNotNullParameter(function118, "$tmp0");
                function118.invoke(obj);
                return;
            case 19:
                Function1 function119 = this.function;
                Intrinsics.checkNotNullParameter(function119, "$tmp0");
                function119.invoke(obj);
                return;
            case 20:
                Function1 function120 = this.function;
                Intrinsics.checkNotNullParameter(function120, "$tmp0");
                function120.invoke(obj);
                return;
            case 21:
                Function1 function121 = this.function;
                Intrinsics.checkNotNullParameter(function121, "$tmp0");
                function121.invoke(obj);
                return;
            case 22:
                Function1 function122 = this.function;
                Intrinsics.checkNotNullParameter(function122, "$tmp0");
                function122.invoke(obj);
                return;
            case 23:
                Function1 function123 = this.function;
                Intrinsics.checkNotNullParameter(function123, "$tmp0");
                function123.invoke(obj);
                return;
            case 24:
                Function1 function124 = this.function;
                Intrinsics.checkNotNullParameter(function124, "$tmp0");
                function124.invoke(obj);
                return;
            case 25:
                Function1 function125 = this.function;
                Intrinsics.checkNotNullParameter(function125, "$tmp0");
                function125.invoke(obj);
                return;
            case 26:
                Function1 function126 = this.function;
                Intrinsics.checkNotNullParameter(function126, "$tmp0");
                function126.invoke(obj);
                return;
            case 27:
                Function1 function127 = this.function;
                Intrinsics.checkNotNullParameter(function127, "$tmp0");
                function127.invoke(obj);
                return;
            case 28:
                Function1 function128 = this.function;
                Intrinsics.checkNotNullParameter(function128, "$tmp0");
                function128.invoke(obj);
                return;
            // Covers kind 29 and above, and negative kinds.
            default:
                Function1 function129 = this.function;
                Intrinsics.checkNotNullParameter(function129, "$tmp0");
                function129.invoke(obj);
                return;
        }
    }
}

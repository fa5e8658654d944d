/*
 * Adapts one callback to three RxJava roles. As a Function, apply returns the callback's result.
 * As a Predicate, test casts that result to a boolean. As a Consumer, accept invokes the callback
 * and drops its result. The variant field chooses a switch branch, but every branch ends in the
 * same invoke(value) call, and two branches first read a fragment companion. Both fields are final
 * and are set only by the constructor.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.rewards.RewardsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Because the class implements Function, Predicate and Consumer together, one instance can be
 * handed to any operator that expects one of the three.
 */
public final class RxCallbackAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate, io.reactivex.functions.Consumer {

    // Selects which of the merged callbacks this instance stands for.
    public final int variant;
    /**
     * Every call goes to this field. Nothing checks it for null, so a null callback throws
     * NullPointerException on the first accept, apply or test.
     */
    public final l_2 callback;

    @Override
    public void accept(Object value) {
        RewardsFragment.Companion companion;
        // Variant 0 and every other value take the same path: the callback runs and its return
        // value is discarded.
        switch (variant) {
            case 0: {
                l_2 function1 = callback;
                function1.invoke(value);
                break;
            }
            default: {
                l_2 function1 = callback;
                // Reading a static field of RewardsFragment initializes that class if it was not
                // initialized yet. The value read is not passed on.
                companion = RewardsFragment.COMPANION;
                function1.invoke(value);
                break;
            }
        }
    }

    @Override
    public Object apply(Object value) {
        // Every branch returns the callback's result unchanged. A variant with no case, such as 9
        // or 23, falls to default and behaves the same.
        switch (variant) {
            case 0: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 1: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 2: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 3: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 4: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 5: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 6: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 7: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 8: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 10: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 11: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 12: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 13: {
                // As in accept's default branch, this static read can trigger
                // CommentFloatFragment's class initialization before the callback runs.
                CommentFloatFragment.CommentFloatCompanion commentFloatCompanion = CommentFloatFragment.COMPANION;
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 14: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 15: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 16: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 17: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 18: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 19: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 20: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 21: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            case 22: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
            default: {
                l_2 function1 = callback;
                return function1.invoke(value);
            }
        }
    }

    @Override
    public boolean test(Object value) {
        l_2 function1 = callback;
        // The result is cast to Boolean and unboxed. A non-Boolean result throws
        // ClassCastException, and a null result throws NullPointerException. Variant plays no part
        // here.
        return (Boolean) function1.invoke(value);
    }

    /**
     * Both values are stored as given, with no range check on variant.
     */
    public RxCallbackAdapter(l_2 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }
}

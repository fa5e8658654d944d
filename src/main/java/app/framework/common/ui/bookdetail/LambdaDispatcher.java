/*
 * Adapts one stored one-argument function to three callback methods, so one object can be handed
 * to code that expects a consumer, a mapping function or a predicate. Each method reads the final
 * function field and calls it with the incoming argument, passed on unchanged: accept drops the
 * result, apply returns it, and test unboxes it as a Boolean. The kind value only picks a switch
 * branch. In every method each branch ends in the same call, so the value that is passed on or
 * returned does not depend on kind. Both fields are set once in the constructor and never change,
 * so an instance can be reused for any number of calls.
 */
package app.framework.common.ui.bookdetail;

import app.framework.common.ui.library.LibraryFragment;
import app.framework.common.ui.main.MainFragment;
import app.framework.common.ui.mine.MineFragment;
import app.framework.common.ui.payment.PaymentFragment;
import app.framework.common.ui.profile.nickname.NickNameFragment;
import app.framework.common.ui.reader.dialog.comment.CommentFloatFragment;
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog;
import app.framework.common.ui.reader.end.EndFragment;

import com.elritix.common.transform.ExceptionTransform;

import kotlin.text.Regex;

// Wraps a function for several callback interfaces; kind tells which call site it serves.
public final class LambdaDispatcher implements cb.SchedulerHook, cb.ValuePredicate, cb.Consumer {
    /**
     * Selects a branch in each method. Any int is accepted, and a value with no matching case goes
     * to the default branch, which makes the same call as the others.
     */
    public final int kind;
    /**
     * Called with the raw Object argument. No cast or type check is made here, so the argument's
     * type must suit whatever the function itself expects.
     */
    public final pb.Function1 function;

    /**
     * Any value the function returns is discarded. Exceptions thrown by the function propagate
     * straight to the caller, because nothing here catches them.
     */
    @Override
    public void accept(Object p0) {
        pb.Function1 tmp0 = function;
        // Cases run from 0 to 28, plus a default. For example, kind 40 reaches the default branch
        // and still invokes the function once with p0.
        switch (kind) {
            case 0: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 1: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 2: {
                int flag = LibraryFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 3: {
                int flag = LibraryFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 4: {
                int flag = LibraryFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 5: {
                int flag = LibraryFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 6: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 7: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 8: {
                int flag = MainFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 9: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 10: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 11: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 12: {
                int flag = MineFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 13: {
                int flag = MineFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 14: {
                int flag = MineFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 15: {
                PaymentFragment.Companion companion = PaymentFragment.Companion;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 16: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 17: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 18: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 19: {
                int flag = NickNameFragment.initFlag;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 20: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 21: {
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 22: {
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 23: {
                Regex regex = CommentsListDialog.regex;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 24: {
                Regex regex = CommentsListDialog.regex;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 25: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 26: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 27: {
                EndFragment.Companion companion = EndFragment.Companion;
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            case 28: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
            default: {
                ((pb.Function1) tmp0).invoke(p0);
                return;
            }
        }
    }

    /**
     * Returns exactly what the function returns, including null, with no conversion or wrapping.
     */
    @Override
    public Object apply(Object p0) {
        pb.Function1 tmp0 = function;
        // Kinds 5, 8, 11 and 12, and all values above 19, have no case here and take the default
        // branch. That branch makes the same call, so they still return the function's result.
        switch (kind) {
            case 0: {
                CommentDialogFragment.Companion companion = CommentDialogFragment.Companion;
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 1: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 2: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 3: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 4: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 6: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 7: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 9: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 10: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 13: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 14: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 15: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 16: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 17: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 18: {
                ExceptionTransform transform = ExceptionTransform.instance;
                return ((pb.Function1) tmp0).invoke(p0);
            }
            case 19: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
            default: {
                return ((pb.Function1) tmp0).invoke(p0);
            }
        }
    }

    /**
     * The function's result is cast to Boolean and then unboxed. A null result therefore throws
     * NullPointerException, and a non-Boolean result throws ClassCastException.
     */
    @Override
    public boolean test(Object p0) {
        pb.Function1 tmp0 = function;
        // Only kinds 5, 8 and 11 have their own case. Every other kind, including 0, uses the
        // default branch, which makes the same call.
        switch (kind) {
            case 5: {
                return ((Boolean) ((pb.Function1) tmp0).invoke(p0)).booleanValue();
            }
            case 8: {
                int flag = LibraryFragment.initFlag;
                return ((Boolean) ((pb.Function1) tmp0).invoke(p0)).booleanValue();
            }
            case 11: {
                CommentFloatFragment.Companion companion = CommentFloatFragment.Companion;
                return ((Boolean) ((pb.Function1) tmp0).invoke(p0)).booleanValue();
            }
            default: {
                Regex regex = CommentsListDialog.regex;
                return ((Boolean) ((pb.Function1) tmp0).invoke(p0)).booleanValue();
            }
        }
    }

    /**
     * The function comes first and kind second. Neither argument is checked, so a null function is
     * stored as given and only fails with NullPointerException when one of the three methods first
     * calls it.
     */
    public LambdaDispatcher(pb.Function1 function1, int kind) {
        this.kind = kind;
        function = function1;
    }

}

/*
 * Wraps one function object behind two callback interfaces: accept, which returns nothing, and
 * apply, which returns a value. An integer fixed at construction picks the branch. Branch 0 of
 * accept hands the function and value to SubscribeViewModel$observerCount$disposable$1.acceptNext.
 * Every other accept branch invokes the function with the incoming object and drops the result.
 * The apply branches invoke the function and cast its result to the type the caller expects.
 */
package app.framework.common.ui.reader;

import java.util.List;

import kotlinx.coroutines.d0_2;

public final class ReaderCallbackAdapter implements cb.g_2, cb.i_2 {
    /**
     * accept has explicit cases 0 to 6 and apply has cases 0 and 1. Any other value takes the
     * default branch, which in apply returns a List.
     */
    public final int switchingField;
    public final pb.l_2 function;

    public ReaderCallbackAdapter(pb.l_2 function, int switchingField) {
        this.switchingField = switchingField;
        this.function = function;
    }

    @Override
    public void accept(Object obj) {
        switch (this.switchingField) {
            case 0:
                SubscribeViewModel$observerCount$disposable$1.acceptNext(this.function, obj);
                return;
            case 1: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 2: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 3: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 5: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 6: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.switchingField) {
            case 0: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                // A non-null result that is not a ya.w_2 makes this cast throw ClassCastException.
                // Apply cases 0 and 1 behave identically.
                return (ya.w_2) function.invoke(obj);
            }
            case 1: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                return (ya.w_2) function.invoke(obj);
            }
            default: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                // For any mode other than 0 or 1, the function must return a List or null, or the
                // cast fails.
                return (List) function.invoke(obj);
            }
        }
    }
}

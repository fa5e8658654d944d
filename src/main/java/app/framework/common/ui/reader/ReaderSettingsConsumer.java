/*
 * Consumer wrapper around one function object, with an integer fixed at construction choosing the
 * branch. Branch 0 passes the function and the value to
 * SubscribeViewModel$observerCount$disposable$1.acceptError. Every other value, including those
 * handled by the default, invokes the function with the incoming object and ignores what it
 * returns.
 */
package app.framework.common.ui.reader;

import kotlinx.coroutines.d0_2;

public final class ReaderSettingsConsumer implements cb.g_2 {
    /**
     * Values 0 to 9 have explicit cases. Anything else, including negative numbers, falls to the
     * default, which acts like cases 1 to 9.
     */
    public final int switchingField;
    public final pb.l_2 function;

    public ReaderSettingsConsumer(pb.l_2 function, int switchingField) {
        this.switchingField = switchingField;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.switchingField) {
            case 0:
                // Unlike the other branches, this one does not invoke the function here. It passes
                // both the function and the value to acceptError.
                SubscribeViewModel$observerCount$disposable$1.acceptError(this.function, obj);
                return;
            case 1: {
                pb.l_2 function = this.function;
                d0_2.k(function, "$tmp0");
                // accept returns void, so the result of invoke is discarded in every direct
                // branch.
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
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 4: {
                pb.l_2 function = this.function;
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
            case 7: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 8: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            case 9: {
                pb.l_2 function = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
            default: {
                pb.l_2 function = this.function;
                int i = ReaderSettingView.DEFAULT;
                d0_2.k(function, "$tmp0");
                function.invoke(obj);
                return;
            }
        }
    }
}

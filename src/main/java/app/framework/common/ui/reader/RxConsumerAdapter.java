/*
 * Rx consumer that hands each emitted value to one Kotlin Function1. Branch 0 passes the function
 * and the value to a static helper of BookReaderViewModel's catalog action. Every other branch
 * passes the function to kotlinx.coroutines.d0_2.k and then invokes it with the value, discarding
 * the result.
 */
package app.framework.common.ui.reader;

import pb.Function1;

// One consumer class standing for several lambdas; type selects which one.
public final class RxConsumerAdapter implements cb.Consumer {

    /**
     * Only 0 takes a distinct path. Every other value ends in the same call pattern.
     */
    public final int type;

    /**
     * In every branch except 0, the wrapped function's return value is ignored.
     */
    public final Function1 function;

    public RxConsumerAdapter(Function1 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // This is the only branch that does not call invoke here. The helper receives both
                // the function and the value.
                BookReaderViewModel$catalogAction$disposable$1.b(this.function, obj);
                return;
            case 1:
                Function1 function1 = this.function;
                int i = BatchSubscribeFragment.ZERO_VALUE;
                kotlinx.coroutines.d0_2.k(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 2:
                Function1 function12 = this.function;
                kotlinx.coroutines.d0_2.k(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 3:
                Function1 function13 = this.function;
                kotlinx.coroutines.d0_2.k(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 4:
                Function1 function14 = this.function;
                kotlinx.coroutines.d0_2.k(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 5:
                Function1 function15 = this.function;
                kotlinx.coroutines.d0_2.k(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 6:
                Function1 function16 = this.function;
                kotlinx.coroutines.d0_2.k(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 7:
                Function1 function17 = this.function;
                kotlinx.coroutines.d0_2.k(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 8:
                Function1 function18 = this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 9:
                Function1 function19 = this.function;
                ReaderFragment.Companion companion2 = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function19, "$tmp0");
                function19.invoke(obj);
                return;
            // The default covers every value not listed above, including negatives and anything
            // above 9.
            default:
                Function1 function110 = this.function;
                ReaderFragment.Companion companion3 = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function110, "$tmp0");
                function110.invoke(obj);
                return;
        }
    }
}

/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer that carries an integer index fixed
 * at construction. accept switches on that index, but each of the 29 numbered cases and the
 * default pass the received value to the stored function and discard its result. Any index,
 * negative or above 28 included, therefore gives the same behavior. Both fields are final, so one
 * instance always forwards to the same function.
 */
package app.framework.common;

public final class IndexedConsumerAdapter implements io.reactivex.functions.Consumer {
    /**
     * Selector read by accept; values 0 to 28 have their own case and every other value goes to
     * default, with identical effect.
     */
    public final int index;
    /**
     * Target of every accept call; if it is null, the failure appears only when accept runs, as a
     * NullPointerException on invoke.
     */
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public final void accept(Object p0) {
        // The value returned by invoke is dropped in every branch, since Consumer.accept returns
        // nothing.
        int i = this.index;
        kotlin.jvm.functions.Function1 function1 = this.function;
        switch(i) {
            case 0:
                function1.invoke(p0);
                return;
            case 1:
                function1.invoke(p0);
                return;
            case 2:
                function1.invoke(p0);
                return;
            case 3:
                function1.invoke(p0);
                return;
            case 4:
                function1.invoke(p0);
                return;
            case 5:
                function1.invoke(p0);
                return;
            case 6:
                function1.invoke(p0);
                return;
            case 7:
                function1.invoke(p0);
                return;
            case 8:
                function1.invoke(p0);
                return;
            case 9:
                function1.invoke(p0);
                return;
            case 10:
                function1.invoke(p0);
                return;
            case 11:
                function1.invoke(p0);
                return;
            case 12:
                function1.invoke(p0);
                return;
            case 13:
                function1.invoke(p0);
                return;
            case 14:
                function1.invoke(p0);
                return;
            case 15:
                function1.invoke(p0);
                return;
            case 16:
                function1.invoke(p0);
                return;
            case 17:
                function1.invoke(p0);
                return;
            case 18:
                function1.invoke(p0);
                return;
            case 19:
                function1.invoke(p0);
                return;
            case 20:
                function1.invoke(p0);
                return;
            case 21:
                function1.invoke(p0);
                return;
            case 22:
                function1.invoke(p0);
                return;
            case 23:
                function1.invoke(p0);
                return;
            case 24:
                function1.invoke(p0);
                return;
            case 25:
                function1.invoke(p0);
                return;
            case 26:
                function1.invoke(p0);
                return;
            case 27:
                function1.invoke(p0);
                return;
            case 28:
                function1.invoke(p0);
                return;
            default:
                function1.invoke(p0);
                return;
        }
    }

    /**
     * Arguments come function first, index second, the reverse of the field order.
     */
    public IndexedConsumerAdapter(kotlin.jvm.functions.Function1 function1, int _index) {
        this.index = _index;
        this.function = function1;
    }
}

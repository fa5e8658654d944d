/*
 * Wraps one Kotlin one-argument function so the same instance can act as an RxJava Consumer,
 * Function or Predicate, with an integer index fixed at construction. Each of the three methods
 * switches on the index, yet every branch, default included, calls the stored function with the
 * input, so the index never changes the result. accept drops the function's result, apply returns
 * it unchanged, and test casts it to Boolean and unboxes it.
 */
package app.framework.common;

public final class IndexedFunctionAdapter implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    /**
     * One selector shared by accept, apply and test; no index value skips the call to the
     * function.
     */
    public final int index;
    public final kotlin.jvm.functions.Function1 function;

    @Override
    public void accept(Object p0) {
        // In accept, the numbered cases 0 to 28 and default all invoke the function and return
        // without using its result.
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

    @Override
    public Object apply(Object p0) {
        // apply has no case 2 or 15, so those indexes reach default, which invokes the function in
        // the same way; the function's result, null included, is returned as is.
        int i = this.index;
        kotlin.jvm.functions.Function1 function1 = this.function;
        switch(i) {
            case 0:
                return function1.invoke(p0);
            case 1:
                return function1.invoke(p0);
            case 3:
                return function1.invoke(p0);
            case 4:
                return function1.invoke(p0);
            case 5:
                return function1.invoke(p0);
            case 6:
                return function1.invoke(p0);
            case 7:
                return function1.invoke(p0);
            case 8:
                return function1.invoke(p0);
            case 9:
                return function1.invoke(p0);
            case 10:
                return function1.invoke(p0);
            case 11:
                return function1.invoke(p0);
            case 12:
                return function1.invoke(p0);
            case 13:
                return function1.invoke(p0);
            case 14:
                return function1.invoke(p0);
            case 16:
                return function1.invoke(p0);
            case 17:
                return function1.invoke(p0);
            case 18:
                return function1.invoke(p0);
            case 19:
                return function1.invoke(p0);
            case 20:
                return function1.invoke(p0);
            default:
                return function1.invoke(p0);
        }
    }

    /**
     * test casts the result to Boolean and unboxes it, so a function returning null fails with
     * NullPointerException and one returning a non-Boolean fails with ClassCastException; a
     * function returning the string "yes" throws instead of giving false.
     */
    @Override
    public boolean test(Object p0) {
        int i = this.index;
        kotlin.jvm.functions.Function1 function1 = this.function;
        // Only indexes 2 and 15 are listed, and they share one path with default, so test answers
        // the same way for every index.
        switch(i) {
            case 2:
                return (Boolean) function1.invoke(p0);
            case 15:
                return (Boolean) function1.invoke(p0);
            default:
                return (Boolean) function1.invoke(p0);
        }
    }

    /**
     * Function comes first and index second; neither is checked, so a null function surfaces only
     * on the first accept, apply or test.
     */
    public IndexedFunctionAdapter(kotlin.jvm.functions.Function1 function1, int _index) {
        this.index = _index;
        this.function = function1;
    }
}

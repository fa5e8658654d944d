package app.framework.common.ui.reader;

import group.deny.app.reader.BookPageView2;

import java.util.List;

/** Adapts a single-argument function to the predicate and mapping interfaces. */
public final class FunctionPredicateAdapter implements io.reactivex.functions.Predicate, io.reactivex.functions.Function, BookPageView2.MenuAreaClickListener {
    /**
     * Must hold a pb.l_2. test casts its result to Boolean and apply casts it to List, so any
     * other result type throws ClassCastException.
     */
    public final Object function;

    public FunctionPredicateAdapter(Object obj) {
        this.function = obj;
    }

    /** The page view reaches the reader fragment it was made with through this. */
    public Object getOwner() {
        return function;
    }

    @Override
    public final boolean test(Object obj) {
        kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) this.function;
        return (Boolean) function.invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) this.function;
        return (List) function.invoke(obj);
    }
}

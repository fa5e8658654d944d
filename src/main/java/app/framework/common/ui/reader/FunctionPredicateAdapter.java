package app.framework.common.ui.reader;

import group.deny.app.reader.BookPageView2;

import java.util.List;

/** Adapts a single-argument function to the predicate and mapping interfaces. */
public final class FunctionPredicateAdapter implements cb.k_2, cb.i_2, BookPageView2.MenuAreaClickListener {
    /**
     * Must hold a pb.l_2. test casts its result to Boolean and apply casts it to List, so any
     * other result type throws ClassCastException.
     */
    public final Object function;

    public FunctionPredicateAdapter(Object obj) {
        this.function = obj;
    }

    @Override
    public final boolean test(Object obj) {
        pb.l_2 function = (pb.l_2) this.function;
        return (Boolean) function.invoke(obj);
    }

    @Override
    public final Object apply(Object obj) {
        pb.l_2 function = (pb.l_2) this.function;
        return (List) function.invoke(obj);
    }
}

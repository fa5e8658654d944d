/*
 * Rx mapping adapter around one function object stored as kotlin.a_2. The one-argument apply casts
 * the result to what each branch expects: a Resource, a Boolean, a List or a Mapper. Branch 0
 * delegates to a catalog action helper instead. The three-argument apply ignores type and treats
 * the same object as a CommentClickAction that combines three values into a BookExtension.
 */
package app.framework.common.ui.reader;

import java.util.List;

import event.Resource;

import pb.CommentClickAction;
import pb.Function1;

import app.model.BookExtension;

import ya.Mapper;

// One class standing for several mapping lambdas; type selects which one.
public final class RxFunctionAdapter implements cb.SchedulerHook, cb.Function3 {

    public final int type;

    /**
     * Cast in each method, so it must be a Function1 for the one-argument apply and a
     * CommentClickAction for the three-argument apply. A mismatch fails with ClassCastException at
     * the first emission.
     */
    public final kotlin.a_2 function;

    public RxFunctionAdapter(kotlin.a_2 function, int i) {
        this.type = i;
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return BookReaderViewModel$catalogAction$disposable$1.a((Function1) this.function, obj);
            case 1:
                Function1 function1 = (Function1) this.function;
                kotlinx.coroutines.d0_2.k(function1, "$tmp0");
                // The result casts are checked only at runtime. For example, with type 2 a
                // non-Boolean result throws ClassCastException here.
                return (Resource) function1.invoke(obj);
            case 2:
                Function1 function12 = (Function1) this.function;
                kotlinx.coroutines.d0_2.k(function12, "$tmp0");
                return (Boolean) function12.invoke(obj);
            case 3:
                Function1 function13 = (Function1) this.function;
                ReaderFragment.Companion companion = ReaderFragment.Companion;
                kotlinx.coroutines.d0_2.k(function13, "$tmp0");
                return (List) function13.invoke(obj);
            default:
                Function1 function14 = (Function1) this.function;
                kotlinx.coroutines.d0_2.k(function14, "$tmp0");
                return (Mapper) function14.invoke(obj);
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // type is ignored here, so any instance used as a three-argument function must wrap a
        // CommentClickAction.
        CommentClickAction action = (CommentClickAction) this.function;
        kotlinx.coroutines.d0_2.k(action, "$tmp0");
        return (BookExtension) action.invoke(obj, obj2, obj3);
    }
}

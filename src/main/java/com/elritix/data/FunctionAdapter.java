/*
 * Adapts one handler to two callback shapes, accept and apply, chosen by a kind number fixed at
 * construction. accept sends kind 0 through a BenefitsDataRepository$requestActOperation$1 helper
 * and gives every other kind straight to the handler, ignoring its result. apply returns the
 * handler's result for every kind.
 */
package com.elritix.data;

import cb.g_2;
import cb.i_2;
import pb.l_2;

public final class FunctionAdapter implements g_2, i_2 {

    /**
     * In accept only kind 0 changes behaviour; any other value, including negative or out-of-range
     * ones, reaches a branch that calls the handler.
     */
    public final int kind;
    public final l_2 handler;

    public FunctionAdapter(l_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0:
                // Here the handler is not invoked directly; what happens to it depends on the
                // helper's accept.
                BenefitsDataRepository$requestActOperation$1.accept(handler, value);
                return;
            case 1:
                handler.invoke(value);
                return;
            case 2:
                handler.invoke(value);
                return;
            case 3:
                handler.invoke(value);
                return;
            default:
                handler.invoke(value);
                return;
        }
    }

    @Override
    public Object apply(Object value) {
        // Cases 0 to 24 and the default all return handler.invoke(value), so kind has no effect on
        // the result; for example kind 7 and kind 99 both return the handler's value.
        switch (kind) {
            case 0:
                return handler.invoke(value);
            case 1:
                return handler.invoke(value);
            case 2:
                return handler.invoke(value);
            case 3:
                return handler.invoke(value);
            case 4:
                return handler.invoke(value);
            case 5:
                return handler.invoke(value);
            case 6:
                return handler.invoke(value);
            case 7:
                return handler.invoke(value);
            case 8:
                return handler.invoke(value);
            case 9:
                return handler.invoke(value);
            case 10:
                return handler.invoke(value);
            case 11:
                return handler.invoke(value);
            case 12:
                return handler.invoke(value);
            case 13:
                return handler.invoke(value);
            case 14:
                return handler.invoke(value);
            case 15:
                return handler.invoke(value);
            case 16:
                return handler.invoke(value);
            case 17:
                return handler.invoke(value);
            case 18:
                return handler.invoke(value);
            case 19:
                return handler.invoke(value);
            case 20:
                return handler.invoke(value);
            case 21:
                return handler.invoke(value);
            case 22:
                return handler.invoke(value);
            case 23:
                return handler.invoke(value);
            case 24:
                return handler.invoke(value);
            default:
                return handler.invoke(value);
        }
    }
}

/*
 * Wraps one handler as a single-argument consumer whose behaviour is picked by kind. Kind 0 passes
 * handler and value to a BenefitsDataRepository$getActQuick$1 helper. Kinds 1 to 8 and any other
 * value call the handler and discard its result.
 */
package com.elritix.data;

import cb.g_2;
import pb.l_2;

public final class FunctionConsumer implements g_2 {

    /**
     * Set once in the constructor; accept branches on it at every call.
     */
    public final int kind;
    public final l_2 handler;

    public FunctionConsumer(l_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:
                // The handler goes to the helper instead of being invoked here.
                BenefitsDataRepository$getActQuick$1.accept(handler, value);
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
            case 4:
                handler.invoke(value);
                return;
            case 5:
                handler.invoke(value);
                return;
            case 6:
                handler.invoke(value);
                return;
            case 7:
                handler.invoke(value);
                return;
            case 8:
                handler.invoke(value);
                return;
            default:
                handler.invoke(value);
                return;
        }
    }
}

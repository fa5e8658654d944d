package app.framework.common.ui.payment.dialog;

import cb.g_2;
import cb.i_2;
import pb.l_2;

/**
 * Has no variant: accept and apply both hand the item to the same function.
 */
public final class DialogProductMapper implements i_2, g_2 {
    public final l_2 function;

    public DialogProductMapper(l_2 function1) {
        this.function = function1;
    }

    @Override
    public void accept(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}

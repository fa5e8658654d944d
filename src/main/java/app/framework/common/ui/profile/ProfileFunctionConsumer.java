package app.framework.common.ui.profile;

import pb.l_2;

/**
 * Kind 0 forwards through ProfileViewModel$observerUpdateNick$disposable$1. Any other kind invokes
 * the function with the value.
 */
public final class ProfileFunctionConsumer implements cb.g_2 {
    public final int kind;
    public final l_2 function;

    public ProfileFunctionConsumer(l_2 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ProfileViewModel$observerUpdateNick$disposable$1.forward(this.function, obj);
                return;
            default:
                l_2 function1 = this.function;
                function1.invoke(obj);
                return;
        }
    }
}

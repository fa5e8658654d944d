package app.framework.common.ui.profile.nickname;

import cb.g_2;

import pb.l_2;

public final class NickNameDispatchConsumer implements g_2 {
    // selects which subscription this consumer serves
    public final int kind;
    public final l_2 handler;

    public NickNameDispatchConsumer(l_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 routes the value through the observerUpdateNick dispatch helper. Kind 1 and any
        // other value both invoke the handler directly, so they behave the same.
        switch (kind) {
            case 0:
                NickViewModel$observerUpdateNick$disposable$1.dispatch(this.handler, obj);
                return;
            case 1:
                this.handler.invoke(obj);
                return;
            default:
                this.handler.invoke(obj);
                return;
        }
    }
}

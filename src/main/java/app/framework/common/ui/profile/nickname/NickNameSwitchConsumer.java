package app.framework.common.ui.profile.nickname;

import cb.g_2;

import pb.l_2;

public final class NickNameSwitchConsumer implements g_2 {
    // selects which subscription this consumer serves
    public final int kind;
    public final l_2 handler;

    public NickNameSwitchConsumer(l_2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 routes the value through the bindAvatar dispatch helper with the handler. Every
        // other kind invokes the handler directly.
        switch (kind) {
            case 0:
                NickViewModel$bindAvatar$disposable$1.dispatch(this.handler, obj);
                return;
            default:
                this.handler.invoke(obj);
                return;
        }
    }
}

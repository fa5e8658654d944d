package app.framework.common.ui.reader.end;

import cb.g_2;

import pb.l_2;

public final class EndCallbackConsumer implements g_2 {
    public final int kind;
    public final l_2 callback;

    @Override
    public final void accept(Object o) {
        // Kind 0 passes the callback and value to a helper. Every other kind, including unknown
        // values, invokes the callback directly.
        switch (kind) {
        case 0:
            EndViewModel$fetchEndPageBook$disposable$1.invokeCallback(callback, o);
            break;
        case 1:
            callback.invoke(o);
            break;

        case 2:
            callback.invoke(o);
            break;

        default:
            callback.invoke(o);
            break;
        }
    }

    public EndCallbackConsumer(final l_2 function1, final int n) {
        this.kind = n;
        this.callback = function1;
    }
}

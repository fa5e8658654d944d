package app.framework.common.ui.profile.nickname;

import cb.g_2;

import pb.l_2;

/**
 * Adapts the wrapped function to the consumer interface; each accepted value is passed to it
 * unchanged.
 */
public final class NickNameConsumer implements g_2 {
    public final l_2 function;

    public NickNameConsumer(l_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        this.function.invoke(obj);
    }
}

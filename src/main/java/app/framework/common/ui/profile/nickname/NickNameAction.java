package app.framework.common.ui.profile.nickname;

import cb.g_2;

import pb.l_2;

/**
 * Each accepted value is passed straight to the action, and its result is dropped.
 */
public final class NickNameAction implements g_2 {
    public final l_2 action;

    public NickNameAction(l_2 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object obj) {
        this.action.invoke(obj);
    }
}

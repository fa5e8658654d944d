package app.framework.common.ui.profile.nickname;

import cb.i_2;

import pb.l_2;

public final class NickNameMapper implements i_2 {
    public final l_2 function;

    public NickNameMapper(l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast means a non-String result fails here with ClassCastException rather than later
        // in the stream.
        return (String) this.function.invoke(obj);
    }
}

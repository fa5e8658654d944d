/*
 * Maps a Throwable into a Resource that wraps a LoadState.Error. Each of the two shared instances
 * fixes one of the two forms that error can take.
 */
package app.framework.common.ui.rewards;

import androidx.recyclerview.widget.t_2;

import event.LoadState;
import event.Resource;

public final class ErrorResultMapper implements io.reactivex.functions.Function {
    public final int kind;

    public ErrorResultMapper(int kind) {
        this.kind = kind;
    }
    public static final ErrorResultMapper resultMapper = new ErrorResultMapper(1);
    public static final ErrorResultMapper checkInErrorMapper = new ErrorResultMapper(0);

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                // Kind 0, held by checkInErrorMapper, keeps the throwable itself inside the error
                // state.
                return new event.Resource<>(new event.LoadState.Error((Throwable) value));
            default: {
                Throwable error = (Throwable) value;
                // Kind 1 (and any other kind) turns the throwable into an int code and a
                // description string by helper calls. The error state then carries those two
                // values instead of the throwable.
                int code = androidx.recyclerview.widget.m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
        }
    }
}

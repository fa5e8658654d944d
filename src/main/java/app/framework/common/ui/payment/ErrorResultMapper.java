/*
 * Converts a Throwable that reaches an RxJava stream into a Resource holding a LoadState.Error, so
 * a failure can travel downstream as an ordinary value. The two shared, stateless instances differ
 * only in how the error state is built: variant 0 keeps the throwable itself, and variant 1 stores
 * an int code and a description taken from it.
 */
package app.framework.common.ui.payment;

import io.reactivex.functions.Function;

import androidx.recyclerview.widget.t_2;

import event.LoadState;
import event.Resource;

public final class ErrorResultMapper implements Function {
    public static final ErrorResultMapper completeOrderMapper = new ErrorResultMapper(0);
    public static final ErrorResultMapper resultMapper = new ErrorResultMapper(1);
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;

    public ErrorResultMapper(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                // The cast needs obj to be a Throwable; any other type throws ClassCastException.
                return new event.Resource<>(new event.LoadState.Error((Throwable) obj));
            default:
                {
                    Throwable error = (Throwable) obj;
                    // The code and the description both come from helper calls on the same
                    // throwable and are passed unchanged to the two-argument LoadState.Error
                    // constructor.
                    int code = androidx.recyclerview.widget.m_2.a(error, "it", error);
                    String desc = t_2.d(error, "desc");
                    return new Resource<>(new LoadState.Error(code, desc));
                }
        }
    }
}

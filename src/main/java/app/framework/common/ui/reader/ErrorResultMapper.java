/*
 * Rx Functions that turn a Throwable into an error Resource, in two shared variants. CATALOG_ERROR
 * uses Resource.Companion.error with null data. RESOURCE_ERROR builds a LoadState.Error from a
 * code and a description taken from the throwable.
 */
package app.framework.common.ui.reader;

import event.LoadState;
import event.Resource;

public final class ErrorResultMapper implements io.reactivex.functions.Function {

    public static final ErrorResultMapper CATALOG_ERROR = new ErrorResultMapper(0);

    public static final ErrorResultMapper RESOURCE_ERROR = new ErrorResultMapper(1);

    public final int type;

    public ErrorResultMapper(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return Resource.Companion.error((Throwable) obj, null);
            default:
                // Any type other than 0 takes this branch. The incoming object must be a
                // Throwable, or the cast fails.
                Throwable th = (Throwable) obj;
                int code = androidx.recyclerview.widget.m_2.a(th, "it", th);
                String desc = androidx.recyclerview.widget.t_2.d(th, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
        }
    }
}

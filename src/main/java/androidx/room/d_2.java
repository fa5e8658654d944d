package androidx.room;

import androidx.appcompat.widget.h_2;
import androidx.recyclerview.widget.t_2;

import app.model.AppVersionNew;
import app.model.StoreRecommend;
import app.search.model.SearchBook;
import app.model.Pagination;
import event.LoadState;
import event.Resource;
import io.reactivex.functions.Function;

/**
 * Shared onErrorReturn functions: the failure becomes an error resource with the app's error code
 * and description, for the discount list (i), the tag book list's next page (j) and the version
 * check (m).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class d_2 implements Function<Throwable, Resource<Object>> {
    public static final Function<Throwable, Resource<StoreRecommend>> i = (Function) new d_2(0);
    public static final Function<Throwable, Resource<Pagination<SearchBook>>> j = (Function) new d_2(1);
    public static final Function<Throwable, Resource<AppVersionNew>> m = (Function) new d_2(2);

    public final int type;

    public d_2(int type) {
        this.type = type;
    }

    @Override
    public Resource<Object> apply(Throwable error) {
        return new Resource<>(new LoadState.Error(h_2.c(error, "it", error), t_2.d(error, "desc")));
    }
}

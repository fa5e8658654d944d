/*
 * Adapts a Kotlin Function1 to RxJava's Function, so apply simply forwards each value to the
 * wrapped mapper and returns its result.
 */
package com.elritix.data.search;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class SearchResultMapper implements Function {
    public final Function1 mapper;

    public SearchResultMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.mapper.invoke(obj);
    }
}

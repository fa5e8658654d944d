package com.elritix.data.search;

import cb.i_2;
import pb.l_2;

/**
 * Forwards each value to mapper.invoke and returns its result unchanged.
 */
public final class SearchResultMapper implements i_2 {
    public final l_2 mapper;

    public SearchResultMapper(l_2 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.mapper.invoke(obj);
    }
}

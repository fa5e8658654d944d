package androidx.room;

import android.content.Context;

import app.support.cache.RemoteDataSource;
import b9.PreferenceApi;
import com.elritix.common.network.ApiClient;
import com.elritix.data.preference.cache.CacheClient;
import com.elritix.data.preference.cache.PreferenceCache;

/** The reading-preference store: c = the remote source with the PreferenceApi, d = the local cache. */
public final class p_2 {
    public final Object c;
    public final Object d;

    public p_2(Context context, ApiClient client) {
        this.c = new RemoteDataSource(client.create(PreferenceApi.class));
        this.d = new PreferenceCache(new CacheClient(context));
    }
}

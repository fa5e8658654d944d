package com.google.android.play.core.assetpacks;

import android.content.Context;

import app.support.cache.LocalStore;
import com.elritix.common.network.ApiClient;
import com.elritix.data.readergift.database.AppDatabase;
import com.facebook.appevents.c_2;
import database.DatabaseHolder;

/**
 * The reader-gift store: d = the remote source holding the ApiClient, e = the LocalStore over the
 * reader-gift database.
 */
public final class p2_2 {
    public final Object d;
    public final Object e;

    public p2_2(Context context, ApiClient client) {
        this.d = new c_2(client);
        this.e = new LocalStore(new com.airbnb.epoxy.a_2(DatabaseHolder.open(context, AppDatabase.class, "reader_gift.db")));
    }
}

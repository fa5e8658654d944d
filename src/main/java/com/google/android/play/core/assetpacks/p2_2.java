package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.elritix.common.network.ApiClient;
import com.facebook.appevents.c_2;

/** The reader-gift store: d = the remote source holding the ApiClient. */
public final class p2_2 {
    public final Object d;

    public p2_2(Context context, ApiClient client) {
        this.d = new c_2(client);
    }
}

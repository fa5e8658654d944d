package com.google.android.play.core.assetpacks;

import android.content.Context;

import com.elritix.common.network.ApiClient;

/** The search store: what the search repository builds its sources from. */
public final class v1_2 {
    public final Context context;
    public final ApiClient client;

    public v1_2(Context context, ApiClient client) {
        this.context = context;
        this.client = client;
    }
}

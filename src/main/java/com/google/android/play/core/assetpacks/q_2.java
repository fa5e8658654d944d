package com.google.android.play.core.assetpacks;

import android.content.Context;

import androidx.appcompat.app.o_2;

import com.airbnb.epoxy.a_2;
import com.elritix.common.network.ApiClient;

/** The comment store: d = the remote source (holding the ApiClient), e = the local source (the comment database). */
public final class q_2 {
    public final Object d;
    public final Object e;

    public q_2(Context context, ApiClient client) {
        this.d = new a_2(client);
        this.e = new o_2(new database.DatabaseHolder(context));
    }
}

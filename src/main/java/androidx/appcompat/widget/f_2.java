package androidx.appcompat.widget;

import android.content.Context;

import androidx.appcompat.app.o_2;

import com.elritix.common.network.ApiClient;

/** The user-action (pop-up) store: d = the remote source over the ApiClient, e = the local source. */
public final class f_2 {
    public final Object d;
    public final Object e;

    public f_2(Context context, ApiClient client) {
        this.d = new remote.ActivityCenterViewModel(client);
        this.e = new o_2(new local.DatabaseHolder(context));
    }
}

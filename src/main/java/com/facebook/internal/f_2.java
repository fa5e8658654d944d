package com.facebook.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elritix.common.network.model.ImageModel;
import com.elritix.common.network.model.MessageModel;
import com.elritix.common.network.model.PaginationModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

import app.model.Image;
import app.model.Message;
import app.model.Pagination;
import kotlin.ExceptionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Static bucket: Kotlin's addSuppressed (a), and the app's network check, JSON list cache codec
 * and model mappers (m, d, g, u, t, v).
 */
public final class f_2 {
    private f_2() {
    }

    public static void a(Throwable error, Throwable suppressed) {
        ExceptionsKt.addSuppressed(error, suppressed);
    }

    /** True when a connected network is active; false without a context. */
    @SuppressWarnings("deprecation")
    public static boolean m(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Reads a JSON array of the given element type. */
    public static <T> List<T> d(Moshi moshi, Class<T> type, String json) {
        JsonAdapter<List<T>> adapter = moshi.adapter(Types.newParameterizedType(List.class, type));
        try {
            return adapter.fromJson(json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the list as a JSON array of the given element type. */
    public static <T> String g(Moshi moshi, Class<T> type, List<? extends T> list) {
        JsonAdapter<List<? extends T>> adapter = moshi.adapter(Types.newParameterizedType(List.class, type));
        return adapter.toJson(list);
    }

    public static Message u(MessageModel model) {
        return new Message(model.getCode(), model.getDesc(), model.getMessage());
    }

    public static Image t(ImageModel model) {
        return new Image(model.getVert());
    }

    /** A page of the app's items: the block maps the items, the paging fields are copied. */
    public static <T, R> Pagination<R> v(PaginationModel<T> page, Function0<? extends List<? extends R>> block) {
        @SuppressWarnings("unchecked")
        List<R> data = (List<R>) block.invoke();
        return new Pagination<>(data, page.getTotal(), page.getNext(), page.getNextToken());
    }
}

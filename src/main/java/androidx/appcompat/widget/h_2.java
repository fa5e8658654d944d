package androidx.appcompat.widget;

import com.elritix.common.transform.ExceptionTransform;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

/** Outlined sequences: the app error code of a failure; a JSON value followed by the next name. */
public final class h_2 {
    private h_2() {
    }

    public static int c(Throwable error, String name, Throwable same) {
        Intrinsics.checkNotNullParameter(error, name);
        return ExceptionTransform.INSTANCE.resolveError(same).getCode();
    }

    public static <T> void g(T value, JsonAdapter<T> adapter, JsonWriter writer, String next) throws IOException {
        adapter.toJson(writer, value);
        writer.name(next);
    }
}

package androidx.appcompat.widget;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/** Outlined sequence: the last JSON value of an object. */
public final class p_2 {
    private p_2() {
    }

    public static <T> void i(T value, JsonAdapter<T> adapter, JsonWriter writer) throws IOException {
        adapter.toJson(writer, value);
        writer.endObject();
    }
}

package androidx.constraintlayout.core.widgets.analyzer;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/** Outlined sequences of the JSON adapters (a value followed by the next name) and of toString. */
public final class e_2 {
    private e_2() {
    }

    public static <T> void h(T value, JsonAdapter<T> intAdapter, JsonWriter writer, String next) throws IOException {
        intAdapter.toJson(writer, value);
        writer.name(next);
    }

    public static <T> void g(T value, JsonAdapter<T> floatAdapter, JsonWriter writer, String next) throws IOException {
        floatAdapter.toJson(writer, value);
        writer.name(next);
    }

    public static StringBuilder f(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}

package androidx.appcompat.widget;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/** Outlined sequences: one-entry track properties, a toString tail, the last JSON value of an object. */
public final class p_2 {
    private p_2() {
    }

    public static JSONObject h(String key, Object value) throws JSONException {
        return new JSONObject().put(key, value);
    }

    public static String f(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static <T> void i(T value, JsonAdapter<T> adapter, JsonWriter writer) throws IOException {
        adapter.toJson(writer, value);
        writer.endObject();
    }
}

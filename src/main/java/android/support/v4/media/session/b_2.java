package android.support.v4.media.session;

import com.squareup.moshi.JsonReader;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

/** Outlined sequences of the JSON adapters and Room's table info. */
public final class b_2 {
    private b_2() {
    }

    /** Start of a generated fromJson: checks the reader, opens the object, gives the first local's start value. */
    public static Integer c(JsonReader reader, String name, int value) throws IOException {
        Intrinsics.checkNotNullParameter(reader, name);
        reader.beginObject();
        return value;
    }

    /** Puts the last column into the table's column map and starts the (empty) foreign-key set. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static HashSet j(HashMap columns, String name, Object column, int foreignKeys) {
        columns.put(name, column);
        return new HashSet(foreignKeys);
    }
}

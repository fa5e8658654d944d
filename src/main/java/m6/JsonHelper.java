package m6;

import android.util.JsonReader;

import java.io.IOException;

/** The JSON reading helpers of the app's shared callback instances (androidx.room.e_2). */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** Reads one value from the reader's current position. */
    public interface ParseListener {
        Object parse(JsonReader reader) throws IOException;
    }
}

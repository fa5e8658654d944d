package androidx.room;

import android.util.JsonReader;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import m6.JsonHelper;

/**
 * Shared instances: f = the scheduler-init hook kept by the work scheduler helper (it uses the
 * scheduler the callable supplies), y = the parser of one stack frame of a crash report.
 */
public final class e_2 implements Function<Object, Object>, JsonHelper.ParseListener {
    public static final e_2 f = new e_2(0);
    public static final e_2 y = new e_2(1);

    public final int type;

    public e_2(int type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object supplier) throws Exception {
        return ((Callable<Scheduler>) supplier).call();
    }

    /** One frame object: pc, symbol, file, offset and importance, by name. */
    @Override
    public Object parse(JsonReader reader) throws IOException {
        Map<String, Object> frame = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "pc":
                case "offset":
                    frame.put(name, reader.nextLong());
                    break;
                case "importance":
                    frame.put(name, reader.nextInt());
                    break;
                case "symbol":
                case "file":
                    frame.put(name, reader.nextString());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return frame;
    }
}

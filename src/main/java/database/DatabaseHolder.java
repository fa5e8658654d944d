package database;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Holds one of the app's small Room databases, built on the application context. Built with a
 * context alone it holds the comment database; the other holders (local.DatabaseHolder for the
 * user-action pop-ups, persistence and l4) extend this one. Also carries the types the event-store
 * callbacks are written against: DatabaseCallback, Callback, Entry and withCursor.
 */
public class DatabaseHolder {
    public final RoomDatabase database;

    public DatabaseHolder(Context context) {
        this(open(context, com.elritix.data.comment.database.AppDatabase.class, "comment.db"));
    }

    protected DatabaseHolder(RoomDatabase database) {
        this.database = database;
    }

    public RoomDatabase getDatabase() {
        return database;
    }

    /**
     * Builds the Room database of the given class, stored in a file of that name.
     */
    public static <T extends RoomDatabase> T open(Context context, Class<T> type, String name) {
        return Room.databaseBuilder(context.getApplicationContext(), type, name).build();
    }

    /**
     * Runs function over the cursor and closes the cursor afterwards, also when function throws.
     */
    @SuppressWarnings("unchecked")
    public static <R> R withCursor(Cursor cursor, DatabaseCallback function) {
        try {
            return (R) function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** A step applied to an open database or a cursor. */
    public interface DatabaseCallback {
        Object apply(Object input);
    }

    /** A step that opens a transaction on the database it was made for. */
    public interface Callback {
        Object startTransaction();
    }

    /** One name and value pair read from a stored row. */
    public static final class Entry {
        public final String name;
        public final String value;

        public Entry(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) other;
            return java.util.Objects.equals(name, entry.name) && java.util.Objects.equals(value, entry.value);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(name, value);
        }
    }
}

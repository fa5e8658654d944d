package persistence;

import androidx.room.RoomDatabase;

/**
 * The database holder under the name the persistence callbacks use; database.DatabaseHolder does the work.
 */
public abstract class DatabaseHolder extends database.DatabaseHolder {
    protected DatabaseHolder(RoomDatabase database) {
        super(database);
    }
}

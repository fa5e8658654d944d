package local;

import android.content.Context;

import com.elritix.data.useraction.database.AppDatabase;

/**
 * Holds the user-action database (when each pop-up was last shown); database.DatabaseHolder opens
 * it. The field keeps the database's own type.
 */
public class DatabaseHolder extends database.DatabaseHolder {
    public final AppDatabase database;

    public DatabaseHolder(Context context) {
        this(open(context, AppDatabase.class, "user_action.db"));
    }

    private DatabaseHolder(AppDatabase database) {
        super(database);
        this.database = database;
    }

    @Override
    public AppDatabase getDatabase() {
        return database;
    }
}

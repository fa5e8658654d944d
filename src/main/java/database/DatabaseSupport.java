package database;

/**
 * Holder types shared by the app's databases.
 */
public final class DatabaseSupport {
    private DatabaseSupport() {
    }

    /**
     * Holds the ad database (group.deny.ad.core.database, "ads.db"); DatabaseHolder does the work.
     * The field keeps the database's own type.
     */
    public static class AppDatabaseHolder extends DatabaseHolder {
        public final group.deny.ad.core.database.AppDatabase database;

        public AppDatabaseHolder(group.deny.ad.core.database.AppDatabase database) {
            super(database);
            this.database = database;
        }

        @Override
        public group.deny.ad.core.database.AppDatabase getDatabase() {
            return database;
        }
    }
}

/*
 * Shared Room statement that deletes every search_history row; SearchHistoryDaoImpl.deleteAll
 * acquires, runs and releases it.
 */
package app.searchhistory;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchHistoryDeleteAllAdapter extends SharedSQLiteStatement {
  public SearchHistoryDeleteAllAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from `search_history`";
  }
}

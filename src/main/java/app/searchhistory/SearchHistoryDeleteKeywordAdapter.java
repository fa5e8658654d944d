/*
 * Shared Room statement that deletes the search_history rows whose keyword equals its one
 * parameter, which SearchHistoryDaoImpl.deleteKeyword binds first.
 */
package app.searchhistory;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchHistoryDeleteKeywordAdapter extends SharedSQLiteStatement {
  public SearchHistoryDeleteKeywordAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "delete from `search_history` where keyword=?";
  }
}

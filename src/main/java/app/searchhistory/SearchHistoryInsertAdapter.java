/*
 * Binds a SearchHistory to an INSERT OR REPLACE of its id and keyword, so a row that conflicts on
 * a unique key is replaced.
 */
package app.searchhistory;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.SearchHistory;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchHistory> {
  public SearchHistoryInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, SearchHistory value) {
    // A null id or keyword is bound as SQL NULL rather than left unbound, so both placeholders are
    // always filled.
    if (value.id == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, value.id);
    }
    if (value.keyword == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.keyword);
    }
  }
}

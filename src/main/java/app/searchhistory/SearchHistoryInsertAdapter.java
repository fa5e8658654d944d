package app.searchhistory;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import entity.SearchHistory;

import u0.e_2;

public final class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchHistory> {
  public SearchHistoryInsertAdapter(RoomDatabase roomDatabase) {
    super(roomDatabase);
  }

  @Override
  public final String c() {
    // OR REPLACE overwrites a row with the same id instead of failing.
    return "INSERT OR REPLACE INTO `search_history` (`id`,`keyword`) VALUES (?,?)";
  }

  @Override
  public final void e(e_2 stmt, SearchHistory value) {
    // Index 1 is id and index 2 is keyword, matching the column list; nulls are bound explicitly.
    if (value.id == null) {
      stmt.h0(1);
    } else {
      stmt.l(1, value.id);
    }
    if (value.keyword == null) {
      stmt.h0(2);
    } else {
      stmt.c(2, value.keyword);
    }
  }
}

package app.searchhistory;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import t0.c_2;

import entity.SearchHistory;

import ya.e_2;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase roomDatabase;

  public final SearchHistoryInsertAdapter insertAdapter;

  public final SearchHistoryDeleteKeywordAdapter deleteKeywordAdapter;

  public final SearchHistoryDeleteAllAdapter deleteAllAdapter;

  public SearchHistoryDaoImpl(RoomDatabase roomDatabase) {
    this.roomDatabase = roomDatabase;
    this.insertAdapter = new SearchHistoryInsertAdapter(roomDatabase);
    this.deleteKeywordAdapter = new SearchHistoryDeleteKeywordAdapter(roomDatabase);
    this.deleteAllAdapter = new SearchHistoryDeleteAllAdapter(roomDatabase);
  }

  @Override
  public e_2<List<String>> getSearchHistory(int n) {
    // Newest rows first by id, capped by the bound limit; n = 10 yields at most the ten latest
    // keywords.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select keyword from `search_history` order by id desc limit ?", 1);
    _statement.l(1,n);
    // The query is registered against search_history as the table its result depends on.
    return RxRoom.a(roomDatabase, new String[]{"search_history" },
        new Callable<List<String>>() {
          @Override
          public List<String> call() throws Exception {
            final Cursor _cursor = c_2.b(roomDatabase, _statement, false);
            try {
              final List<String> _result = new ArrayList<String>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final String _item;
                // A NULL keyword becomes a null list entry instead of being skipped.
                if (_cursor.isNull(0)) {
                  _item = null;
                } else {
                  _item = _cursor.getString(0);
                }
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          // The statement is released only when this callable is finalized, so every call reuses
          // the same bound limit.
          @Override
          public void finalize() {
            _statement.release();
          }
        });
  }

  @Override
  public void deleteKeyword(String keyword) {
    this.roomDatabase.b();
    u0.e_2 _stmt = this.deleteKeywordAdapter.a();
    _stmt.c(1, keyword);
    // p() runs only if H() returns normally; k() and statement release happen on every path.
    roomDatabase.c();
    try {
      _stmt.H();
      // Reached only after the delete succeeds; skipped when H() throws.
      roomDatabase.p();
    } finally {
      roomDatabase.k();
      // The shared statement goes back to its adapter even when the delete throws.
      deleteKeywordAdapter.d(_stmt);
    }
  }

  @Override
  public void insert(SearchHistory searchHistory) {
    this.roomDatabase.b();
    roomDatabase.c();
    try {
      insertAdapter.g(searchHistory);
      roomDatabase.p();
    } finally {
      roomDatabase.k();
    }
  }

  @Override
  public void deleteAll() {
    this.roomDatabase.b();
    u0.e_2 _stmt = this.deleteAllAdapter.a();
    roomDatabase.c();
    try {
      _stmt.H();
      roomDatabase.p();
    } finally {
      roomDatabase.k();
      deleteAllAdapter.d(_stmt);
    }
  }
}

/*
 * Reads and writes the search_history table through Room. One shared statement per kind of write
 * is built in the constructor, and each write runs in its own transaction. The read returns a
 * Flowable that Room re-queries whenever search_history changes, emitting keywords newest first.
 */
package app.searchhistory;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

import entity.SearchHistory;

import io.reactivex.Flowable;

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
  public Flowable<List<String>> getSearchHistory(int n) {
    // Rows are ordered newest first by id, with n as the limit. With ids 1 to 5 and n = 3, the
    // keywords of ids 5, 4 and 3 come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select keyword from `search_history` order by id desc limit ?", 1);
    _statement.bindLong(1,n);
    return RxRoom.createFlowable(roomDatabase, new String[]{"search_history" },
        new Callable<List<String>>() {
          @Override
          public List<String> call() throws Exception {
            final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false);
            try {
              // Null keywords are kept as null entries, so the list has one element per returned
              // row.
              final List<String> _result = new ArrayList<String>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final String _item;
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

          // The query goes back to Room only when this callable is garbage-collected, because
          // every re-query reuses the same statement.
          @Override
          public void finalize() {
            _statement.release();
          }
        });
  }

  @Override
  public void deleteKeyword(String keyword) {
    this.roomDatabase.assertNotSuspendingTransaction();
    androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteKeywordAdapter.acquire();
    _stmt.bindString(1, keyword);
    // If the update throws, setTransactionSuccessful is skipped, so endTransaction rolls the
    // change back.
    roomDatabase.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
      // The shared statement is released only after the transaction ends, so the adapter can hand
      // it out again.
      deleteKeywordAdapter.release(_stmt);
    }
  }

  @Override
  public void insert(SearchHistory searchHistory) {
    this.roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      // The adapter issues INSERT OR REPLACE, so a row that conflicts on a unique key is replaced
      // instead of raising an error.
      insertAdapter.insert(searchHistory);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.roomDatabase.assertNotSuspendingTransaction();
    androidx.sqlite.db.SupportSQLiteStatement _stmt = this.deleteAllAdapter.acquire();
    roomDatabase.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
      deleteAllAdapter.release(_stmt);
    }
  }
}

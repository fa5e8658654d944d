package app.searchhistory;

import java.util.List;

import entity.SearchHistory;
import io.reactivex.Flowable;

/**
 * The search_history table: the latest keywords, newest first.
 */
public interface SearchHistoryDao {
    Flowable<List<String>> getSearchHistory(int n);

    void deleteKeyword(String keyword);

    void insert(SearchHistory searchHistory);

    void deleteAll();
}

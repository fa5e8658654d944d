package entity;

/**
 * One row of search_history: a keyword the user searched for. id is left null on insert so
 * SQLite assigns the next one; keyword is unique, so searching a word again replaces its row
 * and moves it to the top of the list.
 */
public final class SearchHistory {
    public Long id;

    public String keyword;

    public SearchHistory(Long id, String keyword) {
        this.id = id;
        this.keyword = keyword;
    }
}

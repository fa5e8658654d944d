package persistence;

/**
 * A piece of database work run under the store's guard; returns its result.
 */
public interface DatabaseWorker {
    Object runGuarded();
}

package sqlite;

/**
 * A database that reports its stored state.
 */
public interface Database {
    Object queryState();
}

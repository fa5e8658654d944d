package sqlite;

/**
 * A compiled statement, run once; returns its result.
 */
public interface Statement {
    Object execute();
}

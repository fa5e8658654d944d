package l4;

/**
 * Work that computes a value from the store.
 */
public interface Store {
    Object compute();
}

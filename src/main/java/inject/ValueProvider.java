package inject;

/**
 * A deferred value: get() creates or returns it. Used by components.LazyProviderSet.
 */
public interface ValueProvider<T> {
    T get();
}

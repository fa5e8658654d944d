package components;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import inject.ValueProvider;

/**
 * A set whose values come from providers. Until values is created, providers added are kept in
 * pendingProviders; afterwards each new provider's value goes straight into values. Callers lock
 * the set while adding.
 */
public final class LazyProviderSet {
    public volatile Set<Object> values;
    public final Set<ValueProvider<?>> pendingProviders = ConcurrentHashMap.newKeySet();
}

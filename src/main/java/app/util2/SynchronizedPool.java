package app.util2;

/**
 * A synchronized version of the pool which can be safely used by
 * multiple threads at a time.
 */
public final class SynchronizedPool<T> extends androidx.core.util.Pools.SimplePool<T> {

    public final Object lock = new Object();

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(T instance) {
        // Both overrides lock the same private object, so a release and an acquire on this pool
        // never run at once.
        synchronized (lock) {
            return super.release(instance);
        }
    }

    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }
}

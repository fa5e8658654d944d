package app.util2;

/**
 * A synchronized version of the pool which can be safely used by
 * multiple threads at a time.
 */
public final class SynchronizedPool<T> extends p.b_2 {

    public final Object lock = new Object();

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     */
    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override
    public boolean a(Object instance) {
        // Both overrides lock the same private object, so a release and an acquire on this pool
        // never run at once.
        synchronized (lock) {
            return super.a(instance);
        }
    }

    @Override
    public T b() {
        synchronized (lock) {
            return (T) super.b();
        }
    }
}

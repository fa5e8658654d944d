package app.disposable;

import android.os.Looper;

import io.reactivex.disposables.Disposable;
import app.scheduler.AppSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Disposable whose cleanup runs once: directly when disposed on the main looper,
 * otherwise handed to the app's main-thread scheduler.
 */
public abstract class MainThreadDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Called once when this is disposed.
     */
    public abstract void doDispose();

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

    @Override
    public final void dispose() {
        // Only the first dispose call wins the flag, so repeated or concurrent calls never run
        // doDispose twice.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                doDispose();
            } else {
                // Off the main looper, cleanup is deferred, so isDisposed already returns true
                // before doDispose has run.
                AppSchedulers.mainThread().scheduleDirect(new Runnable() {
                    @Override
                    public void run() {
                        doDispose();
                    }
                });
            }
        }
    }

}

package app.framework.common.ui.library;

import cache.CacheStore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import elritix.io.component.widget.BannerView;

/**
 * When the task completes, its key is removed from the cache store.
 */
public final class LibraryCacheRemover implements BannerView.BannerListener, Continuation {
  public final int kind;
  public final Object cache;
  public final Object key;

  public LibraryCacheRemover(Object cache, Object key, int kind) {
    this.kind = kind;
    this.cache = cache;
    this.key = key;
  }

  @Override
  public final Object then(Task task) {
    // A cache that is not a CacheStore, or a key that is not a String, throws ClassCastException
    // when the task completes.
    CacheStore store = (CacheStore) cache;
    String entryKey = (String) key;
    // Drop the finished entry and pass the task through unchanged
    synchronized (store) {
      store.entries.remove(entryKey);
      return task;
    }
  }
}

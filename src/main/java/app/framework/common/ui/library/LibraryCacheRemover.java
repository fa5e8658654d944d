package app.framework.common.ui.library;

import elritix.io.component.widget.BannerView;

/**
 * Marks a shelf banner callback. The shrinker had merged a library's task continuation (dropping a
 * finished request from its cache) into this class; that role is dropped.
 */
public final class LibraryCacheRemover implements BannerView.BannerListener {
  public final int kind;
  public final Object cache;
  public final Object key;

  public LibraryCacheRemover(Object cache, Object key, int kind) {
    this.kind = kind;
    this.cache = cache;
    this.key = key;
  }
}

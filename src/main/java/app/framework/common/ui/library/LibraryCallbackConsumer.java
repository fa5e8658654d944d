package app.framework.common.ui.library;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to Consumer. The callback's return value is discarded, and kind does not
 * change behaviour.
 */
public final class LibraryCallbackConsumer implements Consumer {
  public final int kind;
  public final Function1 callback;

  public LibraryCallbackConsumer(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object object) {
    // Every call site forwards the value to the wrapped callback
    callback.invoke(object);
  }
}

package app.framework.common.ui.library;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 as a Consumer. Whatever the callback returns is dropped, whatever the kind.
 */
public final class LibraryActionConsumer implements Consumer {
  public final int kind;
  public final Function1 callback;

  public LibraryActionConsumer(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object object) {
    // Every call site forwards the value to the wrapped callback
    callback.invoke(object);
  }
}

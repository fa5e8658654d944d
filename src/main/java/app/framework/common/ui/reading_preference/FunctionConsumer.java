/*
 * Wraps a Kotlin one-argument function as an RxJava Consumer: accept hands each item to the
 * function and drops its return value, while kind is only stored.
 */
package app.framework.common.ui.reading_preference;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class FunctionConsumer implements Consumer {
  public final int kind;
  public final Function1 function;

  @Override
  public final void accept(Object obj) {
    this.function.invoke(obj);
  }

  public FunctionConsumer(Function1 function1, int kind) {
    this.kind = kind;
    this.function = function1;
  }
}

/*
 * Adapts one Kotlin function to RxJava's Consumer, Function and Predicate, so a single callback
 * can subscribe, map or filter; kind is stored but never read here.
 */
package app.framework.common.ui.library;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class LibraryLambdaWrapper implements Consumer, Function, Predicate {
  public final int kind;
  public final Function1 callback;

  public LibraryLambdaWrapper(Function1 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public void accept(Object object) {
    // Every call site forwards the value to the wrapped callback
    callback.invoke(object);
  }

  @Override
  public Object apply(Object object) {
    return callback.invoke(object);
  }

  @Override
  public boolean test(Object object) {
    // A null or non-Boolean result throws on the cast or unboxing.
    return (Boolean) callback.invoke(object);
  }
}

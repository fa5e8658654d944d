package app.framework.common.ui.reading_preference;

import cb.g_2;

import pb.l_2;

/**
 * Passes each accepted value to function. kind is stored but never read here.
 */
public final class FunctionConsumer implements g_2 {
  public final int kind;
  public final l_2 function;

  @Override
  public final void accept(Object obj) {
    l_2 function1 = this.function;
    function1.invoke(obj);
  }

  public FunctionConsumer(l_2 function1, int kind) {
    this.kind = kind;
    this.function = function1;
  }
}

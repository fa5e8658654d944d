/*
 * Adapts one Function1 to both the RxJava Consumer and Function interfaces: apply returns what the
 * function yields for the input, while accept calls it and drops the result.
 */
package com.elritix.data.transform;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class RefreshBalanceConsumer implements Consumer, io.reactivex.functions.Function {

    public final Function1 function;

    @Override
    public  final Object apply(Object input){
        return this.function.invoke(input);
    };

    @Override
    public final void accept(Object input) {
      this.function.invoke(input);
    };
    
    public RefreshBalanceConsumer(Function1 function) {
        this.function = function;
    }
    
}

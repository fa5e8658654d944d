package com.elritix.data.transform;

import cb.g_2;

import pb.l_2;

/**
 * Serves as both function and consumer; apply and accept hand the same function to different
 * helpers.
 */
public final class RefreshBalanceConsumer implements g_2, cb.i_2 {

    public final l_2 function;

    @Override
    public  final Object apply(Object input){
        return ApiTransform$singleRefreshBalance$1$1.applyLambda(this.function, input);
    };

    @Override
    public final void accept(Object input) {
      ApiTransform$flowableRefreshBalance$1$1.accept(this.function, input);
    };
    
    public RefreshBalanceConsumer(l_2 function) {
        this.function = function;
    }
    
}

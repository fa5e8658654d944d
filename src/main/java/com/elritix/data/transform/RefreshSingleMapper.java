package com.elritix.data.transform;

import kotlinx.coroutines.d0_2;

import pb.l_2;

import ya.w_2;

public final class RefreshSingleMapper implements cb.i_2 {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        // Type sets what value must be: for 0 and 1 an l_2 function, for anything else a fallback
        // paired with a Throwable input. A mismatch throws ClassCastException.
        switch (type) {
            case 0:
                return ApiTransform$flowableRefreshPoints$1$1.applyLambda((l_2)this.value, input);
            case 1:
                final l_2 transformSelector = (l_2)this.value;
                d0_2.k(transformSelector, "$tmp0");
                
                return (w_2)transformSelector.invoke(input);
            default:
                Throwable throwable = (Throwable)input;
                return ApiTransform$singleRefreshBalance$1$1.onErrorReturnValue(this.value, throwable);
        }
    };
    
    public RefreshSingleMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}

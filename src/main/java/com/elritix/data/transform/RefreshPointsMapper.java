package com.elritix.data.transform;

import kotlinx.coroutines.d0_2;

import pb.l_2;

import ya.w_2;

public final class RefreshPointsMapper implements cb.i_2 {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        // Type 0 expects a Throwable input and passes it with value to the fallback; any other
        // type needs value to be an l_2.
        switch (type) {
            case 0:
                Throwable e = (Throwable)input;
                
                return ApiTransform$flowableRefreshPoints$1$1.onErrorReturnValue(this.value, e);
            default:
                final l_2 function = (l_2)this.value;
                d0_2.k(function, "$tmp0");
                w_2 ret = (w_2)function.invoke(input);
                return ret;
        }
    };
    
    public RefreshPointsMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}

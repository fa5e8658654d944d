package com.elritix.data.transform;

import pb.l_2;

public final class RefreshBalanceMapper implements cb.i_2 {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        // Type 0 applies the stored function; any other type casts input to Throwable, so a
        // non-Throwable input throws ClassCastException.
        switch (type) {
            case 0:
                return ApiTransform$flowableRefreshBalance$1$1.applyLambda((l_2)this.value, input);
            default:
                Throwable throwable = (Throwable)input;
            
                return ApiTransform$observableRefreshBalance$1$1.onErrorReturnValue(this.value, throwable);
        }
    };
    
    public RefreshBalanceMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}

/*
 * Picks its behavior by type. With 0, value must be a Function1, and its result for the input is
 * returned. Any other type casts the input to Throwable and returns value itself as a fixed
 * fallback.
 */
package com.elritix.data.transform;

import kotlin.jvm.functions.Function1;

public final class RefreshBalanceMapper implements io.reactivex.functions.Function {

    public final int type;

    public final Object value;

    @Override
    public final Object apply(Object input){
        switch (type) {
            case 0:
                return ((Function1) this.value).invoke(input);
            default:
                Throwable throwable = (Throwable)input;
            
                return this.value;
        }
    };
    
    public RefreshBalanceMapper(Object value, int type) {
        this.type = type;
        this.value = value;
    }
    
}

package app.framework.common.ui.rewards;

import ya.w_2;

public final class FunctionMapper implements cb.i_2 {
    public final int kind;
    public final pb.l_2 function;

    @Override
    public final Object apply(Object value) {
        // Kind 0 delegates to mapResult with the function. Any other kind calls the function and
        // casts its result to w_2.
        switch (this.kind) {
            case 0:
                return RewardsViewModel$addAction$disposable$1.mapResult(this.function, value);
            default:
                return (w_2) this.function.invoke(value);
        }
    }

    public FunctionMapper(pb.l_2 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }
}

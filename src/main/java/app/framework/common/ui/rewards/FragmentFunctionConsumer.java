package app.framework.common.ui.rewards;

public final class FragmentFunctionConsumer implements cb.g_2 {
    public final int kind;
    public final pb.l_2 function;

    public FragmentFunctionConsumer(pb.l_2 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final void accept(Object value) {
        // Both branches pass the value straight to the function; the kind value does not change
        // what runs.
        switch (this.kind) {
            case 0:
                this.function.invoke(value);
                break;
            default:
                this.function.invoke(value);
                break;
        }
    }
}

package app.framework.common.ui.comment;

import cb.g_2;
import pb.l_2;

/**
 * Adapts a function to a g_2 consumer. Kind 0 routes the item through the ensureSubscribe helper,
 * and every other kind passes it straight to the function.
 */
public final class CommentConsumer implements g_2 {

    public final l_2 function;
    public final int kind;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                CommentFragment$ensureSubscribe$2.invokeFunction(this.function, object);
                return;
            }
            case 1: {
                this.function.invoke(object);
                return;
            }
            case 2: {
                this.function.invoke(object);
                return;
            }
            default: {
                this.function.invoke(object);
                return;
            }
        }
    }

    public CommentConsumer(l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}

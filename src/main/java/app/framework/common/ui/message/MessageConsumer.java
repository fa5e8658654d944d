package app.framework.common.ui.message;

import cb.g_2;
import pb.l_2;

public final class MessageConsumer implements g_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final l_2 function;

    public MessageConsumer(l_2 function1, int variant) {
        this.variant = variant;
        this.function = function1;
    }

    @Override
    public final void accept(Object obj) {
        // Variant 0 goes through the notification fragment's subscribe handler. Any other value,
        // including negatives, calls the function directly.
        switch (this.variant) {
            case 0:
                NotificationFragment$ensureSubscribe$4.accept(this.function, obj);
                return;
            default:
                this.function.invoke(obj);
                return;
        }
    }
}

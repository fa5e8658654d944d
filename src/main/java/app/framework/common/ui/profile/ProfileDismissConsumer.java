/*
 * Rx consumer whose kind selects the action. Kinds 0 to 2 forward each item to the Function1 held
 * in target. Any other kind casts target to ProfileFragment and dismisses its upload dialog,
 * ignoring the item.
 */
package app.framework.common.ui.profile;

import kotlin.jvm.functions.Function1;

public final class ProfileDismissConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    /**
     * Holds a Function1 for kinds 0 to 2 and a ProfileFragment otherwise; the wrong type fails
     * with ClassCastException on the first item.
     */
    public final Object target;

    public ProfileDismissConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = (Function1) this.target;
                function13.invoke(obj);
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                profileFragment.getMUploadDialog().dismiss();
                return;
        }
    }
}

/*
 * Rx consumer with two modes. Kind 0 ignores the item and starts a UUID login on the
 * ProfileFragment in target; any other kind pushes the received List into the Subject in target.
 */
package app.framework.common.ui.profile;



import java.util.List;


public final class ProfileEventConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object target;

    public ProfileEventConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                profileFragment.loginWithUUID();
                return;
            default:
                // The item is cast to List before it is emitted, so an item of any other type
                // fails here with ClassCastException.
                io.reactivex.subjects.Subject skuItems = (io.reactivex.subjects.Subject) this.target;
                List list = (List) obj;
                skuItems.onNext(list);
                return;
        }
    }
}

package app.framework.common.ui.profile;

import pb.l_2;

/**
 * Kind 0 forwards through ProfileViewModel$bindAvatar$disposable$1. Kinds 1 and 2 call the
 * function. Any other kind ignores the value and dismisses the loading dialog.
 */
public final class ProfileDismissConsumer implements cb.g_2 {
    public final int kind;
    public final Object target;

    public ProfileDismissConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ProfileViewModel$bindAvatar$disposable$1.forward((l_2) this.target, obj);
                return;
            case 1:
                l_2 function12 = (l_2) this.target;
                function12.invoke(obj);
                return;
            case 2:
                l_2 function13 = (l_2) this.target;
                function13.invoke(obj);
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                profileFragment.getLoadingDialog().dismiss();
                return;
        }
    }
}

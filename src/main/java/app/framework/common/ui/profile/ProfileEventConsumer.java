package app.framework.common.ui.profile;

import app.framework.common.ui.library.LibraryActionConsumer;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.List;

import ya.s_2;

/**
 * Kind 0 starts a login chain from the fragment. Any other kind pushes the received list to the
 * stored subject.
 */
public final class ProfileEventConsumer implements cb.g_2 {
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
                // Builds the timestamp and signature pair from the advertising id on ib.a_2.c,
                // maps it with ProfileMapper kind 0, then hands it to the login callback.
                s_2 single = new io.reactivex.internal.operators.single.k_2<>(new SingleCreate<>(new AdvertisingIdSource(profileFragment)), new ProfileMapper(profileFragment, 0), null).t(ib.a_2.c);
                io.reactivex.disposables.b_2 disposable = new io.reactivex.internal.operators.single.d_2<>(single, new LibraryActionConsumer(new ProfileFragment$loginWithUUID$uuid$3(profileFragment), 18)).r();
                // The disposable goes into the fragment's container, which ties the chain to the
                // fragment.
                profileFragment.disposables.b(disposable);
                return;
            default:
                io.reactivex.subjects.a_2 skuItems = (io.reactivex.subjects.a_2) this.target;
                List list = (List) obj;
                skuItems.onNext(list);
                return;
        }
    }
}

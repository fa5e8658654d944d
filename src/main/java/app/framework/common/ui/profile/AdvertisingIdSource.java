/*
 * Wraps one target object and uses it according to the interface it is called through: it returns
 * it as a Firebase component, applies it as a Kotlin function, or treats it as a ProfileFragment
 * to emit a timestamped signature. The Single path makes a blocking Google Play services call to
 * read the advertising id. If that id is empty or only placeholder characters, it uses the stored
 * device id instead; otherwise it saves the new id to AppStorage and RepositoryProvider. Both
 * branches end by pairing the current time with a hash of the id, a fixed salt and that same time.
 */
package app.framework.common.ui.profile;

import app.framework.common.injection.RepositoryProvider;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.regex.Pattern;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import app.storage.AppStorage;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class AdvertisingIdSource implements SingleOnSubscribe, io.reactivex.functions.Function, com.google.firebase.components.ComponentFactory {
    /**
     * The type it must have depends on the entry point: a ProfileFragment for subscribe, a
     * Function1 for apply, and any object for create. A mismatch fails with ClassCastException.
     */
    public final Object target;

    public AdvertisingIdSource(Object obj) {
        this.target = obj;
    }

    @Override // f6.d_2
    public Object create(com.google.firebase.components.ComponentContainer container) {
        return this.target;
    }

    @Override // cb.i_2
    public Object apply(Object obj) {
        Function1 function1 = (Function1) this.target;
        return function1.invoke(obj);
    }

    @Override // ya.v_2
    public void subscribe(SingleEmitter emitter) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException,
            IOException {
        ProfileFragment profileFragment = (ProfileFragment) this.target;
        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(profileFragment.requireContext().getApplicationContext());
        String id = advertisingIdInfo.getId();
        // A null id becomes an empty string so that the check below treats null and empty the same
        // way, and both fall back to the stored id.
        if (id == null) {
            id = "";
        }
        // An id made only of zeros, underscores or dashes is a placeholder, not a real advertising id
        Pattern compile = Pattern.compile("^[0_\\-]+$");
        if (!(id.length() > 0) || compile.matcher(id).matches()) {
            id = AppStorage.getDeviceId(profileFragment.requireContext().getApplicationContext());
        } else {
            AppStorage.saveDeviceId(id);
            RepositoryProvider.setDeviceId(id);
        }
        // The same millisecond value is hashed and emitted, so a receiver can match the signature
        // to the time it covers. For example, at time 1000 the hashed text is the id, then the
        // salt, then "1000".
        long currentTimeMillis = System.currentTimeMillis();
        String signature = com.bumptech.glide.e_2.md5(id + "YOUR_SIGN_SALT" + currentTimeMillis);
        emitter.onSuccess(new Pair(Long.valueOf(currentTimeMillis), signature));
    }
}

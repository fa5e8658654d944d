/*
 * Rx mapping function whose kind selects the mapping. Kind 0 ignores its input and builds a pair:
 * the current time in milliseconds and a hash of the stored device id, a fixed salt and that time.
 * This is the same shape AdvertisingIdSource emits, but without reading the advertising id. Any
 * other kind applies the Function1 in target to the input.
 */
package app.framework.common.ui.profile;

import androidx.fragment.app.Fragment;

import kotlin.Pair;

import kotlin.jvm.functions.Function1;

import app.storage.AppStorage;

public final class ProfileMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Object target;

    public ProfileMapper(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.i_2
    public final Object apply(Object obj) {
        Object result;
        switch (this.kind) {
            case 0:
                Fragment profileFragment = (ProfileFragment) this.target;
                String installId = AppStorage.getDeviceId(profileFragment.requireContext().getApplicationContext());
                long currentTimeMillis = System.currentTimeMillis();
                // The time is added as decimal text; for example, id "abc" at time 42 hashes
                // "abc", then the salt, then "42", in that order.
                result = new Pair(Long.valueOf(currentTimeMillis), com.bumptech.glide.e_2.md5(installId + "YOUR_SIGN_SALT" + currentTimeMillis));
                break;
            default:
                Function1 function1 = (Function1) this.target;
                result = function1.invoke(obj);
                break;
        }
        return result;
    }
}

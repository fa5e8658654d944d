/*
 * Acts as an Rx consumer or a Flowable source, and kind decides what target holds. As a consumer,
 * kinds 0 and 1 pass each item to a Kotlin function. Any other kind treats target as a
 * ProfileFragment, leaves the screen through the activity's back handling, then opens the login
 * screen. As a source, target is a RecommendDataRepository, kind is the argument to getGenreList,
 * and its items, error and completion go to the emitter.
 */
package app.framework.common.ui.profile;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.framework.common.ui.login.LoginActivity;

import com.elritix.data.RecommendDataRepository;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class ProfileActionConsumer implements io.reactivex.functions.Consumer, io.reactivex.FlowableOnSubscribe {
    public final int kind;
    public final Object target;

    public ProfileActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.g_2
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = (Function1) this.target;
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = (Function1) this.target;
                function12.invoke(obj);
                return;
            default:
                // The received item is ignored on this path.
                Fragment profileFragment = (ProfileFragment) this.target;
                ComponentActivity activity = profileFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                LoginActivity.Companion companion = LoginActivity.Companion;
                Context requireContext = profileFragment.requireContext();
                companion.start(requireContext);
                return;
        }
    }

    @Override // ya.g_2
    public void subscribe(io.reactivex.FlowableEmitter emitter) throws IOException {
        // Registering the inner subscription through setDisposable means disposing the outer
        // Flowable also disposes the repository subscription.
        emitter.setDisposable(((RecommendDataRepository) this.target).getGenreList(this.kind).subscribe(emitter::onNext, emitter::onError, emitter::onComplete));
    }
}

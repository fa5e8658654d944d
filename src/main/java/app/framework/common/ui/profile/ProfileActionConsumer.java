package app.framework.common.ui.profile;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.framework.common.ui.login.LoginActivity;

import com.applovin.exoplayer2.l.p_2;
import com.elritix.data.RecommendDataRepository;

import java.io.IOException;

import pb.l_2;

/**
 * One class serves three callback interfaces. In accept, kind picks the behavior; the other two
 * methods pass it on as an argument.
 */
public final class ProfileActionConsumer implements cb.g_2, p_2.a_2, ya.g_2 {
    public final int kind;
    public final Object target;

    public ProfileActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // cb.g_2
    public void accept(Object obj) {
        switch (this.kind) {
            // Kinds 0 and 1 both pass the value to the stored function unchanged.
            case 0:
                l_2 function1 = (l_2) this.target;
                function1.invoke(obj);
                return;
            case 1:
                l_2 function12 = (l_2) this.target;
                function12.invoke(obj);
                return;
            default:
                // Any other kind goes back, then opens LoginActivity. requireContext throws if the
                // fragment has been detached, even after the null check.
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
    public void a(ya.f_2 emitter) throws IOException {
        // Here kind is an argument to the fetch, not a branch selector.
        RecommendDataRepository.fetchNewGenre((RecommendDataRepository) this.target, this.kind, emitter);
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.Z((com.applovin.exoplayer2.a.b_2.a_2) this.target, this.kind, (com.applovin.exoplayer2.a.b_2) obj);
    }
}

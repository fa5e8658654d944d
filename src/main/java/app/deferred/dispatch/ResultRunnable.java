/*
 * Packs one of several deferred actions into a single Runnable: the int type fixed at construction
 * picks a switch branch in run(), which casts the two stored objects to that branch's classes and
 * forwards them. Branches rethrow a strict-mode violation, report a fixed transaction statement to
 * a Room query callback, or complete a TaskCompletionSource with a result or the exception raised
 * while computing it. Each type must be paired with objects of the matching classes, since a
 * mismatch only fails, with ClassCastException, once run() executes.
 */
package app.deferred.dispatch;

import androidx.fragment.app.strictmode.Violation;
import androidx.room.RoomDatabase;
import androidx.room.v_2;

import com.applovin.exoplayer2.b.g_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.w_2;
import com.applovin.exoplayer2.m.n_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import service.ResultProvider;

public final class ResultRunnable implements Runnable {
    /**
     * Read only by run(); 0 to 4 select their own branches and any other value, such as 6 or -1,
     * falls to the default branch.
     */
    public final int type;
    public final Object target;
    public final Object task;

    public ResultRunnable(Object obj, Object obj2, int type) {
        this.type = type;
        this.target = obj;
        this.task = obj2;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                String className = (String) target;
                Violation v = (Violation) task;
                Intrinsics.checkNotNullParameter(v, "$violation");
                Intrinsics.stringPlus("Policy violation with PENALTY_DEATH in ", className);
                // Ends run() abruptly on whatever thread executes it; this compiles without a
                // throws clause because Violation is unchecked.
                throw v;
            case 1:
                v_2 source = (v_2) task;
                // Only task is read in this branch, so target may hold anything.
                RoomDatabase.QueryCallback callback = source.c;
                new ArrayList(0);
                callback.onQuery("BEGIN EXCLUSIVE TRANSACTION", new ArrayList(0));
                return;
            case 2:
                g_2.a_2.b((g_2.a_2) target, (e_2) task);
                return;
            case 3:
                w_2.a((w_2) target, (w_2.b_2) task);
                return;
            case 4:
                n_2.a_2.f((n_2.a_2) task, (String) target);
                return;

            case 5: {
                com.google.firebase.messaging.a_2 task2 = FirebaseMessaging.o;

                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) task;
                // A null target throws here, before the try block, so that failure escapes run()
                // instead of reaching the completion source.
                Objects.requireNonNull(firebaseMessaging);
                try {
                    taskCompletionSource.setResult(firebaseMessaging.a());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }
            // Every type not matched above lands here, not only 6.
            default: {
                ResultProvider provider = (ResultProvider) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) task;
                Objects.requireNonNull(provider);
                try {
                    taskCompletionSource.setResult(provider.loadResult());
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                return;
            }

        }
    }

    /**
     * A String second argument selects this overload, which swaps the storage order: the String
     * becomes target and the first argument task, which is the layout cases 0 and 4 cast from.
     */
    public ResultRunnable(Object obj, String s, int type) {
        this.type = type;
        this.task = obj;
        this.target = s;
    }
}

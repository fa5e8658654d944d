// Stand-in for firebase-messaging's topic subscriber (not served here), under the name the app's
// copies of its internals use (androidx/room/a0_2, b0_2): queues a topic change and syncs it.
// FirebaseMessaging.j never hands one out here (topics are not served), so nothing implements it.
package topics;

import com.google.android.gms.tasks.Task;

public interface TaskScheduler {
    Task<Void> schedule(TopicMessage message);

    void syncIfNeeded();
}

// Stand-in for firebase-messaging (not served here): a push client with no server behind it. The
// app reads its token through the members its copies of the library's internals use (b, h, a()),
// and asks for topic changes through j; topics are not served here, so j fails and nothing is sent.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    /** Read (and left unused) by the app's copies of the library's internals. */
    public static a_2 o;

    private static FirebaseMessaging instance;

    /** The instance-id link; none here, so callers fetch the token on h through a(). */
    public final InstanceIdInternal b = null;
    /** Executor for token work. */
    public final Executor h = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "messaging-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    /** Task that gives the topic subscriber; topics are not served here, so it fails. */
    public final Task<Object> j = Tasks.forException(new UnsupportedOperationException("no topic service here"));
    /** Auto-init setting; b() tells whether it is on. */
    public final AutoInit g = new AutoInit();

    private String token;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    /** Returns this install's token, made on first use. */
    public synchronized String a() {
        if (token == null) token = "stand-in:" + UUID.randomUUID();
        return token;
    }

    public Task<String> getToken() {
        return Tasks.forResult(a());
    }

    public interface InstanceIdInternal {
        Task<String> getTokenTask();
    }

    public static final class AutoInit {
        public boolean b() { return true; }
    }
}

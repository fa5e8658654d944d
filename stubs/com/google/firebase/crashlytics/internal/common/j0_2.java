// Stand-in for crashlytics (not served here): its shared background executor, under the shrunk
// name androidx/room/b0_2.java reads (j0_2.a).
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class j0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crashlytics-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private j0_2() {}
}

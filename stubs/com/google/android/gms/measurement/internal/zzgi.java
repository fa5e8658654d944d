// Stand-in for the analytics logger of firebase-analytics (play-services-measurement, not served
// here), under the name app/util/AppUtils.kt uses: zzaz().zzj().zza(message) logs nothing.
package com.google.android.gms.measurement.internal;

public class zzgi {
    private final Log log = new Log();

    public Log zzaz() { return log; }

    public static final class Log {
        private final Log.Level level = new Log.Level();

        public Log.Level zzj() { return level; }

        public static final class Level {
            public void zza(String message) {}
        }
    }
}

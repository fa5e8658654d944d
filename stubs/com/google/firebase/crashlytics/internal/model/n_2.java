// Stand-in for crashlytics (not served here): a report's binary-image entry (base address, size,
// name, uuid), under the shrunk name the app's copy of the report parser uses
// (SwitchDispatcher.parse). a_2 is its builder; a() builds it.
package com.google.firebase.crashlytics.internal.model;

public final class n_2 {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    n_2(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class a_2 {
        public Long a;
        public Long b;
        public String c;
        public String d;

        public n_2 a() {
            return new n_2(a, b, c, d);
        }
    }
}

// Stand-in for crashlytics (not served here): a report's thread entry (name, importance, frames),
// under the shrunk name the app's copy of the report parser uses (MultiCallback.parse). b_2 is its
// builder; a() builds it.
package com.google.firebase.crashlytics.internal.model;

import java.util.List;

public final class q_2 {
    public final String name;
    public final int importance;
    public final List<?> frames;

    q_2(String name, int importance, List<?> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class b_2 {
        public String a;
        public Integer b;
        public List<?> c;

        public q_2 a() {
            return new q_2(a, b, c);
        }
    }
}

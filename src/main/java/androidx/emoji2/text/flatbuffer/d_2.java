package androidx.emoji2.text.flatbuffer;

/** Outlined start of the Epoxy models' generated hashCode: each step is result * multiplier + value. */
public final class d_2 {
    private d_2() {
    }

    public static int a(int result, int m1, int v1, int m2, int v2, int m3, int v3, int m4, int v4, int m5) {
        return ((((result * m1 + v1) * m2 + v2) * m3 + v3) * m4 + v4) * m5;
    }
}

package android.support.v4.media;

import com.bumptech.glide.request.RequestOptions;

/** Outlined sequences: a StringBuilder started with a string, Glide options, string joins. */
public final class b_2 {
    private b_2() {
    }

    public static StringBuilder h(String start) {
        return new StringBuilder().append(start);
    }

    public static RequestOptions a(int placeholder) {
        return new RequestOptions().placeholder(placeholder);
    }

    public static String e(String first, Object second, String third, Object fourth) {
        return first + second + third + fourth;
    }
}

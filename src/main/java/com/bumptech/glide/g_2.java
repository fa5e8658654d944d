package com.bumptech.glide;

import android.content.Context;

import com.novanovel.app.R;

/**
 * The values every API request carries in its headers (set by RepositoryProvider.init, AppStorage
 * and MainActivity), and the user text for a failed request.
 */
public final class g_2 {
    /** User-Agent. */
    public static String c = "";
    /** Channel (X-App-Fc). */
    public static String d = "";
    /** Media source (X-App-MediaSource). */
    public static String e = "";
    /** Build channel (X-App-BuildChannel). */
    public static String f = "";
    /** App version (X-App-Version). */
    public static String g = "";
    /** Device id (Device-Uuid). */
    public static String h = "";
    /** Language tag (Accept-Language and the lang query). */
    public static String i = "";
    /** Time zone (X-TIMEZONE). */
    public static String j = "";
    /** Network operator and country (X-OPERATOR). */
    public static String k = "";

    private g_2() {
    }

    /** A failed connection (code -1) reads as no network; otherwise the server's message is shown. */
    public static String b(Context context, int code, String message) {
        if (code == -1) {
            return context.getString(R.string.no_network);
        }
        return message == null ? "" : message;
    }
}

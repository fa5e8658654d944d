package com.bumptech.glide;

import android.content.Context;

import com.novanovel.app.R;

/**
 * The values every API request carries in its headers (set by RepositoryProvider.init, AppStorage
 * and MainActivity), and the user text for a failed request.
 */
public final class ApiHeaders {
    /** User-Agent. */
    public static String userAgent = "";
    /** Channel (X-App-Fc). */
    public static String channel = "";
    /** Media source (X-App-MediaSource). */
    public static String mediaSource = "";
    /** Build channel (X-App-BuildChannel). */
    public static String buildChannel = "";
    /** App version (X-App-Version). */
    public static String appVersion = "";
    /** Device id (Device-Uuid). */
    public static String deviceId = "";
    /** Language tag (Accept-Language and the lang query). */
    public static String language = "";
    /** Time zone (X-TIMEZONE). */
    public static String timeZone = "";
    /** Network operator and country (X-OPERATOR). */
    public static String networkOperator = "";

    private ApiHeaders() {
    }

    /** A failed connection (code -1) reads as no network; otherwise the server's message is shown. */
    public static String errorText(Context context, int code, String message) {
        if (code == -1) {
            return context.getString(R.string.no_network);
        }
        return message == null ? "" : message;
    }
}

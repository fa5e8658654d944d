/*
 * Supplies shared callback objects whose behaviour is fixed by the integer type given to the
 * constructor. As an RxJava Function, apply uses that type to turn a Database into its query
 * state, replace a scheduler with one on the main looper, wrap a Throwable in an error Resource,
 * rethrow it as a lock timeout, or report whether a Cursor has rows. As an analytics callback,
 * onTrackEvent ignores the type and filters screen-view events by their URL.
 */
package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.JsonReader;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.framework.common.MatrixApplication;


import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;

import event.LoadState;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import event.Resource;
import group.deny.app.analytics.SensorsAnalytics;
import app.scheduler.AppSchedulers;
import sqlite.Database;


import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback instances; the behaviour of each one is selected by its type.
 */
public final class b_2 implements Function<Object, Object>, SensorsDataTrackEventCallBack {
    /**
     * There is no instance for type 13. Types with no case in apply (2, 8 to 12 and 15 to 20) all
     * take the Cursor branch.
     */
    public static final b_2 ROLE_0 = new b_2(0);
    public static final b_2 ROLE_1 = new b_2(1);
    public static final b_2 ROLE_2 = new b_2(2);
    public static final b_2 ROLE_3 = new b_2(3);
    public static final b_2 ROLE_4 = new b_2(4);
    public static final b_2 ROLE_5 = new b_2(5);
    public static final b_2 ROLE_6 = new b_2(6);
    public static final b_2 ROLE_7 = new b_2(7);
    public static final b_2 ROLE_8 = new b_2(8);
    public static final b_2 ROLE_9 = new b_2(9);
    public static final b_2 ROLE_10 = new b_2(10);
    public static final b_2 ROLE_11 = new b_2(11);
    public static final b_2 ROLE_12 = new b_2(12);
    public static final b_2 ROLE_14 = new b_2(14);
    public static final b_2 ROLE_15 = new b_2(15);
    public static final b_2 ROLE_16 = new b_2(16);
    public static final b_2 ROLE_17 = new b_2(17);
    public static final b_2 ROLE_18 = new b_2(18);
    public static final b_2 ROLE_19 = new b_2(19);
    public static final b_2 ROLE_20 = new b_2(20);
    /** The main-thread scheduler hook (type 1). */
    public static final b_2 e = ROLE_1;

    /**
     * This is set once in the constructor, so an instance always takes the same branch in apply.
     */
    public final int type;

    public b_2(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.type) {
            case 0: {
                return ((Database) o).queryState();
            }
            case 1: {
                Scheduler scheduler = (Scheduler) o;
                int mode = MatrixApplication.DEFAULT_MODE;
                // The incoming scheduler is only null-checked. Whatever it is, the result runs on
                // the main looper.
                Intrinsics.checkNotNullParameter(scheduler, "it");
                return AppSchedulers.fromLooper(Looper.getMainLooper());
            }
            case 3: {
                Throwable error = (Throwable) o;
                // Types 3 to 7 share one mapping. The int from m_2.a and the string from t_2.d
                // become the code and description of a LoadState.Error, wrapped in a Resource so
                // the failure goes downstream as a value.
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 4: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 5: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 6: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 7: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 14: {
                Throwable error = (Throwable) o;
                // The failure becomes a lock-timeout IllegalStateException that keeps the original
                // Throwable as its cause, so the stream still fails.
                throw new IllegalStateException("Timed out while trying to acquire the lock.", error);
            }
            default: {
                Cursor cursor = (Cursor) o;
                // This yields true only when the cursor holds at least one row. For example, 0
                // rows gives false and 3 rows gives true.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public final boolean onTrackEvent(String eventName, JSONObject properties) {
        SensorsAnalytics analytics = SensorsAnalytics.INSTANCE;
        // Any event other than $AppViewScreen is accepted without looking at its properties.
        if (eventName.equals("$AppViewScreen")) {
            // optString returns an empty string when $url is missing, so a missing URL takes the
            // same path as an empty one.
            String url = properties.optString("$url");
            Intrinsics.checkNotNullExpressionValue(url, "value");
            // Returns false for a screen view whose URL is empty or contains a dot, such as
            // main.Home. A URL such as home returns true.
            if (url.length() == 0 || kotlin.text.StringsKt.contains(url, ".", false)) {
                return false;
            }
        }
        return true;
    }
}

/*
 * A single class stands in for several unrelated callback interfaces, and each public INSTANCE
 * constant fixes a kind value that the methods switch on to choose their behaviour. apply turns a
 * Throwable into an error Resource for kinds 0, 1, 3, 4, 6 and 7, and reads a Long from a cursor
 * for all other kinds. getSpanSize picks among home, payment and rewards span sizes, and
 * fromBundle and createExtractors select one factory by kind. Several methods ignore kind: parse
 * builds a record from JSON, onError discards the exception, invoke calls a method on its
 * argument, and then returns a fixed number. No state is held beyond the final kind.
 */
package app.framework.common.ui.bookdetail;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.framework.common.ui.home.HomeController;
import app.framework.common.ui.payment.PaymentController;
import app.framework.common.ui.rewards.RewardsController;

import com.airbnb.epoxy.EpoxyModel;
import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.an;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import encoding.Encoder;
import event.LoadState;
import event.Resource;
import json.JsonHelper;
import rx.SchedulerHook;
import storage.DatabaseHolder;
import tasks.TaskUtils;
import transport.ErrorCallback;
import transport.Format;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

// One implementation shared by several callbacks; kind selects the behaviour.
public final class SwitchDispatcher implements SchedulerHook, EpoxyModel.SpanSizeOverrideCallback,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.l.p_2.a_2,
        ErrorCallback, DatabaseHolder.DatabaseCallback, JsonHelper.ParseListener, Continuation {

    /**
     * Instances are shared and never change, so one constant can be passed wherever its kind's
     * behaviour is wanted. Nothing checks that a kind matches the interface it is used through,
     * and unmatched kinds take each method's default branch.
     */
    public static final SwitchDispatcher INSTANCE_0 = new SwitchDispatcher(0);

    public static final SwitchDispatcher INSTANCE_1 = new SwitchDispatcher(1);

    public static final SwitchDispatcher INSTANCE_2 = new SwitchDispatcher(2);

    public static final SwitchDispatcher INSTANCE_3 = new SwitchDispatcher(3);

    public static final SwitchDispatcher INSTANCE_4 = new SwitchDispatcher(4);

    public static final SwitchDispatcher INSTANCE_5 = new SwitchDispatcher(5);

    public static final SwitchDispatcher INSTANCE_6 = new SwitchDispatcher(6);

    public static final SwitchDispatcher INSTANCE_7 = new SwitchDispatcher(7);

    public static final SwitchDispatcher INSTANCE_8 = new SwitchDispatcher(8);

    public static final SwitchDispatcher INSTANCE_9 = new SwitchDispatcher(9);

    public static final SwitchDispatcher INSTANCE_10 = new SwitchDispatcher(10);

    public static final SwitchDispatcher INSTANCE_11 = new SwitchDispatcher(11);

    public static final SwitchDispatcher INSTANCE_12 = new SwitchDispatcher(12);

    public static final SwitchDispatcher INSTANCE_13 = new SwitchDispatcher(13);

    public static final SwitchDispatcher INSTANCE_14 = new SwitchDispatcher(14);

    public static final SwitchDispatcher INSTANCE_15 = new SwitchDispatcher(15);

    public static final SwitchDispatcher INSTANCE_16 = new SwitchDispatcher(16);

    public static final SwitchDispatcher INSTANCE_17 = new SwitchDispatcher(17);

    public static final SwitchDispatcher INSTANCE_18 = new SwitchDispatcher(18);

    /**
     * Read only by the switch statements; a value no case lists behaves like every other unlisted
     * value.
     */
    public final int kind;

    public SwitchDispatcher(int kind) {
        this.kind = kind;
    }

    // com.applovin.exoplayer2.e.l_2
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Both branches make the same call with this, uri and map, so the result does not depend
        // on kind.
        switch (kind) {
            case 11:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    // JsonHelper.ParseListener
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        Encoder encoder = JsonHelper.ENCODER;
        com.google.firebase.crashlytics.internal.model.n_2.a_2 builder = new com.google.firebase.crashlytics.internal.model.n_2.a_2();
        // Reads one JSON object field by field: baseAddress and size as longs, name as a string
        // that must not be null, and uuid as Base64 decoded with flag 2 (Base64.NO_WRAP) and then
        // turned into a UTF-8 string. Unrecognised keys are skipped, so extra fields do not stop
        // parsing.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "baseAddress":
                    builder.a = jsonReader.nextLong();
                    break;
                case "size":
                    builder.b = jsonReader.nextLong();
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    Objects.requireNonNull(nextString, "Null name");
                    builder.c = nextString;
                    break;
                case "uuid":
                    byte[] decode = Base64.decode(jsonReader.nextString(), 2);
                    builder.d = new String(decode, CrashlyticsReport.UTF_8);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.a();
    }

    // ErrorCallback
    @Override
    public final void onError(Exception exc) {
    }

    // com.applovin.exoplayer2.e.l_2
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kind 11 takes the first extractor set, and every other kind takes the second.
        switch (kind) {
            case 11:
                return com.applovin.exoplayer2.e.c.b_2.e();
            default:
                return com.applovin.exoplayer2.e.j.a_2.d();
        }
    }

    // SchedulerHook and DatabaseHolder.DatabaseCallback
    @Override
    public final Object apply(Object obj) {
        // The six error kinds share one mapping: obj is cast to Throwable and passed with the
        // labels "it" and "desc" into a LoadState.Error wrapped in a Resource, so any other type
        // throws ClassCastException. Any other kind treats obj as a Cursor and returns the first
        // column of the next row as a Long, or 0 when there is no row, so an empty result yields
        // 0L.
        switch (kind) {
            case 0: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            case 1: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            case 3: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            case 4: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            case 6: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            case 7: {
                Throwable error = (Throwable) obj;
                return new Resource<>(new LoadState.Error(m_2.a(error, "it", error), t_2.d(error, "desc")));
            }
            default: {
                Cursor cursor = (Cursor) obj;
                Format format = DatabaseHolder.DEFAULT_FORMAT;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
            }
        }
    }

    // EpoxyModel.SpanSizeOverrideCallback
    @Override
    public final int getSpanSize(int i10, int i11, int i12) {
        // Kind 2 uses the home controller's full span, kind 5 the payment default, and every other
        // kind the rewards single span; all three receive the same three ints unchanged.
        switch (kind) {
            case 2:
                return HomeController.spanSizeFull(i10, i11, i12);
            case 5:
                return PaymentController.getDefaultSpanSize(i10, i11, i12);
            default:
                return RewardsController.singleSpanSize(i10, i11, i12);
        }
    }

    // com.applovin.exoplayer2.g_2.a_2
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 9 and 10 each have their own restorer, and every other kind falls to the third.
        switch (kind) {
            case 9:
                return ab_2.e_2.b(bundle);
            case 10:
                return an.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
        }
    }

    // com.applovin.exoplayer2.l.p_2.a_2
    @Override
    public final void invoke(Object obj) {
        ((an.b_2) obj).b();
    }

    // com.google.android.gms.tasks.Continuation
    @Override
    public final Object then(Task task) {
        // Ignores the task and its result and always returns the boxed Integer 403; reading the
        // marker has no effect on the return.
        Object marker = TaskUtils.MARKER;
        return 403;
    }
}

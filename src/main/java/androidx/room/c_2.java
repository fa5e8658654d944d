package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.framework.common.ui.bookdetail.DetailController;
import app.framework.common.ui.home.HomeController;

import codec.PayloadEncoder;
import codec.PayloadFormat;

import com.applovin.exoplayer2.aj;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.h.ac_2;
import com.google.android.datatransport.Priority;

import encoder.StreamEncoder;
import encoding.ReportEncoders;
import event.LoadState;
import event.Resource;
import functions.Mapper;
import json.JsonHelper;
import mapping.Transform;
import app.model.Pagination;
import persistence.DatabaseHolder;
import app.support.cache.LibraryVersionComponents;
import priority.PriorityMapping;
import report.Report;
import sqlite.Database;
import sqlite.Statement;
import transport.ContextInfo;
import transport.SimpleContextInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.d0_2;

/**
 * Shared callback instances; the behaviour of each one is selected by its type.
 */
public final class c_2 implements Transform, Mapper, com.airbnb.epoxy.r_2.c_2, com.applovin.exoplayer2.g_2.a_2,
        com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.e.l_2, DatabaseHolder.DatabaseCallback,
        LibraryVersionComponents.VersionProvider, JsonHelper.ParseListener, PayloadEncoder {
    /**
     * No shared instance exists for type 0 or type 25.
     */
    public static final c_2 ROLE_1 = new c_2(1);
    public static final c_2 ROLE_2 = new c_2(2);
    public static final c_2 ROLE_3 = new c_2(3);
    public static final c_2 ROLE_4 = new c_2(4);
    public static final c_2 ROLE_5 = new c_2(5);
    public static final c_2 ROLE_6 = new c_2(6);
    public static final c_2 ROLE_7 = new c_2(7);
    public static final c_2 ROLE_8 = new c_2(8);
    public static final c_2 ROLE_9 = new c_2(9);
    public static final c_2 ROLE_10 = new c_2(10);
    public static final c_2 ROLE_11 = new c_2(11);
    public static final c_2 ROLE_12 = new c_2(12);
    public static final c_2 ROLE_13 = new c_2(13);
    public static final c_2 ROLE_14 = new c_2(14);
    public static final c_2 ROLE_15 = new c_2(15);
    public static final c_2 ROLE_16 = new c_2(16);
    public static final c_2 ROLE_17 = new c_2(17);
    public static final c_2 ROLE_18 = new c_2(18);
    public static final c_2 ROLE_19 = new c_2(19);
    public static final c_2 ROLE_20 = new c_2(20);
    public static final c_2 ROLE_21 = new c_2(21);
    public static final c_2 ROLE_22 = new c_2(22);
    public static final c_2 ROLE_23 = new c_2(23);
    public static final c_2 ROLE_24 = new c_2(24);
    public static final c_2 ROLE_26 = new c_2(26);

    public final int type;

    public c_2(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        // The argument is cast to whatever the branch expects, so an object of the wrong kind for
        // this instance's type throws ClassCastException.
        switch (this.type) {
            case 0: {
                Database database = (Database) o;
                // Ignores the database and always returns null.
                return null;
            }
            case 1: {
                return ((Statement) o).execute();
            }
            case 2: {
                d0_2.k((Throwable) o, "it");
                // Any error becomes an empty page, so subscribers see no items instead of a
                // failure.
                return new Pagination<>(EmptyList.INSTANCE, 0, -1, "");
            }
            case 4: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                // Cases 4, 5 and 7 to 12 are identical: the failure is returned as an error
                // resource built from the derived code and description, not rethrown.
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 5: {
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
            case 8: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 9: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 10: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 11: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 12: {
                Throwable error = (Throwable) o;
                int code = m_2.a(error, "it", error);
                String desc = t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            }
            case 21: {
                SQLiteDatabase database = (SQLiteDatabase) o;
                PayloadFormat format = DatabaseHolder.FORMAT;
                // Selects each transport context that has at least one stored event. Distinct
                // keeps a context once, however many events point to it. The query has no
                // placeholders, hence the empty argument array. Rows are mapped by the type 22
                // instance.
                return (List) DatabaseHolder.withCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), ROLE_22);
            }
            case 22: {
                // Column positions follow the query above: 0 is _id and is not read here, 1 is the
                // backend name, 2 the priority and 3 the extras.
                Cursor cursor = (Cursor) o;
                PayloadFormat format = DatabaseHolder.FORMAT;
                ArrayList list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ContextInfo.Builder builder = ContextInfo.builder();
                    builder.setBackendName(cursor.getString(1));
                    Priority priority = PriorityMapping.fromValue(cursor.getInt(2));
                    // Relies on ContextInfo.builder() returning this concrete builder; any other
                    // builder type throws ClassCastException.
                    SimpleContextInfo.Builder contextBuilder = (SimpleContextInfo.Builder) builder;
                    contextBuilder.priority = priority;
                    String extras = cursor.getString(3);
                    // A null extras column stays null instead of becoming an empty array.
                    // Otherwise it is Base64-decoded with default flags.
                    contextBuilder.extras = extras == null ? null : Base64.decode(extras, 0);
                    list.add(contextBuilder.build());
                }
                // An empty cursor yields an empty list, never null.
                return list;
            }
            case 23: {
                // Advances the cursor and reports whether a row was there, so repeated calls step
                // through the result.
                return ((Cursor) o).moveToNext();
            }
            default: {
                // Types 24 and 26, and any other unlisted type, encode a report into a byte array
                // here.
                Report report = (Report) o;
                StreamEncoder encoder = ReportEncoders.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                try {
                    encoder.encode(report, stream);
                } catch (IOException ignored) {
                    // Encoding into memory; a write failure is not expected here.
                }
                return stream.toByteArray();
            }
        }
    }

    @Override
    public final String extract(Object object) {
        Context context = (Context) object;
        // The checks run in this order and the first match wins, so a device reporting both TV and
        // watch features gives "tv".
        int sdkInt = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        } else if (sdkInt >= 23 && context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        } else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        // A device with none of these features gives an empty string.
        return "";
    }

    @Override
    public final Object parse(JsonReader reader) {
        // Every type reads a record; the type is not consulted.
        return JsonHelper.readRecord(reader);
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.type) {
            case 16: {
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            }
            default: {
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            }
        }
    }

    @Override
    public final void accept(Object object) {
        ((com.applovin.exoplayer2.d.g_2.a_2) object).a();
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.type) {
            // Type 16 supplies its own extractor set; every other type gets the default set.
            case 16: {
                return com.applovin.exoplayer2.e.a.a_2.e();
            }
            default: {
                return com.applovin.exoplayer2.e.i.c_2.b();
            }
        }
    }

    @Override
    public final int d(int spanCount, int position, int itemCount) {
        // Type 3 uses the detail screen's span rule; all other types use the home section rule.
        switch (this.type) {
            case 3: {
                return DetailController.spanSize(spanCount, position, itemCount);
            }
            default: {
                return HomeController.sectionSpanSize(spanCount, position, itemCount);
            }
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Types 13, 14, 18 and 19 each restore through their own factory; all other types use the
        // default.
        switch (this.type) {
            case 13: {
                return aj.c(bundle);
            }
            case 14: {
                return ba_2.b(bundle);
            }
            case 18: {
                return ac_2.b(bundle);
            }
            case 19: {
                return com.applovin.exoplayer2.o_2.b(bundle);
            }
            default: {
                return com.applovin.exoplayer2.v_2.b(bundle);
            }
        }
    }
}

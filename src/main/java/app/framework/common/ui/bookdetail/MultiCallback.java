/*
 * Implements seven callback interfaces in one class; the instance's fixed kind decides, inside
 * each method, which work is done. Twenty shared instances with kinds 0 to 19 are created once and
 * reused. The paths are: span-size lookups handed to the detail, exchange and genre controllers;
 * turning a Throwable into a Message, an error Resource or an empty list; joining blob rows from a
 * Cursor; turning a failed database open into a SynchronizationException; restoring objects from a
 * Bundle; supplying extractor arrays; one integer evaluation; and reading a JSON object with
 * frames, importance and name into a builder. No method changes instance state, so the shared
 * instances can be used again and again.
 */
package app.framework.common.ui.bookdetail;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import app.framework.common.ui.exchange.ExchangeController;
import app.framework.common.ui.genre.GenreController;

import c4.Logger;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.ba_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.EmptyList;

import l4.DatabaseHolder;
import event.LoadState;
import event.Resource;
import m6.JsonHelper;
import p5.ApiErrors;
import app.model.Message;

// Shared implementation of several callbacks; kind selects the behaviour.
public final class MultiCallback implements com.airbnb.epoxy.r_2.c_2, cb.SchedulerHook, com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2, l4.DatabaseHolder.DatabaseCallback, m6.JsonHelper.ParseListener {

    /**
     * Each method chooses its behaviour from kind alone, not from the constant's name, and kinds
     * without a case use that method's default branch. For example, apply on DETAIL_SPAN_SIZE
     * (kind 0) runs the cursor-joining path, and d on ERROR_TO_MESSAGE (kind 2) returns the genre
     * span size.
     */
    public static final MultiCallback DETAIL_SPAN_SIZE = new MultiCallback(0);
    public static final MultiCallback EXCHANGE_SPAN_SIZE = new MultiCallback(1);
    public static final MultiCallback ERROR_TO_MESSAGE = new MultiCallback(2);
    public static final MultiCallback GENRE_SPAN_SIZE = new MultiCallback(3);
    public static final MultiCallback FIRST_ERROR_TO_RESOURCE = new MultiCallback(4);
    public static final MultiCallback SECOND_ERROR_TO_RESOURCE = new MultiCallback(5);
    public static final MultiCallback ERROR_TO_EMPTY_LIST = new MultiCallback(6);
    public static final MultiCallback THIRD_ERROR_TO_RESOURCE = new MultiCallback(7);
    public static final MultiCallback FIRST_BUNDLE_CREATOR = new MultiCallback(8);
    public static final MultiCallback SECOND_BUNDLE_CREATOR = new MultiCallback(9);
    public static final MultiCallback THIRD_BUNDLE_CREATOR = new MultiCallback(10);
    public static final MultiCallback FOURTH_BUNDLE_CREATOR = new MultiCallback(11);
    public static final MultiCallback FIRST_EXTRACTORS_FACTORY = new MultiCallback(12);
    public static final MultiCallback SECOND_EXTRACTORS_FACTORY = new MultiCallback(13);
    public static final MultiCallback THIRD_EXTRACTORS_FACTORY = new MultiCallback(14);
    public static final MultiCallback FIFTH_BUNDLE_CREATOR = new MultiCallback(15);
    public static final MultiCallback READ_BLOBS = new MultiCallback(16);
    public static final MultiCallback OPEN_DB_TIMEOUT = new MultiCallback(17);
    public static final MultiCallback FRAME_EVALUATOR = new MultiCallback(18);
    public static final MultiCallback FRAMES_JSON_PARSER = new MultiCallback(19);

    /**
     * Set once by the constructor. It is the only input, besides the method arguments, that
     * decides which branch runs.
     */
    public final int kind;

    /**
     * Reads exactly one JSON object, whose keys may come in any order. A key that never appears
     * leaves its builder field untouched before builder.a() builds the result. A key that appears
     * twice is overwritten by its last value.
     */
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        z6.JsonEncoder encoder = JsonHelper.encoder;
        com.google.firebase.crashlytics.internal.model.q_2.b_2 builder = new com.google.firebase.crashlytics.internal.model.q_2.b_2();
        // The reader must be positioned at the start of an object, because beginObject and the
        // later endObject consume its opening and closing tokens.
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            Objects.requireNonNull(nextName);
            switch (nextName) {
                case "frames":
                    builder.c = JsonHelper.parseList(jsonReader, androidx.room.e_2.y);
                    break;
                case "importance":
                    builder.b = jsonReader.nextInt();
                    break;
                case "name":
                    String str = jsonReader.nextString();
                    // A null string stops parsing with a NullPointerException whose message is
                    // "Null name", before any builder field for the name is set.
                    Objects.requireNonNull(str, "Null name");
                    builder.a = str;
                    break;
                default:
                    // Unknown keys have their whole value skipped, including nested arrays or
                    // objects, so the next nextName call stays aligned with the stream.
                    jsonReader.skipValue();
                    break;
            }
        }
        // Reached only after hasNext reports no more members. It consumes the closing brace,
        // leaving the reader just after this object for its caller.
        jsonReader.endObject();
        return builder.a();
    }

    /**
     * Kinds 2, 4, 5, 6, 7 and 17 have their own branches. Every other kind, including 3, 16 and 0,
     * treats the argument as a Cursor and joins its blobs.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                Throwable th = (Throwable) obj;
                // ApiErrors.from is called twice on the same throwable: once for the code and once
                // for the description that go into the Message.
                int code = ApiErrors.from(th).getCode();
                String desc = ApiErrors.from(th).getDesc();
                return new Message(code, desc);
            case 3:
            default: {
                // Concatenate the blob column of every row.
                Cursor cursor = (Cursor) obj;
                Logger logger = DatabaseHolder.logger;
                ArrayList<byte[]> chunks = new ArrayList<>();
                int totalLength = 0;
                // Reads column 0 from each remaining row, starting at the cursor's current
                // position and stopping at the end. The cursor is not closed or rewound here. An
                // empty cursor yields a zero-length array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                // The first pass only sums lengths, so the result can be allocated once at full
                // size. For example, rows of 2, 3 and 1 bytes give a 6-byte array, filled at
                // offsets 0, 2 and 5.
                byte[] result = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < chunks.size(); index++) {
                    byte[] chunk = chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                }
                return result;
            }
            // Cases 4, 5 and 7 are identical. Each wraps a LoadState.Error, built from the code
            // and description derived from the throwable, in a new Resource.
            case 4: {
                Throwable error = (Throwable) obj;
                int errorCode = androidx.recyclerview.widget.m_2.a(error, "it", error);
                String errorDesc = androidx.recyclerview.widget.t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(errorCode, errorDesc));
            }
            case 5: {
                Throwable error = (Throwable) obj;
                int errorCode = androidx.recyclerview.widget.m_2.a(error, "it", error);
                String errorDesc = androidx.recyclerview.widget.t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(errorCode, errorDesc));
            }
            // The input is ignored. Any failure, whatever its type, becomes the same shared empty
            // list.
            case 6:
                return EmptyList.INSTANCE;
            case 7: {
                Throwable error = (Throwable) obj;
                int errorCode = androidx.recyclerview.widget.m_2.a(error, "it", error);
                String errorDesc = androidx.recyclerview.widget.t_2.d(error, "desc");
                return new Resource<>(new LoadState.Error(errorCode, errorDesc));
            }
            // This branch never returns normally. It always throws, and it keeps the original
            // throwable as the cause so its stack trace is preserved.
            case 17: {
                Throwable cause = (Throwable) obj;
                Logger logger = DatabaseHolder.logger;
                throw new SynchronizationException("Timed out while trying to open db.", cause);
            }
        }
    }

    /**
     * Public and unchecked, so a kind outside 0 to 19 is accepted. Such an instance follows the
     * default branch in every method.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * All three branches make the same call, passing this instance together with the uri and map,
     * so the result does not vary with kind.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        switch (this.kind) {
            case 12:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            case 13:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    /**
     * Kind 0 uses the detail controller and kind 1 the exchange controller. Every other kind,
     * including 2 and 3 (GENRE_SPAN_SIZE), uses the genre controller. All three arguments are
     * forwarded in their original order.
     */
    @Override
    public final int d(int first, int second, int third) {
        switch (this.kind) {
            case 0:
                return DetailController.buildOffsetRangesSpanSize(first, second, third);
            case 1:
                return ExchangeController.buildModelsSpanSize(first, second, third);
            case 2:
            default:
                return GenreController.buildModelsSpanSize(first, second, third);
        }
    }

    /**
     * Kinds 12 and 13 each get their own extractor array. Every other kind, including 14
     * (THIRD_EXTRACTORS_FACTORY), gets the default one.
     */
    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        switch (this.kind) {
            case 12:
                return com.applovin.exoplayer2.e.b.b_2.d();
            case 13:
                return com.applovin.exoplayer2.e.g.g_2.g();
            default:
                return com.applovin.exoplayer2.e.i.w_2.b();
        }
    }

    /**
     * Ignores kind and forwards all five integers, in their original order, to a single static
     * check.
     */
    @Override
    public final boolean evaluate(int first, int second, int third, int fourth, int fifth) {
        return com.applovin.exoplayer2.g.e.g_2.c(first, second, third, fourth, fifth);
    }

    /**
     * Kinds 8 to 11 each restore from their own factory. Every other kind, including 15
     * (FIFTH_BUNDLE_CREATOR), uses the default factory.
     */
    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 8:
                return ab_2.c_2.b(bundle);
            case 9:
                return am.b(bundle);
            case 10:
                return com.applovin.exoplayer2.b.d_2.b(bundle);
            case 11:
                return ba_2.c_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
        }
    }
}

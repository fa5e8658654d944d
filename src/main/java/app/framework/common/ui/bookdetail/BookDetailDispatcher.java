/*
 * Packs many unrelated callback interfaces into one class whose instances differ only by the int
 * kind passed to the constructor, with one shared static instance per kind. Methods that switch on
 * kind send each call to a different helper per value, while parse, onImpressed, provideVersion
 * and then ignore kind entirely. The apply method has two roles: for several kinds it turns a
 * Throwable into an error Resource, and for the rest it reads one long from a database Cursor. The
 * only field is the final kind, so an instance carries no state between calls and the same object
 * can be handed out repeatedly.
 */
package app.framework.common.ui.bookdetail;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.framework.common.ui.exchange.ExchangeController;
import app.framework.common.ui.genre.GenreController;

import com.applovin.exoplayer2.h.ad;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.inmobi.media.eg;
import com.inmobi.media.ei;

import database.DatabaseHolder;

import event.LoadState;
import event.Resource;

import functions.Function;

import json.JsonHelper;

import logging.Logger;

import tasks.TaskState;

import app.support.cache.LibraryVersionComponents;

import java.util.Map;

public final class BookDetailDispatcher implements Function, com.airbnb.epoxy.r_2.c_2, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g_2.a_2, DatabaseHolder.DatabaseCallback, LibraryVersionComponents.VersionProvider, JsonHelper.ParseListener, Continuation, ei.a_2 {
    /**
     * Each shared instance fixes one kind; the field name hints at its use, but the switches below
     * alone decide which behaviour that kind actually gets.
     */
    public static final BookDetailDispatcher throwableResultMapper = new BookDetailDispatcher(0);
    public static final BookDetailDispatcher detailCodeSelector = new BookDetailDispatcher(1);
    public static final BookDetailDispatcher throwableResultMapperTwo = new BookDetailDispatcher(2);
    public static final BookDetailDispatcher exchangeCodeSelector = new BookDetailDispatcher(3);
    public static final BookDetailDispatcher throwableResultMapperThree = new BookDetailDispatcher(4);
    public static final BookDetailDispatcher throwableResultMapperFour = new BookDetailDispatcher(5);
    public static final BookDetailDispatcher throwableResultMapperFive = new BookDetailDispatcher(6);
    public static final BookDetailDispatcher throwableResultMapperSix = new BookDetailDispatcher(7);
    public static final BookDetailDispatcher throwableResultMapperSeven = new BookDetailDispatcher(8);
    public static final BookDetailDispatcher throwableResultMapperEight = new BookDetailDispatcher(9);
    public static final BookDetailDispatcher extractorsFactory = new BookDetailDispatcher(10);
    public static final BookDetailDispatcher genreCodeSelector = new BookDetailDispatcher(11);
    public static final BookDetailDispatcher installerPackageNameProvider = new BookDetailDispatcher(12);
    public static final BookDetailDispatcher throwableResultMapperNine = new BookDetailDispatcher(13);
    public static final BookDetailDispatcher throwableResultMapperTen = new BookDetailDispatcher(14);
    public static final BookDetailDispatcher throwableResultMapperEleven = new BookDetailDispatcher(15);
    public static final BookDetailDispatcher throwableResultMapperTwelve = new BookDetailDispatcher(17);
    public static final BookDetailDispatcher throwableResultMapperThirteen = new BookDetailDispatcher(18);
    /**
     * Set once in the constructor and read by every switch below; a value no case names takes that
     * method's default branch.
     */
    public final int kind;

    public BookDetailDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Returns -1 boxed as an Integer whatever the task holds.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Object state = TaskState.DEFAULT;
        return -1;
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kind 12 builds the object with ad.b; every other kind falls back to the b_2 helper in
        // the m package.
        switch (this.kind) {
            case 12:
                return ad.b(bundle);
            default:
                return com.applovin.exoplayer2.m.b_2.b(bundle);
        }
    }

    @Override // json.JsonHelper.ParseListener
    public final Object parse(JsonReader jsonReader) {
        // Delegates straight to JsonHelper.readValue, so the reader advances past whatever value
        // that helper consumes; kind plays no part here.
        return JsonHelper.readValue(jsonReader);
    }

    @Override // com.airbnb.epoxy.r_2.c_2
    public final int d(int totalSpanCount, int position, int itemCount) {
        // Span size lookup: kind 1 uses the detail screen's rule, kind 3 the exchange screen's,
        // and any other kind, such as 11, the genre screen's, with all three arguments passed
        // through unchanged.
        switch (this.kind) {
            case 1:
                return DetailController.resolveSpanSize2(totalSpanCount, position, itemCount);
            case 3:
                return ExchangeController.defaultSpanSize(totalSpanCount, position, itemCount);
            default:
                return GenreController.defaultSpanSizeOf(totalSpanCount, position, itemCount);
        }
    }

    @Override // app.support.cache.LibraryVersionComponents.VersionProvider
    public final String provideVersion(Object obj) {
        // The argument must be a Context; any other object throws ClassCastException.
        Context context = (Context) obj;
        // getInstallerPackageName returns null when no installer is recorded, for example after an
        // install through adb, and that case yields the empty string without calling
        // FirebaseCommonRegistrar.b.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.b(installerPackageName) : "";
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kind 10 takes its extractor array from the helper in the g package, all other kinds from
        // the one in the i package.
        switch (this.kind) {
            case 10:
                return com.applovin.exoplayer2.e.g.e_2.e();
            default:
                return com.applovin.exoplayer2.e.i.e_2.b();
        }
    }

    @Override // com.inmobi.media.ei.a_2
    public final void onImpressed(View view, Object obj) {
        // Forwards the impressed view and its payload to eg.b unchanged.
        eg.b(view, obj);
    }

    @Override // com.applovin.exoplayer2.e.l_2
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Both branches make the same call, passing this instance along with the URI and map.
        switch (this.kind) {
            case 10:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
            default:
                return com.applovin.exoplayer2.e.b0_2.a(this, uri, map);
        }
    }

    @Override // functions.Function, database.DatabaseHolder.DatabaseCallback
    public final Object apply(Object obj) {
        // Kinds 0, 2, 4, 6, 7, 8 and 9 expect a Throwable and wrap it as an error Resource; any
        // other kind expects a Cursor.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                // The code comes from m_2.a and the description from t_2.d on the same throwable,
                // and both go into one LoadState.Error, so the caller gets a Resource in the error
                // state instead of an exception.
                int code = m_2.a(th, "it", th);
                String desc = t_2.d(th, "desc");
                return new Resource<>(new LoadState.Error(code, desc));
            case 2:
                Throwable th2 = (Throwable) obj;
                int code2 = m_2.a(th2, "it", th2);
                String desc2 = t_2.d(th2, "desc");
                return new Resource<>(new LoadState.Error(code2, desc2));
            case 4:
                Throwable th3 = (Throwable) obj;
                int code3 = m_2.a(th3, "it", th3);
                String desc3 = t_2.d(th3, "desc");
                return new Resource<>(new LoadState.Error(code3, desc3));
            case 6:
                Throwable th4 = (Throwable) obj;
                int code4 = m_2.a(th4, "it", th4);
                String desc4 = t_2.d(th4, "desc");
                return new Resource<>(new LoadState.Error(code4, desc4));
            case 7:
                Throwable th5 = (Throwable) obj;
                int code5 = m_2.a(th5, "it", th5);
                String desc5 = t_2.d(th5, "desc");
                return new Resource<>(new LoadState.Error(code5, desc5));
            case 8:
                Throwable th6 = (Throwable) obj;
                int code6 = m_2.a(th6, "it", th6);
                String desc6 = t_2.d(th6, "desc");
                return new Resource<>(new LoadState.Error(code6, desc6));
            case 9:
                Throwable th7 = (Throwable) obj;
                int code7 = m_2.a(th7, "it", th7);
                String desc7 = t_2.d(th7, "desc");
                return new Resource<>(new LoadState.Error(code7, desc7));
            default:
                // Reads at most one row per call; calling again with the same cursor moves on to
                // the following row.
                Cursor cursor = (Cursor) obj;
                Logger logger = DatabaseHolder.LOGGER;
                // First column of the next row, or null when the cursor has no more rows
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
        }
    }
}

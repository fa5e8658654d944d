/*
 * Supplies shared callback objects whose behaviour is fixed by the integer type given to the
 * constructor. As an RxJava Function, apply runs a Statement, replaces an error with an empty
 * Pagination, maps a Throwable to an error Resource, or advances a Cursor. As an Epoxy span-size
 * callback, getSpanSize sends type 3 to the detail controller's rule and every other type to the
 * home controller's rule. Callers pass a prebuilt ROLE_ instance wherever one of these interfaces
 * is expected.
 */
package androidx.room;

import android.database.Cursor;

import androidx.recyclerview.widget.m_2;
import androidx.recyclerview.widget.t_2;

import app.framework.common.ui.bookdetail.DetailController;
import app.framework.common.ui.home.HomeController;

import event.LoadState;
import event.Resource;
import app.model.Pagination;
import persistence.DatabaseHolder;
import sqlite.Database;
import sqlite.Statement;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback instances; the behaviour of each one is selected by its type.
 */
public final class c_2 implements io.reactivex.functions.Function, com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
        DatabaseHolder.DatabaseCallback {
    /**
     * There are no instances for types 0 and 25. ROLE_3, ROLE_6, ROLE_13 to ROLE_22, ROLE_24 and
     * ROLE_26 have no case in apply, so apply returns null for them.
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

    /**
     * This is fixed at construction. apply and getSpanSize each switch on it separately, so one
     * instance can hit a case in one method and the default in the other. ROLE_3, for example,
     * gets null from apply but the detail span rule from getSpanSize.
     */
    public final int type;

    public c_2(int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.type) {
            case 0: {
                Database database = (Database) o;
                // The Database is accepted only so that null can be returned. This branch is
                // reached only by a c_2 constructed directly with type 0.
                return null;
            }
            case 1: {
                // Whatever execute returns for the Statement becomes the value passed downstream.
                return ((Statement) o).execute();
            }
            case 2: {
                Intrinsics.checkNotNullParameter((Throwable) o, "it");
                // Any non-null error becomes an empty page. The list is empty and the remaining
                // Pagination arguments are 0, -1 and an empty string, so subscribers get a value
                // instead of a failure.
                return new Pagination<>(EmptyList.INSTANCE, 0, -1, "");
            }
            case 4: {
                Throwable error = (Throwable) o;
                // Types 4, 5 and 7 to 12 share one mapping. The int from m_2.a and the string from
                // t_2.d become the code and description of a LoadState.Error, wrapped in a
                // Resource.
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
            case 23: {
                // This moves the cursor forward one row and reports whether a row was there. On an
                // empty cursor the first call returns false.
                return ((Cursor) o).moveToNext();
            }
            default: {
                // This covers every type without its own case, including type 3, which is only
                // used for span sizes.
                return null;
            }
        }
    }

    @Override
    public final int getSpanSize(int spanCount, int position, int itemCount) {
        switch (this.type) {
            case 3: {
                // Only type 3 uses the detail controller's span rule. The three arguments are
                // passed through unchanged.
                return DetailController.spanSize(spanCount, position, itemCount);
            }
            default: {
                // Every other type uses the home controller's section span rule, including types
                // whose apply branch has nothing to do with layout.
                return HomeController.sectionSpanSize(spanCount, position, itemCount);
            }
        }
    }
}

/*
 * Adapts one stored function to three callback methods, accept, apply and test, and type affects
 * only how apply casts the result. Every accept case passes the stored function to d0_2.k with the
 * label "$tmp0" and then invokes it with the argument, discarding what it returns. test follows
 * the same steps and unboxes a Boolean. apply either delegates type 0 to a helper of
 * BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2 or returns the invoked result cast
 * to the model type listed for its case.
 */
package com.elritix.data;

import cb.g_2;
import cb.i_2;
import cb.k_2;
import java.util.List;
import kotlinx.coroutines.d0_2;
import app.model.Benefits;
import app.model.Book;
import app.model.ChapterDetail;
import app.model.ChapterDiscount;
import app.model.ChapterUnlock;
import app.model.LastPageBookInfo;
import app.model.Message2;
import app.model.PaymentResult;
import app.model.ReadLog;
import app.model.UserBadge;
import pb.l_2;
import ya.c_2;
import ya.w_2;

public final class FunctionWrapper implements i_2, k_2, g_2 {
    public final l_2 function;
    /**
     * Only apply reads this; values without their own case there, such as 18, 23 or any negative
     * number, reach the default List cast.
     */
    public final int type;

    public FunctionWrapper(l_2 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override // cb.g_2
    public final void accept(Object obj) {
        // All ten branches, including default for 9 and above or negative values, run identical
        // steps, so the chosen type has no effect on accept.
        switch (this.type) {
            case 0:
                l_2 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 1:
                l_2 tmp02 = this.function;
                d0_2.k(tmp02, "$tmp0");
                tmp02.invoke(obj);
                return;
            case 2:
                l_2 tmp03 = this.function;
                d0_2.k(tmp03, "$tmp0");
                tmp03.invoke(obj);
                return;
            case 3:
                l_2 tmp04 = this.function;
                d0_2.k(tmp04, "$tmp0");
                tmp04.invoke(obj);
                return;
            case 4:
                l_2 tmp05 = this.function;
                d0_2.k(tmp05, "$tmp0");
                tmp05.invoke(obj);
                return;
            case 5:
                l_2 tmp06 = this.function;
                d0_2.k(tmp06, "$tmp0");
                tmp06.invoke(obj);
                return;
            case 6:
                l_2 tmp07 = this.function;
                d0_2.k(tmp07, "$tmp0");
                tmp07.invoke(obj);
                return;
            case 7:
                l_2 tmp08 = this.function;
                d0_2.k(tmp08, "$tmp0");
                tmp08.invoke(obj);
                return;
            case 8:
                l_2 tmp09 = this.function;
                d0_2.k(tmp09, "$tmp0");
                tmp09.invoke(obj);
                return;
            default:
                l_2 tmp010 = this.function;
                d0_2.k(tmp010, "$tmp0");
                tmp010.invoke(obj);
                return;
        }
    }

    @Override // cb.i_2
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 does not invoke the function here; it hands both the function and the
                // argument to method a of that helper and returns its result unchanged.
                return BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2.a(this.function, obj);
            case 1:
                l_2 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                // The cast checks only that the result is a List, not its element type; a null
                // result passes every cast in this method and is returned as null.
                return (List) tmp0.invoke(obj);
            case 2:
                l_2 tmp02 = this.function;
                d0_2.k(tmp02, "$tmp0");
                return (List) tmp02.invoke(obj);
            case 3:
                l_2 tmp03 = this.function;
                d0_2.k(tmp03, "$tmp0");
                return (Boolean) tmp03.invoke(obj);
            case 4:
                l_2 tmp04 = this.function;
                d0_2.k(tmp04, "$tmp0");
                // A result of another type makes the cast throw ClassCastException inside apply;
                // for example, a List returned where type 4 expects Message2 fails here.
                return (Message2) tmp04.invoke(obj);
            case 5:
                l_2 tmp05 = this.function;
                d0_2.k(tmp05, "$tmp0");
                return (Boolean) tmp05.invoke(obj);
            case 6:
                l_2 tmp06 = this.function;
                d0_2.k(tmp06, "$tmp0");
                return (Benefits) tmp06.invoke(obj);
            case 7:
                l_2 tmp07 = this.function;
                d0_2.k(tmp07, "$tmp0");
                return (List) tmp07.invoke(obj);
            case 8:
                l_2 tmp08 = this.function;
                d0_2.k(tmp08, "$tmp0");
                return (LastPageBookInfo) tmp08.invoke(obj);
            case 9:
                l_2 tmp09 = this.function;
                d0_2.k(tmp09, "$tmp0");
                return (ReadLog) tmp09.invoke(obj);
            case 10:
                l_2 tmp010 = this.function;
                d0_2.k(tmp010, "$tmp0");
                return (Book) tmp010.invoke(obj);
            case 11:
                l_2 tmp011 = this.function;
                d0_2.k(tmp011, "$tmp0");
                return (ChapterDiscount) tmp011.invoke(obj);
            case 12:
                l_2 tmp012 = this.function;
                d0_2.k(tmp012, "$tmp0");
                return (ChapterDetail) tmp012.invoke(obj);
            case 13:
                l_2 tmp013 = this.function;
                d0_2.k(tmp013, "$tmp0");
                return (ChapterUnlock) tmp013.invoke(obj);
            case 14:
                l_2 tmp014 = this.function;
                d0_2.k(tmp014, "$tmp0");
                return (w_2) tmp014.invoke(obj);
            case 15:
                l_2 tmp015 = this.function;
                d0_2.k(tmp015, "$tmp0");
                return (c_2) tmp015.invoke(obj);
            case 16:
                l_2 tmp016 = this.function;
                d0_2.k(tmp016, "$tmp0");
                return (Message2) tmp016.invoke(obj);
            case 17:
                l_2 tmp017 = this.function;
                d0_2.k(tmp017, "$tmp0");
                return (PaymentResult) tmp017.invoke(obj);
            // No case handles 18, so a wrapper built with type 18 casts to List through the
            // default branch.
            case 19:
                l_2 tmp018 = this.function;
                d0_2.k(tmp018, "$tmp0");
                return (List) tmp018.invoke(obj);
            case 20:
                l_2 tmp019 = this.function;
                d0_2.k(tmp019, "$tmp0");
                return (List) tmp019.invoke(obj);
            case 21:
                l_2 tmp020 = this.function;
                d0_2.k(tmp020, "$tmp0");
                return (Message2) tmp020.invoke(obj);
            case 22:
                l_2 tmp021 = this.function;
                d0_2.k(tmp021, "$tmp0");
                return (UserBadge) tmp021.invoke(obj);
            default:
                l_2 tmp022 = this.function;
                d0_2.k(tmp022, "$tmp0");
                return (List) tmp022.invoke(obj);
        }
    }

    /**
     * Ignores type. The result must be a non-null Boolean: a null result throws
     * NullPointerException at booleanValue(), and a result of another type throws
     * ClassCastException.
     */
    @Override // cb.k_2
    public final boolean test(Object obj) {
        l_2 tmp0 = this.function;
        d0_2.k(tmp0, "$tmp0");
        return ((Boolean) tmp0.invoke(obj)).booleanValue();
    }
}

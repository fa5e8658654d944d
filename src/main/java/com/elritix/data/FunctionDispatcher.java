/*
 * Adapts one stored Function1 to three callback interfaces at once, so a single object can serve
 * as a mapper, a side-effect consumer or a predicate. apply invokes the function and casts its
 * result to a type picked by kind. accept invokes it for its effect and drops the result. test
 * unboxes the result as a Boolean. The kind field is fixed at construction and is read only by
 * apply and accept; test ignores it.
 */
package com.elritix.data;

import com.elritix.data.network.model.EndPageBookModel;
import com.elritix.domain.model.PurchaseProduct;
import functions.Consumer;
import functions.SchedulerHook;
import functions.ValuePredicate;
import kotlinx.coroutines.d0_2;
import lambdas.Function1;
import app.model.Book;
import app.model.BookEntries;
import app.model.ChapterDetail;
import app.model.ChapterDiscount;
import app.model.ComplaintChapter;
import app.model.DailyRewards;
import app.model.DedicatedData;
import app.model.DialogRecommend;
import app.model.PointWallList;
import app.model.ShareInfo;
import app.model.User;

import java.util.List;
import java.util.Set;

public final class FunctionDispatcher
        implements Consumer, SchedulerHook, ValuePredicate {
    /**
     * Selects the branch in both apply and accept, but the two switches give the same number
     * unrelated behaviour: kind 1, for example, casts to BookEntries in apply yet goes through the
     * ads-config lambda in accept.
     */
    public final int kind;
    /**
     * Shared by all three entry points and never replaced, since the field is final.
     */
    public final Function1 function;

    public FunctionDispatcher(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public Object apply(Object obj) {
        // Each cast is checked only at run time. A result of the wrong type throws
        // ClassCastException, while a null result passes any cast and is returned as null.
        switch (this.kind) {
            case 0: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (List) tmp0.invoke(obj);
            }
            case 1: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookEntries) tmp0.invoke(obj);
            }
            case 2: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (PointWallList) tmp0.invoke(obj);
            }
            case 3: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (DialogRecommend) tmp0.invoke(obj);
            }
            case 4: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (Set) tmp0.invoke(obj);
            }
            case 5: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ChapterDiscount) tmp0.invoke(obj);
            }
            case 6: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (DedicatedData) tmp0.invoke(obj);
            }
            case 7: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ChapterDetail) tmp0.invoke(obj);
            }
            case 8: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ComplaintChapter) tmp0.invoke(obj);
            }
            // Case 9 is not listed, so kind 9 falls to the default branch along with negative
            // values and anything above 16.
            case 10: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (List) tmp0.invoke(obj);
            }
            case 11: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (Book) tmp0.invoke(obj);
            }
            case 12: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ShareInfo) tmp0.invoke(obj);
            }
            case 13: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (PurchaseProduct) tmp0.invoke(obj);
            }
            case 14: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (EndPageBookModel) tmp0.invoke(obj);
            }
            case 15: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (User) tmp0.invoke(obj);
            }
            case 16: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (List) tmp0.invoke(obj);
            }
            // Reached by kind 9, by 17 and above, and by any negative kind; kind 20, for instance,
            // returns the function's result cast to DailyRewards.
            default: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (DailyRewards) tmp0.invoke(obj);
            }
        }
    }

    @Override
    public void accept(Object obj) {
        // Only kind 1 is routed elsewhere. Every other value, including 0 and 8 or more through
        // default, just invokes the function and discards whatever it returns.
        switch (this.kind) {
            case 1:
                // Passes the function and the value to the lambda held in
                // SystemDataRepository$getAdsConfig$1 instead of invoking the function here.
                SystemDataRepository$getAdsConfig$1.runLambda(this.function, obj);
                return;
            case 2: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 3: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 4: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 5: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 6: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            case 7: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
            default: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            }
        }
    }

    @Override
    public boolean test(Object obj) {
        // Behaves the same for every kind, since this method never reads kind.
        Function1 tmp0 = this.function;
        d0_2.k(tmp0, "$tmp0");
        // Unboxing throws NullPointerException if the function returns null, and
        // ClassCastException if it returns anything other than a Boolean.
        return ((Boolean) tmp0.invoke(obj)).booleanValue();
    }
}

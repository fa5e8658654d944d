/*
 * Wraps one Function1 as a SchedulerHook whose apply maps a value by invoking the function and
 * casting the result to a type chosen by kind. Kind 0 hands the work to the cloud-shelf push
 * lambda instead, kinds 1 to 18 each cast to a fixed type, and every other value casts to
 * TaskSource. The kind and the function are set once in the constructor and never change
 * afterwards.
 */
package com.elritix.data;

import com.elritix.data.network.model.CloudBookDataModel;
import entity.BookRecord;
import functions.SchedulerHook;
import kotlinx.coroutines.d0_2;
import lambdas.Function1;
import model.AccountInfo;
import model.BalanceInfo;
import model.BookPage;
import model.CatalogEntry;
import model.ChapterInfo;
import model.CommentInfo;
import model.MembershipInfo;
import model.ProfileInfo;
import model.RankingInfo;
import model.ShelfRecord;
import model.StoreSection;
import reactive.TaskSource;

import java.util.List;

public final class MappingFunction2 implements SchedulerHook {
    /**
     * Several kinds share a target type: 2, 3, 7 and 10 all cast to BookPage, and 1 and 12 both
     * cast to List. The number, not the resulting type, is what tells callers apart.
     */
    public final int kind;
    public final Function1 function;

    public MappingFunction2(Function1 function1, int kind) {
        this.kind = kind;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        // Casts are checked only at run time. A result of the wrong type throws
        // ClassCastException, and a null result passes the cast and is returned unchanged.
        switch (this.kind) {
            case 0:
                // Returns whatever the BookShelfDataRepository$pushCloudBookShelfAllWithResponse$2
                // lambda produces for this function and value, with no cast applied here.
                return BookShelfDataRepository$pushCloudBookShelfAllWithResponse$2.runLambda(this.function, obj);
            case 1: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (List) tmp0.invoke(obj);
            }
            case 2: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookPage) tmp0.invoke(obj);
            }
            case 3: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookPage) tmp0.invoke(obj);
            }
            case 4: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ShelfRecord) tmp0.invoke(obj);
            }
            case 5: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ChapterInfo) tmp0.invoke(obj);
            }
            case 6: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (CatalogEntry) tmp0.invoke(obj);
            }
            case 7: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookPage) tmp0.invoke(obj);
            }
            case 8: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (CloudBookDataModel) tmp0.invoke(obj);
            }
            case 9: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookRecord) tmp0.invoke(obj);
            }
            case 10: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BookPage) tmp0.invoke(obj);
            }
            case 11: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (RankingInfo) tmp0.invoke(obj);
            }
            case 12: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (List) tmp0.invoke(obj);
            }
            case 13: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (StoreSection) tmp0.invoke(obj);
            }
            case 14: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (ProfileInfo) tmp0.invoke(obj);
            }
            case 15: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (MembershipInfo) tmp0.invoke(obj);
            }
            case 16: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (AccountInfo) tmp0.invoke(obj);
            }
            case 17: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (BalanceInfo) tmp0.invoke(obj);
            }
            case 18: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (CommentInfo) tmp0.invoke(obj);
            }
            // Catches 19 and above and every negative kind; kind 25, for instance, returns the
            // function's result cast to TaskSource.
            default: {
                Function1 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (TaskSource) tmp0.invoke(obj);
            }
        }
    }
}

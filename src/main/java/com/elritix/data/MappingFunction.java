/*
 * Adapts one stored function to the apply callback, with type picking the cast applied to its
 * result. Type 0 delegates to method b of
 * BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2. Types 1 to 16 pass the function to
 * d0_2.k with the label "$tmp0", invoke it and cast what it returns. Any other value uses the
 * VipDailyRewards cast. Unlike FunctionWrapper, it offers no accept or test.
 */
package com.elritix.data;

import cb.i_2;
import com.elritix.data.network.model.ChapterDetailModel;
import java.util.List;
import kotlinx.coroutines.d0_2;
import app.model.BindAccount;
import app.model.Book;
import app.model.ChapterDiscount;
import app.model.ComplaintChapter;
import app.model.Download;
import app.model.FanRanksList;
import app.model.Message2;
import app.model.NewGenreList;
import app.model.ReaderWelfareCenter;
import app.model.VipDailyRewards;
import pb.l_2;
import ya.w_2;

public final class MappingFunction implements i_2 {
    public final l_2 function;
    /**
     * Read on every apply call; being final, it makes one instance always use the same cast.
     */
    public final int type;

    public MappingFunction(l_2 function1, int i) {
        this.type = i;
        this.function = function1;
    }

    @Override // cb.i_2
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // The function is not invoked here; both it and the argument go to method b, whose
                // result is returned unchanged.
                return BookShelfDataRepository$pullCloudBookShelfAllWithResponse$2.b(this.function, obj);
            case 1:
                l_2 tmp0 = this.function;
                d0_2.k(tmp0, "$tmp0");
                return (Boolean) tmp0.invoke(obj);
            case 2:
                l_2 tmp02 = this.function;
                d0_2.k(tmp02, "$tmp0");
                return (ReaderWelfareCenter) tmp02.invoke(obj);
            case 3:
                l_2 tmp03 = this.function;
                d0_2.k(tmp03, "$tmp0");
                return (Message2) tmp03.invoke(obj);
            case 4:
                l_2 tmp04 = this.function;
                d0_2.k(tmp04, "$tmp0");
                // List casts check only the outer type, and a null result passes every cast in
                // this method and is returned as null.
                return (List) tmp04.invoke(obj);
            case 5:
                l_2 tmp05 = this.function;
                d0_2.k(tmp05, "$tmp0");
                return (Message2) tmp05.invoke(obj);
            case 6:
                l_2 tmp06 = this.function;
                d0_2.k(tmp06, "$tmp0");
                return (Download) tmp06.invoke(obj);
            case 7:
                l_2 tmp07 = this.function;
                d0_2.k(tmp07, "$tmp0");
                return (FanRanksList) tmp07.invoke(obj);
            case 8:
                l_2 tmp08 = this.function;
                d0_2.k(tmp08, "$tmp0");
                return (Book) tmp08.invoke(obj);
            case 9:
                l_2 tmp09 = this.function;
                d0_2.k(tmp09, "$tmp0");
                return (ChapterDiscount) tmp09.invoke(obj);
            case 10:
                l_2 tmp010 = this.function;
                d0_2.k(tmp010, "$tmp0");
                // Type 10 casts to ChapterDetailModel from the network model package, not to
                // app.model.ChapterDetail as FunctionWrapper does at its type 12.
                return (ChapterDetailModel) tmp010.invoke(obj);
            case 11:
                l_2 tmp011 = this.function;
                d0_2.k(tmp011, "$tmp0");
                return (ComplaintChapter) tmp011.invoke(obj);
            case 12:
                l_2 tmp012 = this.function;
                d0_2.k(tmp012, "$tmp0");
                return (w_2) tmp012.invoke(obj);
            case 13:
                l_2 tmp013 = this.function;
                d0_2.k(tmp013, "$tmp0");
                return (List) tmp013.invoke(obj);
            case 14:
                l_2 tmp014 = this.function;
                d0_2.k(tmp014, "$tmp0");
                return (NewGenreList) tmp014.invoke(obj);
            case 15:
                l_2 tmp015 = this.function;
                d0_2.k(tmp015, "$tmp0");
                return (List) tmp015.invoke(obj);
            case 16:
                l_2 tmp016 = this.function;
                d0_2.k(tmp016, "$tmp0");
                return (BindAccount) tmp016.invoke(obj);
            // Reached by 17 and above or by negative types; a result of any other class throws
            // ClassCastException, so a wrong type number surfaces as that exception at the first
            // apply.
            default:
                l_2 tmp017 = this.function;
                d0_2.k(tmp017, "$tmp0");
                return (VipDailyRewards) tmp017.invoke(obj);
        }
    }
}

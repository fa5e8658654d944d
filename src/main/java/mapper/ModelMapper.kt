/*
 * Gives repositories, Java callers included through @JvmStatic, one object of named conversions
 * from network models to app models. Most methods only forward to the extension functions in
 * ModelMappers.kt. toChapterDiscount and toChapterUnlock build their results here, and
 * toSyncRequest turns local shelf rows into the nested folder-and-book list that a shelf push
 * sends. No method keeps state, so the calls can come in any order.
 */
package mapper

import app.book.entity.BookShelfEntity
import app.model.ActOperation
import app.model.BookReward
import app.model.Chapter
import app.model.ChapterDetail
import app.model.ChapterDiscount
import app.model.ChapterUnlock
import app.model.ComplaintChapter
import app.model.MotionMenu
import app.model.RecentCollect
import app.model.User
import app.model.UserVIPInfoDetail
import app.model.UserVIPRecharge
import app.model.UserVipOwner
import bookshelf.BookShelfSyncModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVIPInfoDetailModel
import com.elritix.data.network.model.UserVIPRechargeModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.BookShelfSyncBookModel
import com.elritix.data.network.request.BookShelfSyncFolderModel

/**
 * The mappers the repositories call by name (Kotlin and Java); the field-by-field work is in
 * ModelMappers.kt.
 */
object ModelMapper {
    /**
     * Several target fields take source fields under other names: limitTime from freeLimitTime,
     * relief from discountTime, vipOnly from wholeSubscrpition, buyType from bookVip and payType
     * from vipExpiry. The model's dedicatedPremium fills both discountType and dedicatedPremium,
     * so those two always hold the same value.
     */
    @JvmStatic
    fun toChapterDiscount(model: BookSubscriptionModel): ChapterDiscount = ChapterDiscount(
        chapterIds = model.chapterIds,
        limitTime = model.freeLimitTime,
        relief = model.discountTime,
        discountRelief = model.discountRelief,
        vipOnly = model.wholeSubscrpition,
        discount = model.discount,
        originalPrice = model.originalPrice,
        realPrice = model.realPrice,
        vipPrice = model.vipPrice,
        buyType = model.bookVip,
        payType = model.vipExpiry,
        discountType = model.dedicatedPremium,
        coins = model.coin,
        premium = model.premium,
        dedicatedPremium = model.dedicatedPremium
    )

    /**
     * Gives the same result as toChapterContent, because both run toChapterDetail, which also
     * converts the previous and next chapters.
     */
    @JvmStatic
    fun mapModel(model: ChapterDetailModel): ChapterDetail = model.toChapterDetail()

    @JvmStatic
    fun toChapterContent(model: ChapterDetailModel): ChapterDetail = model.toChapterDetail()

    @JvmStatic
    fun toSimpleChapter(model: SimpleChapterModel, bookId: Int): Chapter = model.toChapter(bookId)

    /**
     * success and actualUnlock are true only when the int is exactly 1, so 0, 2 or -1 all read as
     * false. hint and balance stay null when the response lacks them, while the chapter is always
     * converted.
     */
    @JvmStatic
    fun toChapterUnlock(model: ChapterDetailNewModel): ChapterUnlock = ChapterUnlock(
        success = model.success == 1,
        code = model.code,
        desc = model.desc,
        content = model.chapter.toChapterDetail(),
        hint = model.hint?.toChapterUnlockHint(),
        actualUnlock = model.actual == 1,
        unlockPrice = model.realUnlockPrice,
        balance = model.balance?.toBalance()
    )

    @JvmStatic
    fun toMotionMenu(model: MotionMenuModel): MotionMenu = model.toMotionMenu()

    /**
     * Calls toUser without a login type, so lastLoginType is 0 on every user made here.
     */
    @JvmStatic
    fun toUser(model: UserModel): User = model.toUser()

    @JvmStatic
    fun toUserVipInfoDetail(model: UserVIPInfoDetailModel): UserVIPInfoDetail = model.toUserVipInfoDetail()

    @JvmStatic
    fun toUserVipOwner(model: UserVipOwnerModel): UserVipOwner = model.toUserVipOwner()

    @JvmStatic
    fun toUserVipRecharge(model: UserVIPRechargeModel): UserVIPRecharge = model.toUserVipRecharge()

    @JvmStatic
    fun toComplaintChapter(model: ComplaintChapterModel): ComplaintChapter = model.toComplaintChapter()

    @JvmStatic
    fun mapBookReward(model: BookRewardModel): BookReward = model.toBookReward()

    @JvmStatic
    fun toRecentCollect(model: RecentCollectModel): RecentCollect = model.toRecentCollect()

    @JvmStatic
    fun toStoreRecommend(model: com.elritix.data.network.model.StoreRecommendModel): app.model.StoreRecommend = model.toStoreRecommend()

    @JvmStatic
    fun toActOperation(model: ActOperationModel): ActOperation = model.toActOperation()

    /**
     * The local shelf rows as the push request lists them, with the number of books. A folder row
     * (no book id, a folder name) becomes a folder holding the books filed under its name; the
     * other books stand at the top level.
     */
    @JvmStatic
    fun toSyncRequest(rows: List<BookShelfEntity>): Pair<Int, List<BookShelfSyncModel>> {
        // Any non-zero id counts as a book, whatever its folder name. A row with id 0 and an empty
        // folder name is neither sent nor counted.
        val books = rows.filter { it.bookId != 0 }
        val folders = rows.filter { it.bookId == 0 && it.folderName.isNotEmpty() }
        val list = mutableListOf<BookShelfSyncModel>()
        // Folders come first in the list, in row order. Each holds the books whose folderName
        // equals its own, so two folder rows with one name would both get those books.
        folders.forEach { folder ->
            val items = books.filter { it.folderName == folder.folderName }
                .map { BookShelfSyncBookModel(it.bookId, it.order, it.orderFile, it.top) }
            list.add(BookShelfSyncFolderModel(folder.tId, folder.order, folder.top, items.toMutableList()))
        }
        // A book goes to the top level when no folder row carries its folderName, which covers an
        // empty name and a name with no folder row. Example: book 5 in "X", book 7 with "", and a
        // folder row "X" give [folder X holding book 5, book 7].
        books.filter { book -> folders.none { it.folderName == book.folderName } }
            .forEach { list.add(BookShelfSyncBookModel(it.bookId, it.order, it.orderFile, it.top)) }
        // The count takes in every book row, including those inside folders, so the example above
        // gives 2.
        return Pair(books.size, list)
    }
}

/*
 * Local persistence over dbHolder.database: the methods fetch a DAO and read or write rows for
 * subscriptions, reading history, the shelf, cached books, downloads and the stored user. Shelf
 * ordering is the shared state. addBookToShelf, mergeBookShelf and syncBookShelf read the current
 * getOrder and getMaxOrder values and count upward from them for every row they add or move.
 * mergeBookShelf and syncBookShelf then finish with normalizeOrder and commit. Both return Singles
 * subscribed on the IO scheduler. mergeBookShelf builds its merged list and reads the shelf count
 * at call time, and only its writes wait for subscription. The user-updating methods read the row
 * from getUser, change it and write it back, and do nothing when getUser returns null.
 */
package com.elritix.data.database

import com.elritix.data.network.model.UserVipOwnerModel
import app.book.entity.AutoSubscribe
import app.book.entity.BookEntity
import app.book.entity.BookLibraryEntity
import app.book.entity.BookShelfEntity
import app.book.entity.ChapterSubscription
import app.book.entity.ExtendBookEntity
import app.book.entity.HistoryOperationEntity
import app.book.entity.ReadRecordInput
import app.book.entity.UserDomain
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class LocalProvider(@JvmField val dbHolder: DatabaseProvider) {
    // The names other callers reach the same database provider by.
    @JvmField
    val dbHelper: DatabaseProvider = dbHolder
    @JvmField
    val dbManager: DatabaseProvider = dbHolder
    @JvmField
    val databaseHolder: DatabaseProvider = dbHolder
    @JvmField
    val databaseProvider: DatabaseProvider = dbHolder

    /**
     * Inserts one subscription row with auto stored as given; the two callers below pass 0 for
     * per-chapter rows and 1 for the whole-book row.
     */
    fun saveSubscription(userId: Int, bookId: Int, chapterId: Int, auto: Int) {
        dbHolder.database.chapterSubscriptionDao().insert(
            ChapterSubscription(
                userId = userId,
                bookId = bookId,
                chapterId = chapterId,
                auto = auto
            )

        )
    }

    /**
     * Stores the chapter ids subscribed one by one; an empty array stores nothing.
     */
    fun saveChapterSubscription(userId: Int, bookId: Int, chapterIds: IntArray) {
        // All inserts for the array run inside one runInTransaction block instead of as separate
        // writes.
        dbHolder.database.runInTransaction {
            chapterIds.forEach { saveSubscription(userId, bookId, it, 0) }
        }
    }

    /**
     * A whole-book subscription is the row with chapterId 0 (see SubscriptionDao.exists).
     */
    fun saveWholeBookSubscription(userId: Int, bookId: Int) {
        saveSubscription(userId, bookId, 0, 1)
    }

    /**
     * Queues a reading-history change for the cloud (pushed and cleared by the history worker).
     * chapterId and readTime of -1 mark the book's history as removed.
     */
    fun recordReadingTime(userId: Int, bookId: Int, chapterId: Int, readTime: Int) {
        dbHolder.database.historyOpDao().insert(
            HistoryOperationEntity(bookId = bookId, chapterId = chapterId, readTime = readTime, uid = userId)
        )
    }

    /**
     * Marks the stored user as checked in today; nothing happens without a stored user.
     */
    fun onCheckedIn() {
        val dao = dbHolder.database.userDao()
        val user = dao.getUser()
        if (user != null) {
            user.checkIn = true
            dao.updateUser(user)
        }
    }

    fun saveReadRecord(userId: Int, bookId: Int, chapterId: Int) {
        // ReadRecordInput takes bookId first and userId second, which is the reverse of this
        // method's parameters, so the positional arguments must stay in this order.
        val library = ReadRecordInput(bookId, userId, chapterId)
        dbHolder.database.readRecordDao().insert(library)
    }

    /**
     * Appends the book to the end of the user's shelf in folderName unless a row for the same book
     * id already exists, in which case nothing is written. For example, if getOrder returns 7 and
     * getMaxOrder returns 12, the new row gets orderFile 8 and order 13. createTime is stored in
     * seconds.
     */
    fun addBookToShelf(book: BookEntity, uid: Int, folderName: String) {
        val db = dbHolder.database
        val dao = db.bookShelfDao()
        // The lookup key is the book id as a string, the same form written to tId below.
        val record = dao.getByBookId(uid, book.bookId.toString())
        var order = dao.getOrder(uid)
        var maxOrder = dao.getMaxOrder(uid)
        // Renumbering runs only when the book is not yet shelved and an order value has reached
        // 10000, before the book is appended below.
        if (record == null && (maxOrder >= 10000 || order >= 10000)) {
            // The order values are read again after the renumbering task, so the new row is
            // numbered from what the task left rather than from the values read before it.
            db.runInTransaction(ReorderFolderBooksTask(this, uid))
            order = dao.getOrder(uid)
            maxOrder = dao.getMaxOrder(uid)
        }
        if (record == null) {
            val shelfBook = BookShelfEntity(
                userId = uid,
                sectionId = book.sectionId,
                bookStatus = book.status,
                bookUpdate = book.bookUpdateTime,
                bookChapters = book.chapterCount,
                lastChapterId = book.lastChapterId,
                lastChapterTitle = book.lastChapterTitle,
                bookId = book.bookId,
                bookName = book.name,
                subClassName = book.subcategory,
                cover = book.cover,
                tId = book.bookId.toString(),
                folderName = folderName,
                orderFile = (order + 1f),
                order = (maxOrder + 1f),
                top = 0,
                createTime = System.currentTimeMillis() / 1000,
                bookUpdateState = false
            )
            dao.insert(shelfBook)
        }
    }

    /**
     * Splits the data into three groups. newBooks holds extend books absent from list, converted
     * to shelf rows. newShelfBooks holds list entries with no extend book. existLatest holds
     * extend books also in list, so the extend version replaces the list entry. Example: list ids
     * {1,2} and extend ids {2,3} give merged order 3, 1, 2. The merged list is always emitted, and
     * the writes run only after it is delivered.
     */
    fun mergeBookShelf(
        list: List<BookShelfEntity>,
        userId: Int,
    ): Single<List<BookShelfEntity>> {
        val db = dbHolder.database
        val recordDao = db.bookShelfDao()
        val latestBooks = db.extendBookDao().getExtendBooks(userId)
        val mergedBooks = mutableListOf<BookShelfEntity>()
        val existLatest =
            latestBooks.filter { book -> list.any { s -> s.bookId == book.bookId } }
                .map { it.toBookShelf(userId) }
        val newShelfBooks =
            list.filterNot { s -> latestBooks.any { l -> s.bookId == l.bookId } }
        val newBooks = latestBooks
            .filterNot { book -> list.any { s -> s.bookId == book.bookId } }
            .map { it.toBookShelf(userId) }
        mergedBooks.addAll(newBooks)
        mergedBooks.addAll(newShelfBooks)
        mergedBooks.addAll(existLatest)
        // A null count is treated as an empty shelf. The count is taken at call time, not when the
        // Single is subscribed.
        val count = recordDao.getShelfCount(userId) ?: 0
        // doAfterSuccess runs the writes after the subscriber has received the merged list, and
        // only if something subscribes.
        return Single.just<List<BookShelfEntity>>(mergedBooks)
            .doAfterSuccess { merged ->
                if (count <= 100) {
                    db.runInTransaction {
                        val daoU = db.bookShelfDao()
                        var orderFile = daoU.getOrder(userId)
                        var order = daoU.getMaxOrder(userId)
                        // Every merged book is inserted into the folder from getBookFolder,
                        // numbered after the current maxima. Starting from orderFile 4 and order
                        // 9, three books get 5/10, 6/11 and 7/12.
                        merged.forEach { book ->
                            orderFile++
                            order++
                            daoU.insert(
                                book.copy(
                                    userId = userId,
                                    folderName = getBookFolder(userId),
                                    orderFile = orderFile.toFloat(),
                                    order = order.toFloat()
                                )
                            )
                        }

                        // Rows from getAll whose book id is not among the merged books are then
                        // renumbered to follow the merged ones, continuing the same counters.
                        val allBooks = daoU.getAll()
                        if (!allBooks.isNullOrEmpty()) {
                            val notMergedBooks = allBooks.filterNot { a ->
                                merged.any { b -> a.bookId == b.bookId }
                            }
                            notMergedBooks.forEach {
                                order++
                                orderFile++
                                daoU.updateOrder(
                                    userId = userId,
                                    bookId = it.bookId,
                                    order = order.toFloat(),
                                    orderFile = orderFile.toFloat()
                                )
                            }
                        }
                        // normalizeOrder and commit run once every order value has been assigned.
                        daoU.normalizeOrder(userId)
                        daoU.commit()
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Builds a shelf row from the nested book plus the extend entry's gift flag, badge fields and
     * favTime as createTime. The empty folder name and zero orders are replaced when
     * mergeBookShelf inserts its copy.
     */
    private fun ExtendBookEntity.toBookShelf(userId: Int): BookShelfEntity {
        // The local val shadows the book property, so the nested fields below are all read from
        // this one reference.
        val book = book
        val bookShelf = BookShelfEntity(
            userId = userId,
            sectionId = book.sectionId,
            bookStatus = book.status,
            bookUpdate = book.bookUpdateTime,
            bookChapters = book.chapterCount,
            lastChapterId = book.lastChapterId,
            lastChapterTitle = book.lastChapterTitle,
            isGive = isGive,
            bookId = bookId,
            bookName = book.name,
            subClassName = book.subcategory,
            cover = book.cover,
            badgeText = badgeText,
            badgeColor = badgeColor,
            tId = bookId.toString(),
            folderName = "",
            orderFile = 0f,
            order = 0f,
            top = 0,
            createTime = favTime,
            bookUpdateState = book.bookUpdateState
        )
        return bookShelf
    }

    fun clearReadRecord(userId: Int) {
        dbHolder.database.readingLogDao().deleteByUser(userId)
    }

    fun updateSkuStatus(skuId: String, status: String?) {
        dbHolder.database.skuDao().updateSkuStatus(skuId, status)
    }

    /**
     * Never returns null: when no library row exists, a new entity carrying only the bookId is
     * returned.
     */
    fun getReadRecord(userId: Int, bookId: Int): BookLibraryEntity {
        val bookLibraryEntity = dbHolder.database.bookLibraryDao().getLibrary(userId, bookId)
        return (bookLibraryEntity ?: BookLibraryEntity(bookId = bookId))
    }

    /**
     * Falls back to an empty string when the DAO finds no folder name.
     */
    fun getBookFolder(userId: Int): String = dbHolder.database.bookShelfDao().getFolderName(userId) ?: ""

    fun getUserInfo(): UserDomain? = dbHolder.database.userDao().getUser()

    fun getBookMaxOrder(userId: Int): Float = dbHolder.database.bookShelfDao().getMaxOrder(userId)

    fun getBookOrder(userId: Int): Float = dbHolder.database.bookShelfDao().getOrder(userId)

    /**
     * A null count from the DAO becomes 0.
     */
    fun getShelfCount(userId: Int): Int {
        val count = dbHolder.database.bookShelfDao().getShelfCount(userId)
        return count ?: 0
    }

    /**
     * The given user row is saved before anything is deleted. The user's rows in the library, read
     * record, user data and chapter subscription tables are then removed, and the library table is
     * also cleared as a whole.
     */
    fun deleteUserData(user: UserDomain) {
        dbHolder.database.userDao().saveUser(user)
        val userId = user.userId
        val db = dbHolder.database
        db.bookLibraryDao().deleteByUser(userId)
        db.bookLibraryDao().clear()
        db.readRecordDao().deleteByUser(userId)
        db.userDataDao().deleteByUser(userId)
        db.chapterSubscriptionDao().deleteByUser(userId)
    }

    fun saveBook(targetBook: BookEntity): BookEntity {
        val db = dbHolder.database
        val dao = db.recordDao()
        val book = dao.getRecord(targetBook.bookId)
        val now = System.currentTimeMillis() / 1000
        if (book == null) {
            dao.saveRecord(targetBook.copy(bookUpdateTime = now))
            return targetBook
        }
        //已存在，且被本地 未读更新状态标记
        if (targetBook.chapterUpdateTime != book.chapterUpdateTime || targetBook.copyright != book.copyright) {
            val updateTime = targetBook.chapterUpdateTime // book修改时间
            val bookLatestTime = book.chapterUpdateTime // 数据库记录修改时间
            // The update flag is raised only when the incoming chapter time is newer and the last
            // chapter id changed, and a flag already true stays true. Example: stored time 100 and
            // last chapter 5, incoming 120 and 6, gives true; incoming 120 and 5 keeps the stored
            // flag.
            val updateState =
                (updateTime > bookLatestTime && targetBook.lastChapterId != book.lastChapterId) || book.bookUpdateState   //原本已经是true
            // chapterLatestUpdate is kept from the stored row, not taken from targetBook.
            val updateTargetBook = targetBook.copy(
                bookUpdateTime = now,
                chapterLatestUpdate = book.chapterLatestUpdate,
                bookUpdateState = updateState
            )
            dao.saveRecord(updateTargetBook)
            return updateTargetBook
        } else {
            dao.saveRecord(targetBook.copy(bookUpdateTime = now))
            // The stored row is returned even though the saved copy carries the new
            // bookUpdateTime.
            return book
        }
    }

    fun updateShelfBooks(list: List<BookEntity>, isClear: Boolean) {
        dbHolder.database.recordDao().syncRecords(list, isClear)
    }

    /**
     * Replaces the user's auto-subscribe entry for this book with one checked row with chapterId
     * 0, calling deleteSubscribe before the insert.
     */
    fun updateShelfSort(bookId: Int, uid: Int) {
        val dao = dbHolder.database.autoSubscribeDao()
        dao.deleteSubscribe(uid, bookId)
        dao.insertSubscribe(AutoSubscribe(bookId = bookId, uid = uid, chapterId = 0, isChecked = true))
    }

    fun insertAutoSubscribes(bookId: Int, uid: Int, ids: IntArray) {
        // Builds one unchecked row per chapter id; an empty array passes an empty list to
        // insertAll.
        val list = ids.map { AutoSubscribe(bookId = bookId, uid = uid, chapterId = it, isChecked = false) }
        dbHolder.database.autoSubscribeDao().insertAll(list)
    }

    /**
     * Reconciles the local shelf with the server list inside map, so the work runs on the IO
     * scheduler when subscribed. The Single emits true when getAll returned rows whose book ids
     * are absent from the list. At most 100 shelf rows are needed for any writes. It first deletes
     * books and folders the server lacks, renumbers the unmatched rows, then normalizes and
     * commits. Last, it inserts or updates each server item.
     */
    fun syncBookShelf(list: List<BookShelfEntity>, userId: Int): Single<Boolean> =
        Single.just(list).map { items ->
            val db = dbHolder.database
            val dao = db.bookShelfDao()
            // noSyncUpdate is computed before the deletion loop, so it still includes rows deleted
            // there, and they are passed to updateOrder below.
            val currRecord = dao.getAll()
            val noSyncUpdate = currRecord.filterNot { r -> items.any { i -> i.bookId == r.bookId } }
            val shelfCount = dao.getShelfCount(userId) ?: 0
            // Both counters are read once, outside the transaction and before any deletion, and
            // are shared by every step below.
            var orderFile = dao.getOrder(userId)
            var order = dao.getMaxOrder(userId)
            db.runInTransaction {
                if (shelfCount <= 100) {
                    val daoU = db.bookShelfDao()
                    //夹都删 服务端没有的书
                    val books = daoU.getBooks(userId)
                    for (b in books) {
                        // Positive ids are books and id 0 rows are folders; rows with negative ids
                        // are left untouched.
                        if (b.bookId > 0) {
                            if (items.any { i -> i.bookId == b.bookId }.not()) {
                                daoU.deleteBook(userId, b.bookId)
                            }
                        } else if (b.bookId == 0) { //夹不管用户怎么做的
                            // Folders with an empty name or top of 2 or more are never deleted
                            // here.
                            if (b.folderName.isNotEmpty() && b.top < 2) {
                                // A local folder matches a server folder through the server item's
                                // tId, which is where folder names are carried (see the insert
                                // below, where folderName = b.tId).
                                if (items.any { i -> i.tId == b.folderName }.not()) {
                                    daoU.deleteFolder(userId, b.folderName)
                                }
                            }
                        }
                    }
                    //书架没有 数据库有相当于手机操作移动到其他夹
                    if (noSyncUpdate.isNotEmpty()) {
                        // Each unmatched row gets both counters bumped: maxima 3 and 10 with two
                        // rows give 4/11 and 5/12.
                        noSyncUpdate.forEach { record ->
                            order++
                            orderFile++
                            daoU.updateOrder(userId, record.bookId, order.toFloat(), orderFile.toFloat())
                        }
                    }
                    daoU.normalizeOrder(userId)
                    daoU.commit()   //确保上面所有的order移动操作被反映出来
                    // Server items are walked last to first through a reversed copy, so list
                    // itself is not reordered, and newly added books get rising numbers from the
                    // end of the list. Lists of zero or one item are used as they are.
                    val comparator = if (items.size > 1) items.toMutableList().apply { reverse() } else items
                    comparator.forEach { b ->
                        if (b.bookId > 0) { //如果是书添加，不管夹
                            val bookRecord = daoU.getByBookId(userId, b.bookId.toString())
                            if (bookRecord == null) {//数据库里没有，需要添加
                                // A new book takes the next counters, and it falls back to
                                // getBookFolder when the server sends an empty folder name.
                                order++
                                orderFile++
                                val shelfBook = BookShelfEntity(
                                    userId = userId,
                                    sectionId = b.sectionId,
                                    bookStatus = b.bookStatus,
                                    bookUpdate = b.bookUpdate,
                                    bookChapters = b.bookChapters,
                                    lastChapterId = b.lastChapterId,
                                    lastChapterTitle = b.lastChapterTitle,
                                    isGive = b.isGive,
                                    bookId = b.bookId,
                                    bookName = b.bookName,
                                    cover = b.cover,
                                    badgeText = b.badgeText,
                                    badgeColor = b.badgeColor,
                                    tId = b.bookId.toString(),
                                    folderName = if (b.folderName.isEmpty()) getBookFolder(userId) else b.folderName,
                                    orderFile = orderFile.toFloat(),
                                    order = order.toFloat(),
                                    createTime = System.currentTimeMillis() / 1000,
                                    top = b.top
                                )
                                daoU.insert(shelfBook)
                            } else {
                                // The flag is set if the server copy is newer with a different
                                // last chapter, or the stored flag was already true, or the
                                // chapter count grew. Example: stored 20 chapters and server 21
                                // gives true even when the timestamps are equal.
                                var updateState =
                                    (b.bookUpdate > bookRecord.bookUpdate && b.lastChapterId != bookRecord.lastChapterId) || bookRecord.bookUpdateState || bookRecord.bookChapters < b.bookChapters //上次判断并没有更新，则保留上次的结果.
                                // pass is true only when every listed field equals the server
                                // value; sectionId and subClassName are not part of the check.
                                val pass = (bookRecord.isGive == b.isGive) && //是否赠送
                                        (bookRecord.bookName == b.bookName) && //书名
                                        (bookRecord.lastChapterTitle == b.lastChapterTitle) &&
                                        (bookRecord.lastChapterId == b.lastChapterId) && //最新章节
                                        (bookRecord.bookUpdate == b.bookUpdate) && //最新更新时间戳
                                        (bookRecord.cover == b.cover) && //封面
                                        (bookRecord.top == b.top) && //置顶
                                        (bookRecord.order == b.order) && //order
                                        (bookRecord.orderFile == b.orderFile) && //orderFile
                                        (bookRecord.folderName == b.folderName) && //文件夹内
                                        (bookRecord.badgeColor == b.badgeColor) &&
                                        (bookRecord.badgeColor == b.badgeColor) &&
                                        (bookRecord.badgeText == b.badgeText) &&
                                        bookRecord.bookChapters == b.bookChapters //章节数
                                // When any field differs, the old row is deleted and the fetched
                                // object is overwritten with the server values. When all fields
                                // match, the same object is kept. In both cases it is inserted
                                // again below, with the fresh update flag.
                                if (pass.not()) {
                                    daoU.deleteBook(userId, bookRecord.bookId)
                                    bookRecord.tId = b.tId
                                    bookRecord.bookId = b.bookId
                                    bookRecord.order = b.order
                                    bookRecord.folderName = b.folderName
                                    bookRecord.orderFile = b.orderFile
                                    bookRecord.lastChapterId = b.lastChapterId
                                    bookRecord.lastChapterTitle = b.lastChapterTitle
                                    bookRecord.bookUpdate = b.bookUpdate
                                    bookRecord.top = b.top
                                    bookRecord.bookName = b.bookName
                                    bookRecord.cover = b.cover
                                    bookRecord.userId = userId
                                    bookRecord.isGive = b.isGive
                                    bookRecord.badgeText = b.badgeText
                                    bookRecord.badgeColor = b.badgeColor
                                    bookRecord.bookChapters = b.bookChapters   //章节数
                                    bookRecord.bookStatus = b.bookStatus
                                }
                                // When an update is detected, the cached record for the book in
                                // recordDao is deleted.
                                if (updateState) {    //有更新
                                    val usrReadBook = db.recordDao().getRecord(b.bookId)
                                    if (usrReadBook != null) {
                                        db.recordDao().deleteRecord(usrReadBook.bookId)
                                    }
                                }
                                bookRecord.bookUpdateState = updateState
                                daoU.insert(bookRecord)
                            }
                        } else { //文件夹添加，确保文件名唯一
                            // Folders are matched by tId, so each folder name leads to at most one
                            // lookup hit.
                            val bookRecord = daoU.getByFolder(userId, b.tId)
                            if (bookRecord == null) {
                                // A new folder advances only order, leaving orderFile at the
                                // entity's default.
                                order++
                                val shelfBook = BookShelfEntity(
                                    userId = userId,
                                    tId = b.tId,
                                    folderName = b.tId,
                                    order = order.toFloat(),
                                    createTime = System.currentTimeMillis() / 1000,
                                    top = b.top
                                )
                                daoU.insert(shelfBook)
                            } else {
                                // For an existing folder only order and top are taken from the
                                // server before it is reinserted.
                                bookRecord.order = b.order
                                bookRecord.top = b.top
                                daoU.insert(bookRecord)
                            }
                        }
                    }
                }
            }
            noSyncUpdate.isNotEmpty()
        }.subscribeOn(Schedulers.io())

    /**
     * Only acts when a download row exists for the user and book. The new downloaded count adds
     * chapterNum to the stored count. The remaining count is readLatestChapterNum minus the stored
     * downloaded count when that is positive, and the stored downloadingChapterNum otherwise.
     * Example: stored 30 and readLatest 45 give 15; readLatest 25 or 0 gives
     * downloadingChapterNum. readTimeLatest is in milliseconds, unlike the second-based times
     * elsewhere in this class.
     */
    fun updateReadingTime(userId: Int, bookId: Int, chapterId: Int, chapterNum: Int, readLatestChapterNum: Int) {
        val download = dbHolder.database.downloadDao().getDownload(userId, bookId)
        if (download != null) {
            val downloadedChapterNum = download.downloadedChapterNum + chapterNum
            val readTimeLatest = System.currentTimeMillis()
            val leftChapterNum: Int
            if (readLatestChapterNum != 0) {
                val x = readLatestChapterNum - download.downloadedChapterNum
                if (x > 0) {
                    leftChapterNum = x
                } else {
                    leftChapterNum = download.downloadingChapterNum
                }
            } else {
                leftChapterNum = download.downloadingChapterNum
            }
            dbHolder.database.downloadDao().updateReadingTime(userId, bookId, chapterId, downloadedChapterNum, readTimeLatest, leftChapterNum)
        }
    }

    /**
     * Overwrites the stored user with item but first copies coinBalance, bonusCoins and vipLevel
     * from the stored row into item, changing the caller's object. Nothing happens without a
     * stored user.
     */
    fun mergeUserInfo(item: UserDomain) {
        val dao = dbHolder.database.userDao()
        val user = dao.getUser()
        if (user != null) {
            item.coinBalance = user.coinBalance
            item.bonusCoins = user.bonusCoins
            item.vipLevel = user.vipLevel
            dao.updateUser(item)
        }
    }

    /**
     * Only the VIP expiry time and opening value are copied onto the stored user.
     */
    fun updateVipOwner(userVipOwner: UserVipOwnerModel) {
        val dao = dbHolder.database.userDao()
        val user = dao.getUser()
        if (user != null) {
            user.vipExpiryTime = userVipOwner.expiryTime
            user.vipOpening = userVipOwner.opening
            dao.updateUser(user)
        }
    }

    /**
     * Overwrites the three level values on the stored user; without a stored user the values are
     * dropped.
     */
    fun updateUserLevel(coin: Int, premium: Int, dedicatedPremium: Int) {
        val dao = dbHolder.database.userDao()
        val user = dao.getUser()
        if (user != null) {
            user.coin = coin
            user.premium = premium
            user.dedicatedPremium = dedicatedPremium
            dao.updateUser(user)
        }
    }

    /**
     * Sets isFlagged on the stored user; the flag is only ever set to true here.
     */
    fun setUserFlag() {
        val dao = dbHolder.database.userDao()
        val user = dao.getUser()
        if (user != null) {
            user.isFlagged = true
            dao.updateUser(user)
        }
    }
}

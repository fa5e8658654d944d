/*
 * Keeps the current user's bookshelf in a local database and syncs it with a remote shelf service.
 * Local edits such as rename, move, delete and reorder each run as a single task inside one
 * database transaction. Reads return Flowables from the shelf DAOs, mapped through the function
 * objects at the bottom. Cloud sync starts with a pull. A first pull merges the cloud books into
 * the local shelf and then uploads the whole local shelf. A later pull syncs locally and pushes
 * only when syncBookShelf asks for it. The per-user first-sync flag in the cache is written by the
 * pull and read by both the pull's upload and the push, so the pull must set it before any upload.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookShelfModel
import com.facebook.internal.f_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.exception.ResolvedErrorException
import bookshelf.BookShelfSyncModel as RequestBookShelfListModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.elritix.data.database.AddBooksToFolderTask
import com.elritix.data.database.BookIdsUpdateTask
import com.elritix.data.database.SetFolderNameTask
import com.elritix.data.database.RenameFolderTask
import com.elritix.data.database.UpdateBookOrderTask
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import app.book.entity.BookShelfEntity
import app.book.entity.ExtendBookShelfEntity
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import kotlin.jvm.internal.m_2
import mapper.ModelMapper
import app.model.AudioBookShelf
import app.model.Book
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.ExtendBookShelfFolder
import app.model.Message as Message2
import app.model.RecentCollect
import app.model.ShelfGradeBook
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.data.api.BookShelfApi

/**
 * Every local query and write is keyed by coreStore.currentUserId, which is passed wherever a user id
 * is expected.
 */
class BookShelfDataRepository(@JvmField val coreStore: CoreStore) :
    BookShelfApi {

    /**
     * Thirty minutes in milliseconds: 30 * 60 * 1000 = 1,800,000. The Long suffix keeps the
     * product in Long arithmetic.
     */
    @JvmField
    val cacheDurationMillis = 30 * 60 * 1000L

    /**
     * Passes the caller's forceRefresh straight through, so getBook's default of false never
     * applies on this path.
     */
    override fun fetchBook(bookId: Int, forceRefresh: Boolean) = getBook(bookId, forceRefresh)

    /**
     * Single.defer runs the callable again on every subscription, so each subscriber gets its own
     * lookup rather than a cached result. subscribeOn moves that lookup onto the IO scheduler.
     */
    fun getBook(bookId: Int, forceRefresh: Boolean = false): Single<Book> {
        return Single.defer(
            BookFetchCallable(this, bookId, forceRefresh, 1) as java.util.concurrent.Callable<Single<Book>>
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Runs in order: fetch the book, check capacity, write it to the local shelf, then optionally
     * notify the server. With 99 books on the shelf the add goes ahead; with 100 the chain errors
     * before any local write.
     */
    fun addToDefaultLibrary(bookId: Int): Completable {
        return getBook(bookId)
            .flatMap { book ->
                // The shelf holds at most 100 books
                if (coreStore.localProvider.getShelfCount(coreStore.currentUserId) >= 100)
                    // Returning an error here skips doOnSuccess, so a full shelf leaves the local
                    // database untouched.
                    Single.error<Book>(ResolvedErrorException(ResolvedErrorException.ERROR_BOOKSHELF_FULL, "ERROR_BOOKSHELF_FULL"))
                else Single.just(book)
            }
            .doOnSuccess { book ->
                coreStore.localProvider.addBookToShelf(
                    m_2.T(book),
                    coreStore.currentUserId,
                    coreStore.localProvider.getBookFolder(coreStore.currentUserId))
            }
            .flatMapCompletable {
                // The book is always stored locally first. The server is told only when the id
                // from currentUserId is positive. Orders are one past the current values: a max
                // order of 7.0 sends 8.0.
                if (coreStore.currentUserId > 0) {
                    // Only completion or error of createFolder matters; its value is dropped. The
                    // local insert has already happened, so a failing remote call still leaves the
                    // book on the local shelf.
                    CompletableFromSingle(
                        coreStore
                            .remoteProvider
                            .createFolder(
                                bookId,
                                0,
                                coreStore.localProvider.getBookMaxOrder(coreStore.currentUserId) + 1F,
                                coreStore.localProvider.getBookOrder(coreStore.currentUserId) + 1F,
                                coreStore.localProvider.getBookFolder(coreStore.currentUserId)
                            )
                    )
                } else Completable.complete()
            }
    }

    fun renameFolder(
        tid: String?,
        folderName: String?
    ) {
        val localProvider = coreStore.localProvider
        // The task's writes for the current user are applied together in one transaction. This
        // runs synchronously on the calling thread.
        localProvider.dbHolder.database.runInTransaction(
            RenameFolderTask(localProvider, tid, folderName, coreStore.currentUserId)
        )
    }

    /**
     * The whole id set, which may be null, goes to one task, so the deletions commit as a unit. It
     * runs synchronously on the caller's thread.
     */
    fun deleteBooks(bookIds: Set<Int>?) {
        val localProvider = coreStore.localProvider
        localProvider.dbHolder.database.runInTransaction(
            BookIdsUpdateTask(bookIds, localProvider, coreStore.currentUserId, 0)
        )
    }

    /**
     * Deletes from two DAOs, passing (bookId, userId) to the first and (userId, bookId) to the
     * second. Unlike the other writers here, the two calls are not wrapped in runInTransaction.
     */
    fun deleteSingleBookShelf(bookId: Int) {
        val localProvider = coreStore.localProvider
        val userId = coreStore.currentUserId
        localProvider.dbHolder.database.shelfDao().delete(bookId, userId)
        localProvider.dbHolder.database.bookShelfDao().deleteShelfBook(userId, bookId)
    }

    /**
     * The folder is removed through SetFolderNameTask for the given name, in one transaction keyed
     * by the current user.
     */
    fun deleteFolder(folderName: String?) {
        val localProvider = coreStore.localProvider
        localProvider.dbHolder.database.runInTransaction(
            SetFolderNameTask(localProvider, coreStore.currentUserId, folderName)
        )
    }

    /**
     * Each list the DAO emits is converted element by element through FileWithFolder. An empty
     * list maps to an empty list.
     */
    fun getBookShelf(): Flowable<List<ExtendBookShelf>> {
        return coreStore
            .localProvider
            .dbHolder
            .database
            .extendBookShelfDao()
            .getShelf(coreStore.currentUserId)
            .map(FileWithFolder)
    }

    /**
     * Same mapping as getBookShelf, but it reads the getShelfAll query instead of getShelf.
     */
    fun getBookShelfAll(): Flowable<List<ExtendBookShelf>> {
        return coreStore
            .localProvider
            .dbHolder
            .database
            .extendBookShelfDao()
            .getShelfAll(coreStore.currentUserId)
            .map(FileWithFolderDefault)
    }

    /**
     * An empty result short-circuits to a fresh empty list. Otherwise each entity is converted
     * with m_2.N.
     */
    fun getFavoriteBookShelf(bookId: Int): Flowable<List<ExtendBookShelf>> {
        return coreStore
            .localProvider
            .dbHolder
            .database
            .extendBookShelfDao()
            .getShelfFavorite(coreStore.currentUserId, bookId)
            .map { list ->
                if (list.isEmpty()) emptyList<ExtendBookShelf>() else list.map { m_2.N(it) }
            }
    }

    /**
     * The user id comes from cache.getUserId() rather than currentUserId. Errors go through
     * singleErrorResolver before the mapping runs.
     */
    fun getShelfGradeBook(): Single<List<ShelfGradeBook>?> {
        return coreStore
            .remoteProvider
            .api
            .getRecommendShelf(coreStore.cache.getUserId())
            .compose(singleErrorResolver())
            .map {
                // A response without "data" yields an empty list here, not null.
                it["data"]?.map { model ->
                    ShelfGradeBook(
                        model.bookId,
                        model.bookName,
                        model.sectionId,
                        f_2.t(model.bookCover),
                        model.badgeText,
                        model.badgeColor,
                        model.groupId
                    )
                } ?: emptyList()
            }
    }

    /**
     * Converts the raw reply with f_2.u. No singleErrorResolver is composed here, so errors reach
     * the subscriber as the API emits them.
     */
    fun markUnlikeRecommendBook(bookId: Int): Single<Message2> {
        return coreStore
            .remoteProvider
            .api
            .postGradeDislike(bookId, coreStore.cache.getUserId())
            .map { f_2.u(it) }
    }

    /**
     * isNewFolder and tid are handed to AddBooksToFolderTask along with the id set, and the task
     * runs in one transaction.
     */
    fun moveToFolder(
        tid: String?,
        bookIds: Set<Int>,
        isNewFolder: Boolean
    ) {
        val localProvider = coreStore.localProvider
        localProvider.dbHolder.database.runInTransaction(
            AddBooksToFolderTask(localProvider, coreStore.currentUserId, isNewFolder, tid, bookIds)
        )
    }

    /**
     * A null section is sent as an empty string.
     */
    fun pullCloudBookShelfAllWithResponse(bookId: Int, section: String?): Completable =
        coreStore
            .remoteProvider
            .api
            .getBookShelfPull(bookId, section ?: "")
            .map {
                // The body is read once as a string and parsed with the client's Moshi instance
                // through the generated adapter.
                val json = it.string()
                CloudBookDataModelJsonAdapter(coreStore.cache.client.moshi()).fromJson(json)
            }
            .compose(singleErrorResolver())
            .flatMapCompletable {
                if (it.isFirstPull) {
                    // Storing true before the merge means the upload below reads isFirst as true.
                    coreStore.cache.setFirstSync(coreStore.currentUserId, true)
                    // mergeBookShelf yields a Single. The upload is chained on its success, so the
                    // local merge always completes before anything is posted.
                    coreStore.localProvider.mergeBookShelf(
                        m_2.Q(it.books),
                        coreStore.currentUserId,
                    ).flatMapCompletable {
                        // This reads the flag after setFirstSync(currentUserId, true) above, so the
                        // upload carries the value just stored.
                        val isFirst = coreStore.cache.isFirstSync(coreStore.currentUserId)
                        // The local shelf is read inside this lambda, after the merge, so the
                        // upload includes the merged cloud books.
                        val userId = coreStore.currentUserId
                        // Only sync when the local shelf has at most 100 books
                        val pending = Single.just(
                            ModelMapper.toSyncRequest(
                                coreStore.localProvider.dbHolder.database.bookShelfDao().allShelfBook(userId)
                            )
                        ).filter { pair -> pair.first <= 100 }
                        // If the filter rejected the pair, the Maybe is empty and this completes
                        // without posting anything.
                        MaybeFlatMapCompletable(pending) { pair ->
                            val remoteProvider = coreStore.remoteProvider
                            // The first-pull upload passes 1 and no section, where
                            // pushCloudBookShelfAllWithResponse passes 0 and the section.
                            val syncList = BookShelfSyncListModel(isFirst, 1, 2, pair.second)
                            // The item adapter is registered for RequestBookShelfListModel so the
                            // list adapter uses it for every element.
                            val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                            val moshi = Moshi.Builder()
                                .add(RequestBookShelfListModel::class.java, itemAdapter)
                                .build()
                            val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(syncList)
                            // Serialized as a JSON request body with a UTF-8 media type.
                            val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                            CompletableFromSingle(remoteProvider.api.postBookShelfSync(body))
                        }
                    }
                } else {
                    // Clearing the flag makes any push triggered below send isFirst as false.
                    coreStore.cache.setFirstSync(coreStore.currentUserId, false)
                    coreStore.localProvider
                        .syncBookShelf(m_2.Q(it.books), coreStore.currentUserId)
                        .flatMapCompletable { needPush ->
                            if (needPush) {
                                // Pushes only when syncBookShelf reported true. The same section
                                // is forwarded.
                                pushCloudBookShelfAllWithResponse(section)
                            } else {
                                Completable.complete()
                            }
                        }
                }
            }

    fun pushCloudBookShelfAllWithResponse(section: String?): Completable {
        // The flag and the local shelf query are both evaluated when this method is called, not at
        // subscription. Subscribing later therefore sends the state captured at call time.
        val isFirst = coreStore.cache.isFirstSync(coreStore.currentUserId)
        val userId = coreStore.currentUserId
        // The first value from toSyncRequest is compared with 100. A value of 100 proceeds; 101
        // yields an empty Maybe, and the Completable finishes with no request.
        return Single.just(
            ModelMapper.toSyncRequest(coreStore.localProvider.dbHolder.database.bookShelfDao().allShelfBook(userId))
        )
            // Only sync when the local shelf has at most 100 books
            .filter { it.first <= 100 }
            .flatMapSingleElement { pair ->
                val remoteProvider = coreStore.remoteProvider
                // Unlike the first-pull upload, this one passes 0 and carries the section.
                val syncList = BookShelfSyncListModel(isFirst, 0, 2, pair.second, section)
                val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                val moshi = Moshi.Builder()
                    .add(RequestBookShelfListModel::class.java, itemAdapter)
                    .build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(syncList)
                val body = json.toRequestBody("application/json; charset=utf-8".toMediaType())
                remoteProvider.api
                    .postSync(body)
                    .map { response ->
                        val responseJson = response.string()
                        // The reply is parsed as a list of CloudBookShelfModel. A null parse falls
                        // back to an empty list, so syncBookShelf always receives a list.
                        val list = coreStore.cache.client.moshi()
                            .adapter<List<CloudBookShelfModel>>(
                                Types.newParameterizedType(List::class.java, CloudBookShelfModel::class.java)
                            )
                            .fromJson(responseJson)
                        list ?: emptyList()
                    }
                    .compose(singleErrorResolver())
            }
            .flatMapCompletable {
                // The Boolean from syncBookShelf is discarded, so a push never triggers another
                // push.
                CompletableFromSingle(coreStore.localProvider.syncBookShelf(m_2.Q(it), coreStore.currentUserId))
            }
    }

    fun updateFolder(order: Float, tid: String, folderName: String, top: Boolean) {
        val localProvider = coreStore.localProvider
        val userId = coreStore.currentUserId
        // top, order, tid and folderName go to UpdateBookOrderTask, which applies them in one
        // transaction for the current user.
        localProvider.dbHolder.database.runInTransaction(
            UpdateBookOrderTask(top, localProvider, order, tid, userId, folderName)
        )
    }

    /**
     * FileWithFolder, FileWithFolderDefault, Folder2 and WithFolder share the same body,
     * converting every entity with m_2.N. They differ only as distinct objects passed to map.
     */
    object FileWithFolder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object FileWithFolderDefault : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    /**
     * Builds each folder from the entity's bookShelf fields only. The last argument is always an
     * empty list, so no books are attached here.
     */
    object Folder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelfFolder> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelfFolder> =
            entity.map {
                val shelf = it.bookShelf
                ExtendBookShelfFolder(shelf.tId, shelf.folderName, shelf.order, shelf.top, shelf.createTime, emptyList())
            }
    }

    object Folder2 : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object WithFolder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    /**
     * DefaultFolder and UserBookShelf both convert a single entity with m_2.L.
     */
    object DefaultFolder : (BookShelfEntity) -> BookShelf {
        override fun invoke(it: BookShelfEntity): BookShelf = m_2.L(it)
    }

    /**
     * Delegates the whole conversion to ModelMapper.toRecentCollect.
     */
    object ShelfRecentCollectBook : (RecentCollectModel) -> RecentCollect {
        override fun invoke(it: RecentCollectModel): RecentCollect = ModelMapper.toRecentCollect(it)
    }

    object UserBookShelf : (BookShelfEntity) -> BookShelf {
        override fun invoke(it: BookShelfEntity): BookShelf = m_2.L(it)
    }

    /**
     * Copies each item of data into AudioBookShelf by position, so the argument order must match
     * the constructor. The cover is passed through f_2.t only when it is non-null; a null cover
     * stays null.
     */
    object PullAudioBook : (BookShelfPullDataModel) -> List<AudioBookShelf> {
        override fun invoke(it: BookShelfPullDataModel): List<AudioBookShelf> = it.data.map {
            AudioBookShelf(
                it.badgeColor,
                it.badgeText,
                it.bookChapters,
                it.cover?.let { cover -> f_2.t(cover) },
                it.bookScore,
                it.bookStatus,
                it.bookUpdate,
                it.isGive,
                it.lastChapterId,
                it.lastChapterTitle,
                it.bookName,
                it.order,
                it.orderFile,
                it.sectionId,
                it.tId,
                it.top,
                it.totalPv,
                it.lastChapterCode,
                it.readChapterCode
            )
        }
    }
}

package com.elritix.data

import cloud.CloudBookShelfModel
import com.facebook.internal.f_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.cache.CacheClient
import com.elritix.data.database.DeleteBooksTask
import com.elritix.data.database.DeleteFolderTask
import com.elritix.data.database.MoveToFolderTask
import com.elritix.data.database.RenameFolderTask
import com.elritix.data.database.UpdateFolderTask
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.model.BookShelfPullDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.request.BookShelfSyncListModel
import com.elritix.data.network.request.BookShelfSyncListModelJsonAdapter
import app.book.entity.BookShelfEntity
import app.book.entity.ExtendBookShelfEntity
import io.reactivex.internal.operators.completable.b_2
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
import okhttp3.RequestBody.Companion.toRequestBody
import app.data.api.BookShelfApi
import request.RequestBookShelfListModel

/**
 * Every local query and write is keyed by context.getBalance(), which is passed wherever a user id
 * is expected.
 */
class BookShelfDataRepository(val context: CoreStore) :
    BookShelfApi {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes; the L suffix makes the product a Long.
     */
    val cacheDurationMillis = 30 * 60 * 1000L

    override fun getBook(bookId: Int, forceRefresh: Boolean): ya.s_2<Book> {
        return ya.s_2.d(
            BookFetchCallable(this, bookId, forceRefresh, 1)
        ).t(io.reactivex.schedulers.Schedulers.io())
    }

    fun addToDefaultLibrary(bookId: Int): ya.a_2 {
        return getBook(bookId)
            .j { book ->
                // The shelf holds at most 100 books
                if (context.localProvider.countBookShelf(context.getBalance()) >= 100)
                    // With 100 or more books stored for this user, the book is replaced by a
                    // ResolvedErrorException with code -3 before any local or remote write.
                    ya.s_2.h<Book>(ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL"))
                else ya.s_2.l(book)
            }
            .g { book ->
                context.localProvider.addBookToShelf(
                    m_2.T(book),
                    context.getBalance(),
                    context.localProvider.getBookFolder(context.getBalance()))
            }
            .k {
                // The book is always stored locally first. The server is told only when the id
                // from getBalance() is positive. Orders are one past the current values: a max
                // order of 7.0 sends 8.0.
                if (context.getBalance() > 0) {
                    e_2(
                        context
                            .remoteProvider
                            .addToBookShelf(
                                bookId,
                                0,
                                context.localProvider.getBookMaxOrder(context.getBalance()) + 1F,
                                context.localProvider.getBookOrder(context.getBalance()) + 1F,
                                context.localProvider.getBookFolder(context.getBalance())
                            )
                    )
                } else b_2.c
            }
    }

    fun renameFolder(
        tid: String?,
        folderName: String?
    ) {
        val localProvider = context.localProvider
        // Runs inside one Room transaction, so the rename commits entirely or not at all. The
        // other folder and book tasks below are wrapped the same way.
        localProvider.dbManager.db.runInTransaction(
            RenameFolderTask(localProvider, tid, folderName, context.getBalance())
        )
    }

    fun deleteBooks(bookIds: Set<Int>?) {
        val localProvider = context.localProvider
        localProvider.dbManager.db.runInTransaction(
            DeleteBooksTask(bookIds, localProvider, context.getBalance(), 0)
        )
    }

    fun deleteSingleBookShelf(bookId: Int) {
        val localProvider = context.localProvider
        val userId = context.getBalance()
        // These two deletes run separately, first through the provider, then directly on the DAO.
        localProvider.deleteBookShelf(userId, bookId, 1)
        localProvider.dbManager.db.bookShelfDao().deleteShelfBook(userId, bookId)
    }

    fun deleteFolder(folderName: String?) {
        val localProvider = context.localProvider
        localProvider.dbManager.db.runInTransaction(
            DeleteFolderTask(localProvider, context.getBalance(), folderName)
        )
    }

    fun getBookShelf(): ya.e_2<List<ExtendBookShelf>> {
        return context
            .localProvider
            .dbManager
            .db
            .extendBookShelfDao()
            .getShelf(context.getBalance())
            .e(FileWithFolder)
    }

    fun getBookShelfAll(): ya.e_2<List<ExtendBookShelf>> {
        return context
            .localProvider
            .dbManager
            .db
            .extendBookShelfDao()
            .getShelfAll(context.getBalance())
            .e(FileWithFolderDefault)
    }

    fun getFavoriteBookShelf(bookId: Int): ya.e_2<List<ExtendBookShelf>> {
        return context
            .localProvider
            .dbManager
            .db
            .extendBookShelfDao()
            .getShelfFavorite(context.getBalance(), bookId)
            .e { list ->
                if (list.isEmpty()) emptyList<ExtendBookShelf>() else list.map { m_2.N(it) }
            }
    }

    fun getShelfGradeBook(): ya.s_2<List<ShelfGradeBook>> {
        return context
            .remoteProvider
            .api
            .fetchCollectRule(context.context.getUserId())
            .compose(SingleErrorResolver.instance)
            .m {
                // A response without "data" yields null here, not an empty list.
                it["data"]?.map { model ->
                    ShelfGradeBook(
                        model.bookId,
                        model.bookName,
                        model.actionKey,
                        f_2.t(model.bookCover),
                        model.badgeText,
                        model.badgeColor,
                        model.groupId
                    )
                }
            }
    }

    fun markUnlikeRecommendBook(bookId: Int): ya.s_2<Message2> {
        return context
            .remoteProvider
            .api
            .markUnlikeRecommendBook(bookId, context.context.getUserId())
            .m { f_2.u(it) }
    }

    fun moveToFolder(
        tid: String?,
        bookIds: Set<Int>,
        isNewFolder: Boolean
    ) {
        val localProvider = context.localProvider
        localProvider.dbManager.db.runInTransaction(
            MoveToFolderTask(localProvider, context.getBalance(), isNewFolder, tid, bookIds)
        )
    }

    fun pullCloudBookShelfAllWithResponse(bookId: Int, section: String?): ya.a_2 =
        context
            .remoteProvider
            .api
            .fetchCloudBookShelfItems(bookId, section)
            .m {
                val json = it.string()
                // context.context.cache must be a CacheClient, or this cast throws before any
                // parsing.
                CloudBookDataModelJsonAdapter((context.context.cache as CacheClient).moshi()).fromJson(json)
            }
            .compose(SingleErrorResolver.instance)
            .k {
                // A first pull replaces the local shelf with the cloud copy and uploads the local
                // shelf; later pulls merge, and push back only when the merge reports that local
                // data must go up.
                if (it.isFirstPull) {
                    context.context.setFirstSync(context.getBalance(), true)
                    context.localProvider.saveCloudBookShelf(
                        m_2.Q(it.books),
                        context.getBalance(),
                    ).k {
                        // This reads the flag after setFirstSync(getBalance(), true) above, so the
                        // upload carries the value just stored.
                        val isFirst = context.context.isFirstSync(context.getBalance())
                        val userId = context.getBalance()
                        // Only sync when the local shelf has at most 100 books
                        val pending = ya.s_2.l(
                            ModelMapper.toSyncRequest(
                                context.localProvider.dbManager.db.bookShelfDao().allShelfBook(userId)
                            )
                        ).i { pair -> pair.first <= 100 }
                        // If the shelf has more than 100 books, the Maybe is empty and this
                        // completes without calling migrateCloudBookShelfItems.
                        MaybeFlatMapCompletable(pending) { pair ->
                            val remoteProvider = context.remoteProvider
                            // Unlike the push request, the second argument is 1 instead of 0 and
                            // no section is sent.
                            val syncList = BookShelfSyncListModel(isFirst, 1, 2, pair.second)
                            val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                            // The item adapter is registered for RequestBookShelfListModel so
                            // every entry of the sync list is written by it. Both Moshi instances
                            // are rebuilt on each call.
                            val moshi = Moshi.Builder()
                                .add(RequestBookShelfListModel::class.java, itemAdapter)
                                .build()
                            val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(syncList)
                            val body = json.toRequestBody(okhttp3.s_2.d.b("application/json; charset=utf-8"))
                            e_2(remoteProvider.api.migrateCloudBookShelfItems(body))
                        }
                    }
                } else {
                    context.context.setFirstSync(context.getBalance(), false)
                    context.localProvider
                        .mergeCloudBookShelf(m_2.Q(it.books), context.getBalance())
                        .k { needPush ->
                            if (needPush) {
                                // The push merges the server's reply into the local shelf again,
                                // so one pull can write the local shelf twice.
                                pushCloudBookShelfAllWithResponse(section)
                            } else {
                                b_2.c
                            }
                        }
                }
            }

    /**
     * Uploads the whole local shelf, tagged with section, only when it holds at most 100 books,
     * then merges the list the server returns into the local shelf.
     */
    fun pushCloudBookShelfAllWithResponse(section: String?): ya.a_2 {
        val isFirst = context.context.isFirstSync(context.getBalance())
        val userId = context.getBalance()
        return ya.s_2.l(
            ModelMapper.toSyncRequest(context.localProvider.dbManager.db.bookShelfDao().allShelfBook(userId))
        )
            // Only sync when the local shelf has at most 100 books
            .i { it.first <= 100 }
            .b { pair ->
                val remoteProvider = context.remoteProvider
                val syncList = BookShelfSyncListModel(isFirst, 0, 2, pair.second, section)
                val itemAdapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
                val moshi = Moshi.Builder()
                    .add(RequestBookShelfListModel::class.java, itemAdapter)
                    .build()
                val json = BookShelfSyncListModelJsonAdapter(moshi).toJson(syncList)
                val body = json.toRequestBody(okhttp3.s_2.d.b("application/json; charset=utf-8"))
                remoteProvider.api
                    .pushCloudBookShelfItems(body)
                    .m { response ->
                        val responseJson = response.string()
                        val list = (context.context.cache as CacheClient).moshi()
                            .adapter<List<CloudBookShelfModel>>(
                                Types.newParameterizedType(List::class.java, CloudBookShelfModel::class.java)
                            )
                            .fromJson(responseJson)
                        // A JSON body of null parses to null; it becomes an empty list so the
                        // merge never receives null.
                        list ?: emptyList()
                    }
            }
            .compose(SingleErrorResolver.instance)
            .k {
                e_2(context.localProvider.mergeCloudBookShelf(m_2.Q(it), context.getBalance()))
            }
    }

    fun updateFolder(order: Float, tid: String, folderName: String, top: Boolean) {
        val localProvider = context.localProvider
        val userId = context.getBalance()
        localProvider.dbManager.db.runInTransaction(
            UpdateFolderTask(top, localProvider, order, tid, userId, folderName)
        )
    }

    object FileWithFolder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object FileWithFolderDefault : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object Folder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelfFolder> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelfFolder> =
            entity.map {
                val shelf = it.bookShelf
                // Each folder is built with an empty child list; books are not attached in this
                // mapping.
                ExtendBookShelfFolder(shelf.tid, shelf.folderName, shelf.order, shelf.orderFile, shelf.top, emptyList())
            }
    }

    /**
     * FileWithFolder, FileWithFolderDefault, Folder2 and WithFolder all map each entity with
     * m_2.N.
     */
    object Folder2 : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object WithFolder : (List<ExtendBookShelfEntity>) -> List<ExtendBookShelf> {
        override fun invoke(entity: List<ExtendBookShelfEntity>): List<ExtendBookShelf> =
            entity.map { m_2.N(it) }
    }

    object DefaultFolder : (BookShelfEntity) -> BookShelf {
        override fun invoke(it: BookShelfEntity): BookShelf = m_2.L(it)
    }

    object ShelfRecentCollectBook : (RecentCollectModel) -> RecentCollect {
        override fun invoke(it: RecentCollectModel): RecentCollect = ModelMapper.toRecentCollect(it)
    }

    object UserBookShelf : (BookShelfEntity) -> BookShelf {
        override fun invoke(it: BookShelfEntity): BookShelf = m_2.L(it)
    }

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
                it.last_chapter_code,
                it.read_chapter_code
            )
        }
    }
}

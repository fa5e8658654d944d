package app.data.api

import app.model.BindAccount
import app.model.CommentWithUser
import app.model.FeedPost
import app.model.GiftPackItem
import app.model.Message as Message2
import app.model.MessageData
import app.model.User
import app.model.UserBadge
import app.model.UserVipOwner
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

interface DownloadApi {
    fun getBooksByIds(bookIds: IntArray): Single<Message2>
    /**
     * Returns nothing, so callers get no completion or error signal.
     */
    fun deleteDownload(bookId: Int)
    fun getReadStats(): Single<BindAccount>
    fun getReadSetting(): Single<UserVipOwner>
    fun getReadConfig(): Single<UserVipOwner>
    fun importFile(sfile: File): Completable
    fun getDownloadPage(bookId: Int, quality: Int): Single<MessageData>
    fun saveNote( ops: String,coffeeType: String):Completable
    fun deleteNote(backupFile: String): Completable
    /**
     * observeShelf and observeLastRead return Flowables and may emit more than once.
     */
    fun observeShelf(): Flowable<List<User>>
    fun getReadRecords(lastReadChapterId: Int): Single<List<CommentWithUser>>
    fun getLastRead( ): Single<User>
    fun getNotes(userId: Int): Single<List<FeedPost>>
    fun getDownloadList(): Single<*>
    fun observeLastRead(): Flowable<User>
    fun getTheme(): Single<UserBadge>
    /**
     * checksumMd5 is an untyped list, and the Single<*> result needs a cast before its value can
     * be used.
     */
    fun updateShelfOrder(json: String, checksumId: Int, order: Int, checksumMd5: List<*>): Single<*>
    fun getCategories(): Single<List<GiftPackItem>>
    fun searchNote(keyword: String): Completable
}

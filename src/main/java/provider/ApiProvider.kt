package provider

import com.elritix.data.cache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import com.tencent.mmkv.MMKV

/**
 * The session's key-value cache (the default MMKV store) and the per-book catalog and chapter
 * stores of its CacheClient. Content cached by language is keyed under keyPrefix, the stored
 * "system:lang".
 */
class ApiProvider(@JvmField val client: CacheClient) {
    val cacheClient: CacheClient get() = client
    @JvmField
    val cache: CacheClient = client

    private val store: MMKV get() = MMKV.defaultMMKV()

    fun getString(key: String, defaultValue: String): String = store.decodeString(key, defaultValue) ?: defaultValue
    fun putString(key: String, value: String) { store.encode(key, value) }
    fun putCache(key: String, value: String) = putString(key, value)
    fun getLong(key: String, defaultValue: Long): Long = store.decodeLong(key, defaultValue)
    fun putLong(key: String, value: Long) { store.encode(key, value) }
    fun getInt(key: String, defaultValue: Int): Int = store.decodeInt(key, defaultValue)
    fun putInt(key: String, value: Int) { store.encode(key, value) }
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = store.decodeInt(key, if (defaultValue) 1 else 0) == 1
    fun putBoolean(key: String, value: Boolean) { store.encode(key, if (value) 1 else 0) }

    /** The saved language tag, "" when none was saved. */
    fun loadLanguage(): String = getString("system:lang", "")

    @get:JvmName("keyPrefixValue")
    val keyPrefix: String get() = loadLanguage()
    fun keyPrefix(): String = keyPrefix
    fun getKeyPrefix(): String = keyPrefix
    fun getPrefix(): String = keyPrefix

    /** The content section the app runs in (saved at start from the locale); 1 until then. */
    fun getSection(): Int = store.decodeInt("section", 1)
    fun getUserId(): Int = getSection()
    fun getCheckInId(): Int = getSection()

    fun getUserVipOwner(key: String): UserVipOwnerModel? {
        val json = getString(key, "")
        return if (json.isBlank()) null else UserVipOwnerModelJsonAdapter(client.moshi()).fromJson(json)
    }

    /** The catalog saved for the book (see GetBookCatalogLambda1_1), or null. */
    fun getCachedCatalog(bookId: Int): List<SimpleChapterModel>? {
        val json = client.openCatalog(bookId).decodeString(bookId.toString()) ?: return null
        return SimpleBookCatalogModelJsonAdapter(client.moshi()).fromJson(json)?.data
    }

    fun getCachedChapters(bookId: Int): List<SimpleChapterModel>? = getCachedCatalog(bookId)

    fun getCachedChapter(bookId: Int, chapterId: Int): ChapterDetailModel? {
        val json = client.openChapter(bookId).decodeString(chapterId.toString()) ?: return null
        return ChapterDetailModelJsonAdapter(client.moshi()).fromJson(json)
    }

    fun getChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? = getCachedChapter(bookId, chapterId)

    fun updateCachedChapter(bookId: Int, chapter: ChapterDetailModel) {
        client.openChapter(bookId).encode(chapter.id.toString(), ChapterDetailModelJsonAdapter(client.moshi()).toJson(chapter))
    }

    fun saveChapter(bookId: Int, chapter: ChapterDetailModel) = updateCachedChapter(bookId, chapter)

    /**
     * The comment count of each paragraph of a chapter, as ParagraphCommentsCallable reads it back:
     * the map in the book's paragraph store under the chapter id, the save time per user.
     */
    fun saveParagraphComments(bookId: Int, chapterId: Int, counts: Map<String, Int>, time: Long, userId: Int) {
        client.openParagraph(bookId).encode(chapterId.toString(), org.json.JSONObject(counts).toString())
        putLong("book:$bookId:chapter:$chapterId:comments_time:$userId", time)
    }

    /** The chapters of a book the user reported and no longer wants shown (a JSON list of ids). */
    fun getShieldList(bookId: Int): List<Int>? {
        val json = getString("book_shield_list:$bookId", "")
        return if (json.isBlank()) null else org.json.JSONArray(json).let { array -> List(array.length()) { array.getInt(it) } }
    }

    fun saveShieldList(bookId: Int, chapterIds: List<Int>) {
        putString("book_shield_list:$bookId", org.json.JSONArray(chapterIds).toString())
    }

    /** Whether a cached chapter's neighbour link still names the catalog's neighbour. */
    fun isSameChapter(chapter: ChapterDetailModel?, catalogItem: SimpleChapterModel?): Boolean =
        if (chapter == null || catalogItem == null) chapter == null && catalogItem == null
        else chapter.id == catalogItem.id && chapter.name == catalogItem.title

    /** Whether the user's shelf has been pulled from the cloud only once, as the pull recorded it. */
    fun isFirstSync(userId: Int): Boolean = getBoolean("bookshelf_first_sync:$userId", false)

    fun setFirstSync(userId: Int, first: Boolean) = putBoolean("bookshelf_first_sync:$userId", first)
}

/*
 * Checks that Moshi's generated adapters turn JSON into response models, as Retrofit's Moshi
 * converter does. Each test builds an adapter from one shared Moshi instance and reads a literal
 * JSON string. The tests cover a key the model does not know, a null for a field that allows one,
 * a field that is absent, a null for a field that allows none, and a required field that is
 * missing.
 */
package com.elritix.data.network.model

import com.elritix.data.search.network.model.BookNameModel
import com.elritix.data.search.network.model.SearchHotBookModel
import com.elritix.data.search.network.model.SearchHotModel
import com.elritix.data.search.network.model.SortItemModel
import com.elritix.data.search.network.model.StatusItemModel
import com.elritix.data.search.network.model.TagItemModel
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Response models read the way Retrofit's Moshi converter reads them: through their generated adapters. */
class ModelJsonTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun readsABookAndDefaultsWhatIsAbsent() {
        // The input holds an unknown key with a nested object, and the adapter skips it whole. The
        // null cover is accepted because the model's cover field allows null.
        val book = moshi.adapter(BookModel::class.java)
            .fromJson("""{"book_id":7,"book_name":"Tides","book_cover":null,"book_vip":1,"unknown":{"a":[1]}}""")!!
        assertEquals(7, book.id)
        assertEquals("Tides", book.name)
        assertEquals(1, book.bookVip)
        assertNull(book.cover)
        // The input has no total field, so the model's own default of "0" stays.
        assertEquals("0", book.totalPv)
    }

    @Test(expected = JsonDataException::class)
    fun refusesANullWhereTheModelHasNone() {
        // name allows no null, so the adapter throws on a null book_name instead of storing it.
        moshi.adapter(BookModel::class.java).fromJson("""{"book_id":7,"book_name":null}""")
    }

    @Test(expected = JsonDataException::class)
    fun refusesAMissingRequiredField() {
        // The inner book has only an id and no name, so the adapter throws and the outer model is
        // never built.
        moshi.adapter(BookAndExtensionModel::class.java).fromJson("""{"book":{"book_id":7}}""")
    }

    /**
     * Each search-side model gets an "extra" key ahead of its own keys, so a skip that fails would
     * show before any real field is read.
     */
    @Test
    fun searchModelsSkipAKeyTheyDoNotKnow() {
        val book = moshi.adapter(com.elritix.data.search.network.model.BookModel::class.java)
            .fromJson("""{"extra":1,"book_id":7,"book_name":"Tides"}""")!!
        assertEquals("Tides", book.name)
        assertEquals("Tides", moshi.adapter(BookNameModel::class.java).fromJson("""{"extra":1,"book_name":"Tides"}""")!!.bookName)
        assertEquals("Hot", moshi.adapter(SearchHotBookModel::class.java).fromJson("""{"extra":1,"title":"Hot"}""")!!.title)
        assertEquals(3, moshi.adapter(TagItemModel::class.java).fromJson("""{"extra":1,"tag_name":"Sea","book_num":3}""")!!.bookNum)
        assertEquals("Done", moshi.adapter(StatusItemModel::class.java).fromJson("""{"extra":1,"status":2,"status_name":"Done"}""")!!.statusName)
        assertEquals("New", moshi.adapter(SortItemModel::class.java).fromJson("""{"extra":1,"id":1,"code":"n","name":"New"}""")!!.name)
        assertEquals(listOf("sea"), moshi.adapter(SearchHotModel::class.java).fromJson("""{"extra":1,"words":["sea"]}""")!!.words)
        // The author model comes from the user-action package, not the search one, and still skips
        // the unknown key.
        assertEquals("Ann", moshi.adapter(com.elritix.data.useraction.network.model.AuthorModel::class.java)
            .fromJson("""{"extra":1,"author_name":"Ann"}""")!!.authorName)
    }
}

/*
 * Converts PreferenceBookListModel to and from JSON with Moshi. fromJson reads the object key by
 * key and hands each value to a delegate adapter built once in the constructor. It records in a
 * bit mask which of the six properties it saw. If all six were seen it calls the ordinary
 * constructor; otherwise it calls the cached Kotlin defaults constructor, so absent keys get their
 * declared defaults. toJson writes all six keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PreferenceBookListModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<PreferenceBookListModel>() {

    /**
     * The order of keys fixes the indexes selectName returns, from book_list at 0 to current_class
     * at 5, and these match the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "book_list",
            "free_book",
            "activity",
            "like_book_page",
            "other_book_page",
            "current_class")

    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java),
                    emptySet(), "list")

    private val listOfFreeBookModelAdapter: JsonAdapter<List<FreeBookModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FreeBookModel::class.java),
                    emptySet(), "freeList")

    private val listOfActAllModelAdapter: JsonAdapter<List<ActAllModel>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ActAllModel::class.java),
                    emptySet(), "acts")

    private val intAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "likeBookPage")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
                    emptySet(), "currentClass")

    @Volatile
    private var constructorRef: Constructor<PreferenceBookListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PreferenceBookListModel)"

    override fun fromJson(reader: JsonReader): PreferenceBookListModel? {
        var listOfBookModel: List<BookModel>? = null
        var listOfFreeBookModel: List<FreeBookModel>? = null
        var listOfActAllModel: List<ActAllModel>? = null
        // Zero is only a placeholder: when the key is absent, its mask bit stays set and the
        // constructor uses the default instead of this argument.
        var int: Int? = 0
        var int2: Int? = 0
        var listOfInt: List<Int>? = null
        // Starts with all bits set. Reading a key clears its bit, from bit 0 for book_list to bit
        // 5 for current_class, so a set bit marks a missing value.
        var mask0 = 0xFFFFFFFF.toInt()

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not listed in options are skipped along with their whole
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a key that is present throws instead of falling back to the
                    // default. A repeated key overwrites the earlier value.
                    listOfBookModel = listOfBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("list", "book_list", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    listOfFreeBookModel = listOfFreeBookModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("freeList", "free_book", reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    listOfActAllModel = listOfActAllModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("acts", "activity", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    int = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likeBookPage", "like_book_page", reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    int2 = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("otherBookPage", "other_book_page", reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    listOfInt = listOfIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("currentClass", "current_class", reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()

        // Every property was read, so the primary constructor can be used directly.
        if (mask0 == 0xFFFFFFC0.toInt()) {
            // 0xFFFFFFC0 is the starting mask with bits 0 to 5 cleared, so every local is non-null
            // here and each cast holds.
            return PreferenceBookListModel(
                listOfBookModel as List<BookModel>,
                listOfFreeBookModel as List<FreeBookModel>,
                listOfActAllModel as List<ActAllModel>,
                int as Int,
                int2 as Int,
                listOfInt as List<Int>
            )
        } else {
            // The parameters are the six properties, then the Int mask, then a
            // DefaultConstructorMarker, which is the form Kotlin gives a constructor with default
            // arguments.
            val localConstructor: Constructor<PreferenceBookListModel>? = constructorRef
                    ?: PreferenceBookListModel::class.java.getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // Example: if only book_list and like_book_page arrived, the mask is 0xFFFFFFF6, so
            // freeList, acts, otherBookPage and currentClass take their defaults and their
            // placeholders are ignored.
            return localConstructor!!.newInstance(
                listOfBookModel,
                listOfFreeBookModel,
                listOfActAllModel,
                int,
                int2,
                listOfInt,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PreferenceBookListModel?) {
        // Writing a null model throws here; wrapping the adapter with nullSafe() writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All six keys are written each time, in options order, even when the lists are empty or
        // the counters are zero.
        writer.beginObject()
        writer.name("book_list")
        listOfBookModelAdapter.toJson(writer, value_.list)
        writer.name("free_book")
        listOfFreeBookModelAdapter.toJson(writer, value_.freeList)
        writer.name("activity")
        listOfActAllModelAdapter.toJson(writer, value_.acts)
        writer.name("like_book_page")
        intAdapter.toJson(writer, value_.likeBookPage)
        writer.name("other_book_page")
        intAdapter.toJson(writer, value_.otherBookPage)
        writer.name("current_class")
        listOfIntAdapter.toJson(writer, value_.currentClass)
        writer.endObject()
    }
}

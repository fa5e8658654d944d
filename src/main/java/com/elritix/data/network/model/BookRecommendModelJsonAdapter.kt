/*
 * Converts JSON objects to and from BookRecommendModel through Moshi, handing the item list to a
 * list adapter and all four titles to one string adapter. fromJson records which of the five keys
 * it read as cleared bits in an int mask. When every key was present it calls the constructor
 * directly. Otherwise it goes through the Kotlin defaults constructor, which is found by
 * reflection, cached in constructorRef and reused by later calls, so missing properties take their
 * declared defaults. toJson always writes all five keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

class BookRecommendModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BookRecommendModel>() {
    @Volatile
    private var constructorRef: Constructor<BookRecommendModel>? = null

    /**
     * The order here sets the indices that selectName returns (0 to 4), and those match the when
     * branches and the mask bits in fromJson. Reordering the keys means changing all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list",
        "dedicated_book_title",
        "freelimit_book_title",
        "ads_freelimit_book_title",
        "ordinary_book_title"
    )

    private val listOfBookRecommendItemModelAdapter: JsonAdapter<List<BookRecommendItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                BookRecommendItemModel::class.java
            ), emptySet(), "list"
        )

    /**
     * One string adapter serves all four title properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dedicatedBookTitle")

    override fun fromJson(reader: JsonReader): BookRecommendModel {
        // Each cleared bit marks a property that was read; set bits fall back to the defaults.
        var mask0 = -1
        // Each local stays null until its key is read, so null here means the key was absent.
        var list: List<BookRecommendItemModel>? = null
        var dedicatedBookTitle: String? = null
        var freelimitBookTitle: String? = null
        var adsFreelimitBookTitle: String? = null
        var ordinaryBookTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of falling back to the default; only a missing
                    // key gets the default.
                    list = listOfBookRecommendItemModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("list", "list", reader)
                    // Clears bit 0, so the mask goes from -1 to -2 after reading "list".
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    dedicatedBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "dedicatedBookTitle",
                            "dedicated_book_title",
                            reader
                        )
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    freelimitBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "freelimitBookTitle",
                            "freelimit_book_title",
                            reader
                        )
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    adsFreelimitBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "adsFreelimitBookTitle",
                            "ads_freelimit_book_title",
                            reader
                        )
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    ordinaryBookTitle = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull(
                            "ordinaryBookTitle",
                            "ordinary_book_title",
                            reader
                        )
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, which means all five keys were read and the !!
        // assertions below hold. If only list and dedicated_book_title were present, the mask is
        // -1 and ~1 and ~2 = -4, so the else branch runs.
        if (mask0 == -32) {
            return BookRecommendModel(
                list = list!!,
                dedicatedBookTitle = dedicatedBookTitle!!,
                freelimitBookTitle = freelimitBookTitle!!,
                adsFreelimitBookTitle = adsFreelimitBookTitle!!,
                ordinaryBookTitle = ordinaryBookTitle!!
            )
        } else {
            // The defaults constructor takes the five properties, then an int mask, then a marker.
            // It is resolved only on the first partial read.
            val localConstructor: Constructor<BookRecommendModel> = this.constructorRef
                ?: BookRecommendModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Bits still set in mask0 tell the constructor which parameters to replace with their
            // defaults, so the nulls passed for absent keys are not used.
            return localConstructor.newInstance(
                list,
                dedicatedBookTitle,
                freelimitBookTitle,
                adsFreelimitBookTitle,
                ordinaryBookTitle,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BookRecommendModel?) {
        if (value == null) {
            // A null value is rejected here. Callers that need to write null must wrap the adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, so the output always holds all five fields, including
        // ones that had defaults.
        writer.beginObject()
        writer.name("list")
        listOfBookRecommendItemModelAdapter.toJson(writer, value!!.list)
        writer.name("dedicated_book_title")
        stringAdapter.toJson(writer, value!!.dedicatedBookTitle)
        writer.name("freelimit_book_title")
        stringAdapter.toJson(writer, value!!.freelimitBookTitle)
        writer.name("ads_freelimit_book_title")
        stringAdapter.toJson(writer, value!!.adsFreelimitBookTitle)
        writer.name("ordinary_book_title")
        stringAdapter.toJson(writer, value!!.ordinaryBookTitle)
        writer.endObject()
    }

    /**
     * 40 is only the initial builder capacity.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BookRecommendModel").append(')')
    }
}

/*
 * Reads and writes PlaceholderListModel as a JSON object holding one key, list, whose array is
 * converted by a List<BookNameModel> adapter from the Moshi instance. fromJson uses one mask bit
 * to track whether list appeared. When it did not, fromJson falls back to the reflective defaults
 * constructor, which is cached in constructorRef.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

internal class PlaceholderListModelJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceholderListModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("list")

    private val listOfBookNameModelAdapter: JsonAdapter<List<BookNameModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BookNameModel::class.java), emptySet(),
            "list")

    @Volatile
    private var constructorRef: Constructor<PlaceholderListModel>? = null

    override fun fromJson(p0: JsonReader): PlaceholderListModel? {
        var result0: List<BookNameModel>? = null
        // Bit 0 set means list was absent; it is cleared only after a non-null array is read.
        var mask0 = -1
        p0.beginObject()
        while (p0.hasNext()) {
            when (p0.selectName(options)) {
                0 -> {
                    result0 = listOfBookNameModelAdapter.fromJson(p0)
                    if (result0 == null) {
                        // A JSON null for list throws instead of becoming an empty list.
                        throw MoshiUtil.unexpectedNull("list", "list", p0)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    p0.skipName()
                    p0.skipValue()
                }
            }
        }
        p0.endObject()
        // With list present the mask is 0xfffffffe. For {} it stays -1, and the model gets
        // emptyList() through the defaults constructor.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PlaceholderListModel(result0!!)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?:
                PlaceholderListModel::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).
                    also {
                    // Kept after the first lookup, so later objects without list skip the
                    // reflection search.
                    constructorRef = it
                }
            localConstructor.newInstance(
                /* list = */ result0,
                /* mask0 = */ mask0,
                /* constructorMarker = */ null
            )
        }
    }

    /**
     * Always writes the list key, even for an empty list; a null model throws.
     */
    override fun toJson(p0: JsonWriter, p1: PlaceholderListModel?) {
        if (p1 == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        p0.beginObject()
        p0.name("list")
        listOfBookNameModelAdapter.toJson(p0, p1.list)
        p0.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PlaceholderListModel").append(')')
    }
}

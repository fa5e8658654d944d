/*
 * Maps CloudBookShelfFolderModel to and from a JSON object whose keys tid, name, order, top and
 * items feed the properties tid, folderName, order, top and books. The two strings share one
 * adapter, while the float, int and list values each use their own adapter from the supplied Moshi
 * instance. fromJson records each key read by clearing one bit of a mask, builds through the
 * primary constructor when all five were read, and otherwise hands the mask to a cached defaults
 * constructor. toJson writes all five keys unconditionally, so a round trip yields a fully
 * populated object.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class CloudBookShelfFolderModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<CloudBookShelfFolderModel>() {
    /**
     * The position of each name here is the index matched by the when below and the bit cleared
     * for it, from tid at bit 0 to items at bit 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("tid", "name", "order", "top", "items")

    /**
     * Reused for both the tid and name values.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "tid"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(
        Float::class.javaPrimitiveType!!,
        emptySet(),
        "order"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "top"
    )

    private val listOfCloudBookShelfModelAdapter: JsonAdapter<List<CloudBookShelfModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CloudBookShelfModel::class.java
            ), emptySet(), "books"
        )

    @Volatile
    private var constructorRef: Constructor<CloudBookShelfFolderModel>? = null
    override fun fromJson(reader: JsonReader): CloudBookShelfFolderModel {
        // These start values matter only on the defaults path, where the set bit of each unread
        // field makes the constructor use its declared default instead.
        var tid: String? = null
        var folderName: String? = null
        var order: Float? = 0F
        var top: Int? = 0
        var books: List<CloudBookShelfModel>? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the five options are dropped together with their values,
                    // whatever shape those values have.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tid = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("tid", "tid", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    folderName = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("folderName", "name", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    order = floatAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("order", "order", reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    top = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("top", "top", reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    books = listOfCloudBookShelfModelAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("books", "items", reader)
                    // 0x10 is bit 4, the last of the five flags.
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()
        val localTid: String?
        val localFolderName: String?
        val localOrder: Float?
        val localTop: Int?
        val localBooks: List<CloudBookShelfModel>?
        // A set bit in mask means the value was absent and the default constructor fills it in.
        return if (mask == -32) {
            // A mask of -32 is -1 with bits 0 to 4 cleared, so every field was read and none of
            // these assertions can fail.
            localTid = tid!!
            localFolderName = folderName!!
            localOrder = order!!
            localTop = top!!
            localBooks = books!!
            CloudBookShelfFolderModel(
                tid = localTid,
                folderName = localFolderName,
                order = localOrder,
                top = localTop,
                books = localBooks
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CloudBookShelfFolderModel>? =
                constructorRef
            if (localConstructor == null) {
                // The parameter list mirrors the five properties, followed by the mask int and the
                // marker type.
                localConstructor = CloudBookShelfFolderModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Float::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            }
            // Example: {"tid":"a","items":[]} clears bits 0 and 4, giving a mask of -18; bits 1 to
            // 3 stay set, so folderName, order and top take their declared defaults.
            localConstructor!!.newInstance(tid, folderName, order, top, books, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CloudBookShelfFolderModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tid")
        stringAdapter.toJson(writer, value_.tid)
        writer.name("name")
        stringAdapter.toJson(writer, value_.folderName)
        writer.name("order")
        floatAdapter.toJson(writer, value_.order)
        writer.name("top")
        intAdapter.toJson(writer, value_.top)
        writer.name("items")
        listOfCloudBookShelfModelAdapter.toJson(writer, value_.books)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(")
            append("CloudBookShelfFolderModel")
            append(')')
        }
    }
}

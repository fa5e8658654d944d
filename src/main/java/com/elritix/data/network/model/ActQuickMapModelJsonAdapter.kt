/*
 * Converts ActQuickMapModel to and from JSON with Moshi, reading and writing a single "list"
 * object whose values go through a nested map adapter. While reading, a bit mask records whether
 * "list" appeared. If it did, the primary constructor runs directly. If not, a reflected
 * default-arguments constructor builds the object so the declared empty-map default applies. That
 * constructor is looked up once and cached for later reads.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ActQuickMapModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickMapModel>() {

    /**
     * Index 0 from selectName means "list"; any other name yields -1 and is skipped.
     */
    private val options = JsonReader.Options.of("list")

    private val mutableMapOfStringActQuickModelAdapter =
        moshi.adapter<Map<String, ActQuickModel>>(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                ActQuickModel::class.java
            ), emptySet(), "collection"
        )

    @Volatile
    private var constructorRef: Constructor<ActQuickMapModel>? = null

    override fun fromJson(reader: JsonReader): ActQuickMapModel = try {
        reader.beginObject()
        var collection: Map<String, ActQuickModel>? = null
        // All bits start set; clearing bit 0 records that "list" was read, so a missing key leaves
        // the default in force.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    collection = mutableMapOfStringActQuickModelAdapter.fromJson(reader)
                    if (collection == null) {
                        throw MoshiUtil.unexpectedNull(
                            "collection", "list", reader
                        )
                    }
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with only bit 0 cleared, meaning "list" was present and non-null.
        if (mask0 == 0xfffffffe.toInt()) {
            ActQuickMapModel(collection as MutableMap<String, ActQuickModel>)
        } else {
            // With mask bit 0 still set, this constructor ignores the null argument and uses the
            // default map.
            val localConstructor: Constructor<ActQuickMapModel> =
                this.constructorRef ?: ActQuickMapModel::class.java.getDeclaredConstructor(
                    Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                collection, mask0, null
            )
        }
    } catch (thr: Throwable) {
        throw thr
    }

    override fun toJson(writer: JsonWriter, value: ActQuickMapModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        mutableMapOfStringActQuickModelAdapter.toJson(writer, value.collection)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActQuickMapModel)"

}

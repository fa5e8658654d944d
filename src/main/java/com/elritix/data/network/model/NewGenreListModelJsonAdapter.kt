/*
 * Reads and writes the JSON form of NewGenreListModel, an object with one "list" key whose array
 * is handed to a Moshi list adapter for NewGenreGroupModel. fromJson walks the object once and
 * records in a bit mask whether "list" appeared. It then calls either the plain constructor or a
 * cached reflective constructor that lets the class supply its own default. toJson writes the same
 * single key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class NewGenreListModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreListModel>() {
    /**
     * Index 0 of these options is the "list" key; selectName returns that index, or -1 for any
     * other name.
     */
    private val options = JsonReader.Options.of("list")
    private val listOfNewGenreGroupModelAdapter: JsonAdapter<List<NewGenreGroupModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NewGenreGroupModel::class.java), emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<NewGenreListModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(NewGenreListModel)"

    override fun fromJson(reader: JsonReader): NewGenreListModel? {
        // Each bit still set marks a parameter that was absent and takes its default value.
        var localMask = -1
        reader.beginObject()
        var list: List<NewGenreGroupModel>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listOfNewGenreGroupModelAdapter.fromJson(reader)
                    // A JSON null for "list" is rejected here rather than falling back to the
                    // default; only an absent key takes the default.
                    if (list == null) throw MoshiUtil.unexpectedNull("list", "list", reader)
                    localMask = localMask and -2
                }
            }
        }
        reader.endObject()
        // Mask -2 means only bit 0 was cleared, so "list" was read and is non-null, and the cast
        // cannot fail.
        if (localMask == -2) return NewGenreListModel(list as List<NewGenreGroupModel>)
        // Some values are missing, so use the synthetic constructor that fills in defaults.
        val localConstructor = constructorRef ?: NewGenreListModel::class.java.getDeclaredConstructor(
            List::class.java,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(list, localMask, null)
    }

    override fun toJson(writer: JsonWriter, value: NewGenreListModel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("list")
        listOfNewGenreGroupModelAdapter.toJson(writer, value.list)
        writer.endObject()
    }
}

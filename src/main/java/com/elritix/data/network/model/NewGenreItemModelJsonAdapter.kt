/*
 * Reads and writes NewGenreItemModel as a JSON object keyed group_id, group_img, group_name and
 * sort. fromJson reads whichever keys appear, skips unknown ones, and clears one mask bit per
 * property read. It then calls the constructor directly when all four were seen. Otherwise it uses
 * the reflectively found defaults constructor, cached in constructorRef, so missing ints become 0
 * and missing strings become "". toJson writes all four keys through shared int and string
 * adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class NewGenreItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<NewGenreItemModel>() {

    /**
     * Index order here matches the when branches below and the mask bits 1, 2, 4 and 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("group_id", "group_img", "group_name", "sort")

    /**
     * One int adapter handles both groupId and sort, and one string adapter handles both groupImg
     * and groupName; the name argument is only the property name given for the lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "groupId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "groupImg")

    @Volatile
    private var constructorRef: Constructor<NewGenreItemModel>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("NewGenreItemModel").append(')')
        }

    override fun fromJson(reader: JsonReader): NewGenreItemModel {
        reader.beginObject()
        // The 0 starting values are placeholders that can be passed to primitive int parameters
        // when a key is missing; the defaults constructor ignores them because their bits stay
        // set.
        var groupIdValue: Int? = 0
        var groupImgValue: String? = null
        var groupNameValue: String? = null
        var sortValue: Int? = 0
        // Each property read clears its bit; the remaining set bits select constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null on any key throws a JsonDataException instead of using
                    // the model's default.
                    groupIdValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    groupImgValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupImg", "group_img", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    groupNameValue = stringAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("groupName", "group_name", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    sortValue = intAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("sort", "sort", reader)

                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four bits cleared gives -1 and not 15 = -16; any missing key leaves a bit set and
        // takes the else branch.
        if (mask == -16) {
            val _result = NewGenreItemModel(
                groupId = groupIdValue!!,
                groupImg = groupImgValue!!,
                groupName = groupNameValue!!,
                sort = sortValue!!
            )
            return _result
        } else {
            // Example: only group_id and sort present gives mask -1 and not 1 and not 8 = -10, so
            // bits 1 and 2 stay set and groupImg and groupName become "".
            val localConstructor: Constructor<NewGenreItemModel> = this.constructorRef
                ?: NewGenreItemModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
            // The null strings passed for unread properties are replaced by defaults because their
            // mask bits are set; the last null fills the marker parameter.
            val localResult = localConstructor.newInstance(
                groupIdValue,
                groupImgValue,
                groupNameValue,
                sortValue,
                mask,
                null
            )
            return localResult
        }
    }

    /**
     * Writes every property in options order whether or not it still holds its default, so the
     * output always has all four keys.
     */
    override fun toJson(writer: JsonWriter, value: NewGenreItemModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("group_id")
        intAdapter.toJson(writer, value.groupId)
        writer.name("group_img")
        stringAdapter.toJson(writer, value.groupImg)
        writer.name("group_name")
        stringAdapter.toJson(writer, value.groupName)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}

/*
 * Converts SplashModel to and from a JSON object with eight snake_case keys. fromJson matches keys
 * by their index in options, decodes values through shared String, Int and Long adapters, and
 * clears one mask bit for each key it reads. The mask then selects either the primary constructor
 * or a reflective defaults constructor, which is looked up once and cached. toJson writes every
 * field back under the same keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class SplashModelJsonAdapter(moshi: Moshi) : JsonAdapter<SplashModel>() {
    @Volatile
    private var constructorRef: Constructor<SplashModel>? = null

    /**
     * Order fixes the index that selectName returns, and so the when branch and the mask bit:
     * title is 0 and 0x1, image is 7 and 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "book_id", "url",
            "desc", "start_time", "end_time", "image")

    /**
     * Shared by all five String fields despite the title label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "bookId")

    /**
     * start_time and end_time share this adapter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "startTime")

    /**
     * Unknown keys are skipped along with their values, and a repeated key overwrites the earlier
     * value. An explicit null throws even for a key that may be absent.
     */
    public override fun fromJson(reader: JsonReader): SplashModel {
        var title: String? = null
        var type: String? = null
        // Starts at zero rather than null because these values are passed as primitives to the
        // defaults constructor, and a null could not be unboxed. A still-set bit makes that
        // constructor ignore the zero.
        var bookId: Int? = 0
        var url: String? = null
        var desc: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var image: String? = null
        // A cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
                        "title", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type",
                        "type", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookId",
                        "book_id", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("url",
                        "url", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc",
                        "desc", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("startTime", "start_time", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw
                            MoshiUtil.unexpectedNull("endTime", "end_time", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image",
                        "image", reader)
                    mask0 = mask0 and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // Equal only when all eight low bits were cleared. JSON holding just title and url leaves
        // 0xfffffff6 and takes the else branch.
        if (mask0 == 0xffffff00.toInt()) {
            // Every parameter was read, so the primary constructor is called directly
            return SplashModel(title as String, type as String, bookId as Int, url as String,
                    desc as String, startTime as Long, endTime as Long, image as String)
        } else {
            // Missing parameters take their defaults through the synthetic constructor
            val localConstructor: Constructor<SplashModel> = this.constructorRef
                    ?: SplashModel::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, String::class.java,
                            String::class.java, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, String::class.java,
                            Int::class.javaPrimitiveType,
                            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments are the eight values, then mask0, whose set bits choose the parameter's
            // default over the value passed, then null for the marker parameter.
            return localConstructor.newInstance(title, type, bookId, url, desc, startTime, endTime,
                    image, mask0, null)
        }
    }

    /**
     * Writes all eight keys in a fixed order. A null value throws, so nullable use needs
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: SplashModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.endObject()
    }

    /**
     * Produces GeneratedJsonAdapter(SplashModel) for debugging output.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(")
            append("SplashModel")
            append(')')
        }
}

/*
 * Converts PopupActModel to and from a JSON object with eleven keys. fromJson reads the object
 * once: it matches each key by its index in options, decodes the value with one of four shared
 * adapters, and clears that index's bit in a mask. Afterwards the mask decides how the model is
 * built. If all eleven keys arrived, the plain constructor is called; otherwise a reflective
 * defaults constructor, cached in constructorRef, is used so absent parameters take their declared
 * defaults. toJson writes the same eleven names back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PopupActModelJsonAdapter(moshi: Moshi) : JsonAdapter<PopupActModel>() {
    /**
     * Key order sets the index selectName returns and so which mask bit each field owns: "id" is
     * index 0 (bit value 1) and "confirm_rect" is index 10 (bit value 1024).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "image",
        "url", "start_time", "end_time", "pop_position", "icon", "cancel_rect", "confirm_rect")

    /**
     * Each adapter is shared by every field of its type, so intAdapter decodes both id and
     * pop_position, and stringAdapter decodes all five text fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "startTime")

    /**
     * Both rectangle fields go through this adapter, so each is read from and written as a JSON
     * array of numbers.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
        emptySet(), "cancelRectF")

    @Volatile
    private var constructorRef: Constructor<PopupActModel>? = null

    override fun fromJson(reader: JsonReader): PopupActModel = try {
        reader.beginObject()
        // These starting values matter only when a key is absent; then the fallback path runs and
        // the still-set mask bit tells the constructor to use its declared default.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var image: String? = null
        var url: String? = null
        var startTime: Long? = 0L
        var endTime: Long? = 0L
        var popPosition: Int? = 0
        var icon: String? = null
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        // Starts with every bit set. Each key read clears the bit at its options index, so bits 0
        // to 10 record which keys appeared and every higher bit stays set.
        var mask = -1
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; its name and value are skipped,
            // so unknown keys are ignored without failing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val _value = intAdapter.fromJson(reader)
                    // A JSON null for this non-null field throws instead of falling back to a
                    // default; every branch below does the same.
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("id", "id", reader)
                    } else {
                        id = _value
                        mask = mask and 1.inv()
                    }
                }
                1 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("title", "title", reader)
                    } else {
                        title = _value
                        mask = mask and 2.inv()
                    }
                }
                2 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("desc", "desc", reader)
                    } else {
                        desc = _value
                        mask = mask and 4.inv()
                    }
                }
                3 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("image", "image", reader)
                    } else {
                        image = _value
                        mask = mask and 8.inv()
                    }
                }
                4 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("url", "url", reader)
                    } else {
                        url = _value
                        mask = mask and 16.inv()
                    }
                }
                5 -> {
                    val _value = longAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("startTime", "start_time", reader)
                    } else {
                        startTime = _value
                        mask = mask and 32.inv()
                    }
                }
                6 -> {
                    val _value = longAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("endTime", "end_time", reader)
                    } else {
                        endTime = _value
                        mask = mask and 64.inv()
                    }
                }
                7 -> {
                    val _value = intAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("popPosition", "pop_position", reader)
                    } else {
                        popPosition = _value
                        mask = mask and 128.inv()
                    }
                }
                8 -> {
                    val _value = stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("icon", "icon", reader)
                    } else {
                        icon = _value
                        mask = mask and 256.inv()
                    }
                }
                9 -> {
                    val _value = floatArrayAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("cancelRectF", "cancel_rect", reader)
                    } else {
                        cancelRectF = _value
                        mask = mask and 512.inv()
                    }
                }
                10 -> {
                    val _value = floatArrayAdapter.fromJson(reader)
                    if (_value == null) {
                        throw MoshiUtil.missingProperty("confirmRectF", "confirm_rect", reader)
                    } else {
                        confirmRectF = _value
                        mask = mask and 1024.inv()
                    }
                }
            }
        }
        reader.endObject()
        // -2048 is -1 with bits 0 to 10 cleared, meaning all eleven keys were present. If, say,
        // "icon" is missing, bit 8 (256) stays set, mask becomes -1792, and the reflective path
        // runs.
        if (mask == -2048) {
            PopupActModel(
                id = id!!,
                title = title!!,
                desc = desc!!,
                image = image!!,
                url = url!!,
                startTime = startTime!!,
                endTime = endTime!!,
                popPosition = popPosition!!,
                icon = icon!!,
                cancelRectF = cancelRectF!!,
                confirmRectF = confirmRectF!!
            )
        } else {
            // The first fallback call looks up the constructor taking the eleven fields, a twelfth
            // Long, one Int mask and a DefaultConstructorMarker, then stores it; later calls reuse
            // the stored constructor.
            val localConstructor: Constructor<PopupActModel> = this.constructorRef ?:
            PopupActModel::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Long::class.java,
                    Long::class.java, Int::class.java, String::class.java, FloatArray::class.java,
                    FloatArray::class.java, Long::class.java, Int::class.java,
                    DefaultConstructorMarker::class.java)
                .also { this.constructorRef = it }
            // Bit 11 is never cleared above, so the constructor applies its own default for the
            // twelfth parameter instead of the 0L given here. The trailing null fills the marker
            // slot.
            localConstructor.newInstance(id, title, desc, image, url, startTime, endTime, popPosition,
                    icon, cancelRectF, confirmRectF, 0L, mask, null)
        }
    } catch (t: Throwable) {
        throw t
    }

    /**
     * Writes every property unconditionally, so a model read with some defaults is written back
     * with all eleven keys.
     */
    override fun toJson(writer: JsonWriter, value_: PopupActModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value_.desc)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("start_time")
        longAdapter.toJson(writer, value_.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("pop_position")
        intAdapter.toJson(writer, value_.popPosition)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value_.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value_.confirmRectF)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PopupActModel").append(')')
    }
}

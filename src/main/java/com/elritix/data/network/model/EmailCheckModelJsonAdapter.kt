/*
 * Moshi adapter that maps EmailCheckModel to and from a JSON object holding one "exists" key.
 * fromJson uses a bit mask to record whether the key was read, then builds the model with the
 * primary constructor or, if the key was absent, with a cached Kotlin defaults constructor found
 * by reflection.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EmailCheckModelJsonAdapter(moshi: Moshi) : JsonAdapter<EmailCheckModel>() {

    /**
     * Pre-encoded key list; selectName returns 0 for "exists" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("exists")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(), "exists"
    )

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<EmailCheckModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EmailCheckModel)"

    override fun fromJson(reader: JsonReader): EmailCheckModel {
        var exists: Boolean? = false
        // All bits set means every parameter still takes its default; bit 0 stands for exists.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    exists = booleanAdapter.fromJson(reader)
                    if (exists == null) {
                        // A JSON null for exists throws rather than falling back to the default.
                        throw Util.unexpectedNull("exists", "exists", reader)
                    }
                    // Clearing bit 0 turns -1 into -2, marking exists as supplied.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Every defaulted property was present, so the primary constructor can be used directly.
        return if (mask0 == -2) {
            EmailCheckModel(exists!!)
        } else {
            // With mask -1, this constructor takes (Boolean, Int mask, marker), sees bit 0 set,
            // and uses the declared default instead of the passed false.
            val ctor =
                this.constructorRef ?: EmailCheckModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            ctor.newInstance(exists, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EmailCheckModel?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("exists")
        booleanAdapter.toJson(writer, value_.exists)

        writer.endObject()
    }
}

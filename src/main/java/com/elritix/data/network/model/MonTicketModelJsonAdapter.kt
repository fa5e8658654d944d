/*
 * Maps MonTicketModel to and from a one-key JSON object, reading "month_ticket_number" through an
 * Int adapter taken from the given Moshi instance. An empty object, or one holding only other
 * keys, still yields a model. In that case the reflective constructor is used, and it supplies the
 * default of 0.
 */
package com.elritix.data.network.model

class MonTicketModelJsonAdapter(moshi: com.squareup.moshi.Moshi) :
    com.squareup.moshi.JsonAdapter<MonTicketModel>() {
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("month_ticket_number")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "monthTicketNumber")

    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<MonTicketModel>? = null

    @kotlin.Suppress("DEPRECATION")
    override fun fromJson(reader: com.squareup.moshi.JsonReader): MonTicketModel {
        // It starts at 0 so the reflective call can unbox it even when the key never appeared.
        var monthTicketNumber: Int? = 0
        // A set bit marks a property that was absent and takes its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    monthTicketNumber = intAdapter.fromJson(reader)
                        ?: throw com.squareup.moshi.internal.Util.unexpectedNull(
                            "monthTicketNumber",
                            "month_ticket_number",
                            reader
                        )
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The property was present
        if (mask0 == -2) {
            return MonTicketModel(
                monthTicketNumber = monthTicketNumber!!
            )
        }
        // For {}, mask0 stays -1 with bit 0 set, so the constructor ignores the 0 passed and uses
        // the declared default, also 0. The lookup happens once and is kept in constructorRef.
        val localConstructor = constructorRef
            ?: MonTicketModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(monthTicketNumber, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(MonTicketModel)"

    @kotlin.Suppress("DEPRECATION")
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MonTicketModel?) {
        if (value == null) {
            // Writing a null model throws instead of emitting JSON null; callers that need null
            // output must use nullSafe().
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("month_ticket_number")
        // The number is written even when it equals the default 0, so the output always contains
        // the key.
        intAdapter.toJson(writer, value.monthTicketNumber)
        writer.endObject()
    }
}

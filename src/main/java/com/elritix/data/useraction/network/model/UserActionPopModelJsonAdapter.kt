/*
 * Converts between UserActionPopModel and JSON objects with the keys "runtime" and "actions",
 * handing each value to a Moshi adapter fetched once in the constructor. fromJson accepts the keys
 * in any order and skips unknown ones. It marks each property it reads by clearing a bit in a
 * mask. It then builds the model either through the primary constructor or through a defaults
 * constructor found by reflection and cached. toJson always writes both keys.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserActionPopModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopModel>() {

    /**
     * Option indices match the when branches in fromJson: 0 is "runtime", 1 is "actions", and -1
     * means an unlisted key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("runtime", "actions")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "runtime"
    )

    private val mutableMapOfStringUserActionPopActionDetailModelAdapter: JsonAdapter<MutableMap<String, UserActionPopActionDetailModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableMap::class.java,
                String::class.java,
                UserActionPopActionDetailModel::class.java
            ), emptySet(), "actions"
        )

    @Volatile
    private var constructorRef: Constructor<UserActionPopModel>? = null

    override fun fromJson(reader: JsonReader): UserActionPopModel {
        var runtime: Boolean? = false
        var actions: MutableMap<String, UserActionPopActionDetailModel>? = null
        // All bits start set, so each one means "not read, use the default"; reading a property
        // clears its bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and the value must both be skipped to keep the reader positioned on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected with an exception instead of being treated
                    // as a missing key.
                    runtime = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "runtime", "runtime", reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    actions =
                        mutableMapOfStringUserActionPopActionDetailModelAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("actions", "actions", reader)
                    mask0 = mask0 and 0x00000002.inv()

                }
            }
        }
        reader.endObject()
        // Both properties were read: call the primary constructor directly.
        if (mask0 == 0xfffffffc.toInt()) {
            return UserActionPopModel(
                runtime = runtime!!,
                actions = actions!!,
            )
        }

        // Example: only "runtime" present leaves the mask at -2 (bit 1 still set). This
        // constructor gets that mask plus a null marker, and the set bit tells it to apply the
        // declared default for actions.
        val localConstructor: Constructor<UserActionPopModel> =
            constructorRef ?: UserActionPopModel::class.java.getDeclaredConstructor(
                Boolean::class.java, MutableMap::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            runtime, actions, mask0, null
        )
    }

    /**
     * A null model throws here, so nullable use needs the nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value_: UserActionPopModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("runtime")
        booleanAdapter.toJson(writer, value_.runtime)

        writer.name("actions")
        // The map is passed as a fresh mutable copy because the adapter is typed for MutableMap.
        mutableMapOfStringUserActionPopActionDetailModelAdapter.toJson(writer, value_.actions.toMutableMap())
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"UserActionPopModel"})"
}

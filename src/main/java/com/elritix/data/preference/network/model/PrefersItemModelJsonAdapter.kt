/*
 * Reads and writes PrefersItemModel as a JSON object with "tag_value" and "tag_type" string keys,
 * and one shared String adapter handles both. fromJson clears one bit of a mask for each key it
 * finds, so the mask records which fields still need their default. The plain constructor is used
 * only when both keys appeared. Unknown keys are skipped, and a JSON null for either key throws
 * instead of defaulting.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PrefersItemModelJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<PrefersItemModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("tag_value", "tag_type")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java,
			emptySet(), "tagValue")

	/**
	 * Looked up once and reused; volatile publishes it across threads.
	 */
	@Volatile
	private var constructorRef: Constructor<PrefersItemModel>? = null

	override fun fromJson(reader: JsonReader): PrefersItemModel {
		var tagValue: String? = null
		var tagType: String? = null
		// Bits 0 and 1 mark tagValue and tagType as unread, so reading both turns -1 into -4.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"tagValue",
						"tag_value", reader
					)
					mask0 = mask0 and 1.inv()
				}
				1 -> {
					tagType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"tagType",
						"tag_type", reader
					)
					mask0 = mask0 and 2.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, if only tag_value is present the mask is -2. The synthetic constructor then
		// runs with bit 1 set, and tagType becomes empty.
		if (mask0 == -4) {
			return PrefersItemModel(
					tagValue = tagValue as String,
					tagType = tagType as String)
		}
		// Missing fields take the model's defaults through its synthetic constructor.
		val localConstructor: Constructor<PrefersItemModel> = this.constructorRef
			?: PrefersItemModel::class.java.getDeclaredConstructor(
				String::class.java, String::class.java, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		return localConstructor.newInstance(tagValue, tagType, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: PrefersItemModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("tag_value")
		stringAdapter.toJson(writer, value.tagValue)
		writer.name("tag_type")
		stringAdapter.toJson(writer, value.tagType)
		writer.endObject()
	}

	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("PrefersItemModel").append(')')
	}
}

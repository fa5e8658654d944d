/*
 * Converts SectionsModel to and from a JSON object whose only key, "section_ids", maps to the
 * sections integer array. Parsing tracks the key in a one-bit mask. When the key is present the
 * public constructor is used. When it is absent, a reflective constructor (looked up once and
 * cached) is invoked with the mask so sections defaults to an empty array. Unknown keys are
 * skipped, and a JSON null for section_ids throws.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SectionsModelJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<SectionsModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("section_ids")

	private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
		emptySet(), "sections")

	@Volatile
	private var constructorRef: Constructor<SectionsModel>? = null

	override fun fromJson(reader: JsonReader): SectionsModel {
		var sections: IntArray? = null
		// Bit 0 set means sections still needs its default; -2 after parsing means it was read.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					sections = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sections",
							"section_ids", reader)
					mask0 = mask0 and 1.inv()
				}

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		if (mask0 == -2) {
			return SectionsModel(
					sections = sections as IntArray)
		}
		// Missing fields take the model's defaults through its synthetic constructor.
		val localConstructor: Constructor<SectionsModel> = this.constructorRef
			?: SectionsModel::class.java.getDeclaredConstructor(
				IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// Passes null for sections, the mask -1 and a null marker; the set bit makes Kotlin use
		// the default.
		return localConstructor.newInstance(sections, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: SectionsModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("section_ids")
		intArrayAdapter.toJson(writer, value.sections)
		writer.endObject()
	}

	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("SectionsModel").append(')')
	}
}

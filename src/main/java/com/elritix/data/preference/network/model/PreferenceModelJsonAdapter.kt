/*
 * Converts PreferenceModel to and from a JSON object with a single "list" key, and hands the
 * elements to a Moshi adapter for List<BookLabelModel>. While reading, a bitmask records whether
 * that key appeared. If it did, the model is built with its plain constructor; if it did not, a
 * cached reflective constructor builds it instead. A JSON null for "list" throws rather than
 * falling back to a default, and unknown keys are skipped.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class PreferenceModelJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<PreferenceModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("list")

	private val listOfBookLabelModelAdapter: JsonAdapter<List<BookLabelModel>> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				BookLabelModel::class.java
			),
			emptySet(), "list"
		)

	/**
	 * Stored after the first lookup and reused. It is volatile so other threads see the stored
	 * constructor, though concurrent first calls may each perform the lookup.
	 */
	@Volatile
	private var constructorRef: Constructor<PreferenceModel>? = null

	override fun fromJson(reader: JsonReader): PreferenceModel {
		var list: List<BookLabelModel>? = null
		// Bit 0 stays set until "list" is read. For example, -1 becomes -2 once it is read, which
		// is the value tested after endObject.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					list = listOfBookLabelModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"list", "list",
						reader
					)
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
			return PreferenceModel(
				list = list as List<BookLabelModel>
			)
		}
		// Missing fields take the model's defaults through its synthetic constructor.
		val localConstructor: Constructor<PreferenceModel> = this.constructorRef
			?: PreferenceModel::class.java.getDeclaredConstructor(
				List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		return localConstructor.newInstance(list, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: PreferenceModel?) {
		if (value == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}
		writer.beginObject()
		writer.name("list")
		listOfBookLabelModelAdapter.toJson(writer, value.list)
		writer.endObject()
	}

	override fun toString(): String = buildString(44) {
		append("GeneratedJsonAdapter(").append("PreferenceModel")
			.append(')')
	}
}

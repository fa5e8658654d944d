/*
 * Reads and writes PrefersModel as a JSON object with "select_type", "section" and "select" keys.
 * None of the properties has a default, so no mask or reflective constructor is kept. fromJson
 * collects the values into nullable locals and then requires each one. A key present with JSON
 * null throws through unexpectedNull, an absent key throws through missingProperty, and unknown
 * keys are skipped. toJson writes the three keys in a fixed order.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PrefersModelJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<PrefersModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of(
			"select_type", "section",
			"select"
			)

	/**
	 * One Int adapter serves both integer keys.
	 */
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(
		Int::class.java,
		emptySet(), "selectType"
	)

	private val listOfPrefersItemModelAdapter: JsonAdapter<List<PrefersItemModel>> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				PrefersItemModel::class.java
			),
			emptySet(), "select"
		)

	override fun fromJson(reader: JsonReader): PrefersModel {
		var selectType: Int? = null
		var section: Int? = null
		var select: List<PrefersItemModel>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A repeated key overwrites the earlier value, so the last occurrence wins.
			when (reader.selectName(options)) {
				0 -> selectType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"selectType", "select_type", reader)

				1 -> section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section",
						"section", reader)

				2 -> select = listOfPrefersItemModelAdapter.fromJson(reader) ?:
						throw Util.unexpectedNull("select", "select", reader)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Each elvis throws if its key never appeared, so a model is built only when all three
		// were read.
		return PrefersModel(
				selectType = selectType ?: throw Util.missingProperty("selectType",
						"select_type", reader), section = section ?: throw
				Util.missingProperty("section", "section", reader),
				select = select ?: throw Util.missingProperty("select", "select", reader))
	}

	override fun toJson(writer: JsonWriter, value: PrefersModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("select_type")
		intAdapter.toJson(writer, value.selectType)
		writer.name("section")
		intAdapter.toJson(writer, value.section)
		writer.name("select")
		listOfPrefersItemModelAdapter.toJson(writer, value.select)
		writer.endObject()
	}

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("PrefersModel").append(')')
	}
}

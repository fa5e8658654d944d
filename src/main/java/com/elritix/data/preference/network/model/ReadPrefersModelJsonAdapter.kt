/*
 * Reads and writes ReadPrefersModel as a JSON object with one "class_ids" integer array. A one-bit
 * mask records whether the key was read. If it was, the public constructor runs; otherwise a
 * reflective constructor is called with the mask so classIds takes its empty default. Unknown keys
 * are skipped, and a JSON null for class_ids throws rather than defaulting.
 */
package com.elritix.data.preference.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ReadPrefersModelJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<ReadPrefersModel>() {
	private val options: JsonReader.Options = JsonReader.Options.of("class_ids")

	private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
		emptySet(), "classIds")

	/**
	 * Cached on first use by fromJson; volatile so the stored reference is visible to other
	 * threads.
	 */
	@Volatile
	private var constructorRef: Constructor<ReadPrefersModel>? = null

	override fun fromJson(reader: JsonReader): ReadPrefersModel {
		var classIds: IntArray? = null
		// Stays -1 if class_ids is absent, which sends construction to the synthetic constructor.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					classIds = intArrayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("classIds",
							"class_ids", reader)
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
			return ReadPrefersModel(
					classIds = classIds as IntArray)
		}
		// Missing fields take the model's defaults through its synthetic constructor.
		val localConstructor: Constructor<ReadPrefersModel> = this.constructorRef
			?: ReadPrefersModel::class.java.getDeclaredConstructor(
				IntArray::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		return localConstructor.newInstance(classIds, mask0, null)
	}

	override fun toJson(writer: JsonWriter, value: ReadPrefersModel?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("class_ids")
		// The array is written even when it is empty.
		intArrayAdapter.toJson(writer, value.classIds)
		writer.endObject()
	}

	override fun toString(): String = buildString(46) {
		append("GeneratedJsonAdapter(").append("ReadPrefersModel").append(')')
	}
}

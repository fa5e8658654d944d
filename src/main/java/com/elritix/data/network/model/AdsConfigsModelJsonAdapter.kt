/*
 * Converts AdsConfigsModel to and from JSON, mapping the key list onto the ads property as a map
 * from string keys to AdConfigModel values. Unknown keys are skipped and keys that are present
 * clear bits in a mask. Any key still missing is filled from the class defaults through the
 * defaults constructor.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigsModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigsModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "updateTime")

  /**
   * Parameterized as MutableMap<String, AdConfigModel> so the map adapter reads each member of the
   * JSON object as one entry.
   */
  private val mutableMapOfStringAdConfigModelAdapter: JsonAdapter<MutableMap<String, AdConfigModel>>
      = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      AdConfigModel::class.java), emptySet(), "ads")

  @Volatile
  private var constructorRef: Constructor<AdsConfigsModel>? = null

  override fun fromJson(reader: JsonReader): AdsConfigsModel {
    var updateTime: Long = 0L
    // One bit per defaulted parameter, cleared once its value has been read
    var mask0 = -1
    var ads: MutableMap<String, AdConfigModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
              "update_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The error names both the property ads and the JSON key list; a null map throws instead
          // of defaulting.
          ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads",
              "list", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both keys were read, so ads is non-null. If only update_time is present the
    // mask is 0xfffffffd, and the defaults constructor builds a new empty map.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsConfigsModel(
          updateTime = updateTime,
          ads = ads as MutableMap<String, AdConfigModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdsConfigsModel> = this.constructorRef ?:
          AdsConfigsModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          MutableMap::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order (long, map, mask, marker) must match the getDeclaredConstructor lookup
      // above.
      localConstructor.newInstance(
          updateTime,
          ads,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdsConfigsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value.updateTime)
    // Written under list, the same key fromJson reads, so the output round-trips.
    writer.name("list")
    mutableMapOfStringAdConfigModelAdapter.toJson(writer, value.ads)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')') }
}

/*
 * Reads and writes AdsConfigModel as a JSON object with keys update_time and ads, handing the list
 * to a Moshi adapter for List<AdConfigItemModel>. Keys that are present clear bits in a mask, so
 * missing ones take the class defaults through the defaults constructor. toJson writes both keys
 * every time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsConfigModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "updateTime")

  /**
   * Built from a parameterized List type so each element is read by the AdConfigItemModel adapter
   * that Moshi supplies.
   */
  private val listOfAdConfigItemModelAdapter: JsonAdapter<List<AdConfigItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdConfigItemModel::class.java),
      emptySet(), "ads")

  /**
   * Cached after the first lookup; volatile so other threads see it.
   */
  @Volatile
  private var constructorRef: Constructor<AdsConfigModel>? = null

  override fun fromJson(reader: JsonReader): AdsConfigModel {
    var updateTime: Long = 0L
    // One bit per defaulted parameter, cleared once its value has been read
    var mask0 = -1
    var ads: List<AdConfigItemModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateTime",
              "update_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A null list throws instead of becoming the empty default.
          ads = listOfAdConfigItemModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads",
              reader)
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
    // With both bits cleared the mask is 0xfffffffc. Only then is ads known to be non-null, which
    // is what makes the cast in the direct call hold.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      AdsConfigModel(
          updateTime = updateTime,
          ads = ads as List<AdConfigItemModel>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdsConfigModel> = this.constructorRef ?:
          AdsConfigModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // If ads was missing it is passed here as null with bit 1 still set, for example mask
      // 0xfffffffe, so the defaults constructor substitutes the empty list.
      localConstructor.newInstance(
          updateTime,
          ads,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdsConfigModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value.updateTime)
    writer.name("ads")
    listOfAdConfigItemModelAdapter.toJson(writer, value.ads)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')') }
}

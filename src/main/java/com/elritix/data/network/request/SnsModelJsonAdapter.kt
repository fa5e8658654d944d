/*
 * Converts SnsModel to and from a JSON object whose only key is sns_platform, and fromJson skips
 * any other key. When sns_platform is present it must be a non-null string. When it is absent, the
 * cached reflective constructor receives mask -1, so snsPlatform takes its declared default.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SnsModelJsonAdapter(moshi: Moshi) : JsonAdapter<SnsModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("sns_platform")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "snsPlatform")

  /**
   * Cached on the first object read without sns_platform.
   */
  @Volatile
  private var constructorRef: Constructor<SnsModel>? = null

  override fun fromJson(reader: JsonReader): SnsModel {
    var snsPlatform: String? = null
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
       -1 -> {
         reader.skipName()
         reader.skipValue()
       }
        0 -> {
          // A JSON null is refused with an error naming snsPlatform and sns_platform.
          snsPlatform = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("snsPlatform",
              "sns_platform", reader)
          mask = mask and (1.inv())
        }
      }
    }
    reader.endObject()
    // The mask is -2 only after branch 0 stored a non-null string, which is why the cast holds.
    return if (mask == -2) {
      SnsModel(
          snsPlatform = snsPlatform as String
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      var localConstructor: Constructor<SnsModel>?
      localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = SnsModel::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)!!
        this.constructorRef = localConstructor
      }
      // Here the mask is -1, so the constructor ignores the null snsPlatform passed in and uses
      // the default.
      localConstructor.newInstance(snsPlatform, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SnsModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sns_platform")
    stringAdapter.toJson(writer, value.snsPlatform)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(SnsModel)"
  }
}

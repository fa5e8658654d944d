/*
 * Converts between a JSON object carrying one "payload" string and an AliPayModel, whose order
 * property holds that string. fromJson records in a bit mask whether the key was read, then calls
 * the constructor directly or a cached reflective defaults constructor; toJson writes the same
 * single key back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AliPayModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AliPayModel>() {
  /**
   * selectName returns 0 for "payload" and -1 for any other key, which the loop skips together
   * with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "order")

  @Volatile
  private var constructorRef: Constructor<AliPayModel>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun fromJson(reader: JsonReader): AliPayModel {
    var payload0: String? = null
    // All bits start set and reading payload clears bit 0, so {"payload":"x"} ends with -2, the
    // 0xfffffffe checked after the loop.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // payload was declared non-null, so fail
          payload0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("order",
              "payload", reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AliPayModel(payload0 as String)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AliPayModel> = this.constructorRef ?:
          AliPayModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Reached only when payload was absent: payload0 is null and mask0 is still -1, so the set
      // bit 0 tells the Kotlin defaults constructor to use the parameter's default, and the
      // trailing null fills the marker slot.
      return localConstructor.newInstance(payload0, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: AliPayModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("payload")
    stringAdapter.toJson(writer, value.order)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AliPayModel").append(')') }
}

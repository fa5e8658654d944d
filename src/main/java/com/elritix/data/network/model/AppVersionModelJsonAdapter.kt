/*
 * Converts between JSON objects with the keys content, version_code, version and title and
 * AppVersionModel instances. fromJson reads the keys in any order and clears one mask bit per key
 * found. Once the object ends, it uses the plain constructor when all four keys were present, or
 * otherwise a reflectively found defaults constructor cached in constructorRef. toJson always
 * writes all four keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppVersionModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppVersionModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "version_code",
      "version", "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "versionCode")

  @Volatile
  private var constructorRef: Constructor<AppVersionModel>? = null

  @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
  public override fun fromJson(reader: JsonReader): AppVersionModel {
    var content0: String? = null
    // 0 is only a placeholder: if version_code is missing, this value goes to the int parameter of
    // the defaults constructor, which then uses the class default of 1 because bit 2 of the mask
    // is still set.
    var versionCode0: Int? = 0
    var version0: String? = null
    var title0: String? = null
    // Bits 1, 2, 4 and 8 stand for content, versionCode, version and title; a repeated key just
    // overwrites the earlier value, and its bit stays cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here instead of falling back to the default; only a
        // missing key gets the default.
        0 -> {
          // content was declared non-null, so fail
          content0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // versionCode was declared non-null, so fail
          versionCode0 = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("versionCode", "version_code", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // versionName was declared non-null, so fail
          version0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("versionName",
              "version", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // title was declared non-null, so fail
          title0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (8.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only content and title leaves -1 and ~1 and ~8 = 0xfffffff6, so the
    // reflective branch runs and the object gets version "" and versionCode 1.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AppVersionModel(
        content = content0 as String,
        versionCode = versionCode0!!,
        version = version0 as String,
        title = title0 as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AppVersionModel> = this.constructorRef ?:
          AppVersionModel::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then the mask and a null marker; missing
      // strings are passed as null and replaced with their defaults by the constructor.
      return localConstructor.newInstance(
        content0,
        versionCode0,
        version0,
        title0,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: AppVersionModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("version_code")
    intAdapter.toJson(writer, value.versionCode)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AppVersionModel").append(')') }
}

/*
 * Reads and writes ShareContentModel as a flat JSON object with four string keys. fromJson clears
 * one mask bit for each key found and builds the object directly when all four appeared. Otherwise
 * it goes through a lazily cached constructor that takes the mask, so absent keys fall back to the
 * class defaults. Unknown keys are skipped, and JSON null for any of the four keys throws.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ShareContentModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShareContentModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "description",
      "cover",
      "url")

  /**
   * A single String adapter handles all four properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  @Volatile
  private var constructorRef: Constructor<ShareContentModel>? = null

  override fun fromJson(reader: JsonReader): ShareContentModel {
    var result: ShareContentModel?
    var mask0 = -1
    // A string local stays null when its key is missing. That null is ignored because the set mask
    // bit makes the constructor use the default instead.
    var title: String? = null
    var description: String? = null
    var cover: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 1.inv()
          continue
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("description", "description", reader)
          mask0 = mask0 and 2.inv()
          continue
        }
        2 -> {
          cover = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cover", "cover", reader)
          mask0 = mask0 and 4.inv()
          continue
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("url", "url", reader)
          mask0 = mask0 and 8.inv()
          continue
        }
      }
    }
    reader.endObject()
    // For example, an object holding only title and url clears bits 0 and 3, leaving 0xfffffff6.
    // The else branch then runs, and description and cover come from the defaults.
    if (mask0 == 0xfffffff0.toInt()) {
      result = ShareContentModel(
          title = title as String,
          description = description as String,
          cover = cover as String,
          url = url as String
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = ShareContentModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 and the null marker complete the signature looked up above.
      result = localConstructor!!.newInstance(
          title, 
          description, 
          cover, 
          url, 
          mask0, 
          null 
      )
    }
    return result!!
  }

  override fun toJson(writer: JsonWriter, value: ShareContentModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all four keys on every call, in options order.
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ShareContentModel").append(')') }
}

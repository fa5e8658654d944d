/*
 * Converts between JSON and SelectedRecommendModel. fromJson clears one mask bit for each key it
 * finds and calls the constructor directly when all four keys were read. Otherwise it calls a
 * lazily cached reflective constructor, which fills the gaps with the class defaults. The two list
 * fields go through parameterized list adapters, so Moshi decodes each element with whatever
 * adapter it resolves for SelectedModel or BookModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SelectedRecommendModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectedRecommendModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "name",
      "books",
      "recs")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Types.newParameterizedType carries the element type, so Moshi builds a list adapter for
   * SelectedModel elements.
   */
  private val listOfSelectedModelAdapter: JsonAdapter<List<SelectedModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SelectedModel::class.java),
      emptySet(), "books")

  /**
   * The JSON key recs maps to the recommends property.
   */
  private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
      "recommends")

  @Volatile
  private var constructorRef: Constructor<SelectedRecommendModel>? = null

  override fun fromJson(reader: JsonReader): SelectedRecommendModel {
    var result: SelectedRecommendModel?
    var mask0 = -1
    // type starts at 0 because it reaches the reflective constructor as a primitive int even when
    // the key is absent.
    var type: Int? = 0
    var name: String? = null
    var books: List<SelectedModel>? = null
    var recommends: List<BookModel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          type = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
          continue
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 2.inv()
          continue
        }
        2 -> {
          // A JSON null list throws, while an empty array is accepted and yields an empty list.
          books = listOfSelectedModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("books", "books", reader)
          mask0 = mask0 and 4.inv()
          continue
        }
        3 -> {
          recommends = listOfBookModelAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("recommends", "recs", reader)
          mask0 = mask0 and 8.inv()
          continue
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means bits 0 to 3 are clear, so all four keys were read. For example, an object
    // with only name gives 0xfffffffd, and type, books and recs then take their defaults of 0 and
    // empty lists.
    if (mask0 == 0xfffffff0.toInt()) {
      result = SelectedRecommendModel(
          type = type as Int,
          name = name as String,
          books = books as List<SelectedModel>,
          recommends = recommends as List<BookModel>
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The signature is the four property types, the int mask and the marker type.
        localConstructor = SelectedRecommendModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, List::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      result = localConstructor!!.newInstance(
          type, 
          name, 
          books, 
          recommends, 
          mask0, 
          null 
      )
    }
    return result!!
  }

  override fun toJson(writer: JsonWriter, value: SelectedRecommendModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All four keys are written on every call, with recommends written under recs.
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("books")
    listOfSelectedModelAdapter.toJson(writer, value.books)
    writer.name("recs")
    listOfBookModelAdapter.toJson(writer, value.recommends)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SelectedRecommendModel").append(')') }
}

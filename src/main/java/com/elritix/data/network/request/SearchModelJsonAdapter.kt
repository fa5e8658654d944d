/*
 * Converts SearchModel's thirteen properties to and from a JSON object whose snake_case keys, such
 * as book_tag and group_id, map to camelCase properties. fromJson clears one bit of mask for each
 * recognised key and skips the rest. It calls the primary constructor only when all thirteen keys
 * were seen. Otherwise it passes the mask to a reflective constructor cached in constructorRef, so
 * absent properties take their declared defaults. toJson writes the properties in the same order
 * as the options list.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class SearchModelJsonAdapter(moshi: Moshi) : JsonAdapter<SearchModel>() {

  /**
   * A name's index in this list equals its when branch and its bit 1 shl index: offset is bit 0
   * (1) and update is bit 12 (4096). A new key needs a branch, a bit, a constructor parameter type
   * and a new full-mask constant.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("offset", "limit", "keyword", "section", "status", "order", "book_tag",
      "group_id", "class_id", "subclass_id", "free", "words", "update")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "offset")

  /**
   * This one instance reads and writes every Int? property, and the String? adapter below likewise
   * serves all five String? properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "limit")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "keyword")

  /**
   * Looked up on the first read that lacks a key and then reused; concurrent first reads may each
   * perform the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SearchModel>? = null

  override fun fromJson(reader: JsonReader): SearchModel {
    var offset: Int = 0
    var limit: Int? = null
    var keyword: String? = null
    var section: Int? = null
    var status: Int? = null
    var order: Int? = null
    var bookTag: String? = null
    var groupId: String? = null
    var classId: String? = null
    var subclassId: String? = null
    var free: Int? = null
    var words: Int? = null
    var update: Int? = null
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      // A repeated key overwrites its local with the later value; its bit is already clear.
      when (reader.selectName(options)) {
       -1 -> {
         reader.skipName()
         reader.skipValue()
       }
        0 -> {
          // offset must be non-null when present; a null surfaces as an error naming the property
          // and the key.
          offset = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("offset", "offset", reader)
          mask = mask and (1.inv())
        }
        1 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // An explicit JSON null clears the bit too, so it overrides the default; only an absent
          // key keeps the default.
          keyword = nullableStringAdapter.fromJson(reader)
          mask = mask and (4.inv())
        }
        3 -> {
          section = nullableIntAdapter.fromJson(reader)
          mask = mask and (8.inv())
        }
        4 -> {
          status = nullableIntAdapter.fromJson(reader)
          mask = mask and (16.inv())
        }
        5 -> {
          order = nullableIntAdapter.fromJson(reader)
          mask = mask and (32.inv())
        }
        6 -> {
          bookTag = nullableStringAdapter.fromJson(reader)
          mask = mask and (64.inv())
        }
        7 -> {
          groupId = nullableStringAdapter.fromJson(reader)
          mask = mask and (128.inv())
        }
        8 -> {
          classId = nullableStringAdapter.fromJson(reader)
          mask = mask and (256.inv())
        }
        9 -> {
          subclassId = nullableStringAdapter.fromJson(reader)
          mask = mask and (512.inv())
        }
        10 -> {
          free = nullableIntAdapter.fromJson(reader)
          mask = mask and (1024.inv())
        }
        11 -> {
          words = nullableIntAdapter.fromJson(reader)
          mask = mask and (2048.inv())
        }
        12 -> {
          update = nullableIntAdapter.fromJson(reader)
          mask = mask and (4096.inv())
        }
      }
    }
    reader.endObject()
    // -8192 is -1 with the low thirteen bits cleared, which means every key was read. Example: an
    // object with only keyword and free gives -1 & ~4 & ~1024 = -1029, so the reflective path
    // supplies defaults for the other eleven.
    return if (mask == -8192) {
      SearchModel(
          offset = offset,
          limit = limit,
          keyword = keyword,
          section = section,
          status = status,
          order = order,
          bookTag = bookTag,
          groupId = groupId,
          classId = classId,
          subclassId = subclassId,
          free = free,
          words = words,
          update = update
      )
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      var localConstructor: Constructor<SearchModel>?
      localConstructor = constructorRef
      if (localConstructor == null) {
        // The thirteen types must mirror the primary constructor in declaration order, followed by
        // Int for the mask and the marker class. offset uses the primitive type; the other Int
        // properties use the boxed type.
        localConstructor = SearchModel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType,
            Int::class.javaObjectType,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            Int::class.javaPrimitiveType,
            MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)!!
        this.constructorRef = localConstructor
      }
      // Argument order matches the lookup above, and the constructor uses a passed value only
      // where its bit is clear.
      localConstructor.newInstance(
          offset,
          limit,
          keyword,
          section,
          status,
          order,
          bookTag,
          groupId,
          classId,
          subclassId,
          free,
          words,
          update,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SearchModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties go through the nullable adapters; whether their key then appears depends on
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("offset")
    intAdapter.toJson(writer, value.offset)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value.limit)
    writer.name("keyword")
    nullableStringAdapter.toJson(writer, value.keyword)
    writer.name("section")
    nullableIntAdapter.toJson(writer, value.section)
    writer.name("status")
    nullableIntAdapter.toJson(writer, value.status)
    writer.name("order")
    nullableIntAdapter.toJson(writer, value.order)
    writer.name("book_tag")
    nullableStringAdapter.toJson(writer, value.bookTag)
    writer.name("group_id")
    nullableStringAdapter.toJson(writer, value.groupId)
    writer.name("class_id")
    nullableStringAdapter.toJson(writer, value.classId)
    writer.name("subclass_id")
    nullableStringAdapter.toJson(writer, value.subclassId)
    writer.name("free")
    nullableIntAdapter.toJson(writer, value.free)
    writer.name("words")
    nullableIntAdapter.toJson(writer, value.words)
    writer.name("update")
    nullableIntAdapter.toJson(writer, value.update)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(SearchModel)"
  }
}

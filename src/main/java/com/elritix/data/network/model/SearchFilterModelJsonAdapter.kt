/*
 * Reads and writes SearchFilterModel for Moshi, decoding its three JSON arrays through list
 * adapters built from parameterized List types. fromJson clears one mask bit for each recognised
 * key. It then constructs the model directly when all three keys arrived, and otherwise through
 * Kotlin's cached synthetic constructor so that absent lists become empty. toJson always writes
 * all three keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class SearchFilterModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchFilterModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_tags", "book_status",
      "book_filter")

  private val listOfTagItemModelAdapter: JsonAdapter<List<TagItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TagItemModel::class.java),
      emptySet(), "tags")

  private val listOfStatusItemModelAdapter: JsonAdapter<List<StatusItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StatusItemModel::class.java),
      emptySet(), "status")

  private val listOfSortItemModelAdapter: JsonAdapter<List<SortItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SortItemModel::class.java),
      emptySet(), "sort")

  @Volatile
  private var constructorRef: Constructor<SearchFilterModel>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SearchFilterModel").append(')') }

  override fun fromJson(reader: JsonReader): SearchFilterModel {
    var tags: List<TagItemModel>? = null
    var status: List<StatusItemModel>? = null
    var sort: List<SortItemModel>? = null
    // Bits 0, 1 and 2 track book_tags, book_status and book_filter, matching their indices in
    // options.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any of the three lists throws rather than becoming an empty list; only
          // an absent key gets the default.
          tags = listOfTagItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags",
              "book_tags", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          status = listOfStatusItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status",
              "book_status", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          sort = listOfSortItemModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sort",
              "book_filter", reader)
          mask0 = mask0 and 0x4.inv()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, meaning all three keys were seen.
    if (mask0 == -8) {
      return SearchFilterModel(
        tags = tags as List<TagItemModel>,
        status = status as List<StatusItemModel>,
        sort = sort as List<SortItemModel>
      )
    } else {
      // For example, an object with only book_tags and book_status ends with mask0 = -4. Bit 0x4
      // is still set, so the synthetic constructor gives sort its emptyList() default.
      val localConstructor: Constructor<SearchFilterModel> = this.constructorRef ?:
          SearchFilterModel::class.java.getDeclaredConstructor(List::class.java,
          List::class.java, List::class.java, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          tags,
          status,
          sort,
          mask0,
          null
      )
    }
  }

  /**
   * Writing has no default handling: all three lists are written even when they are empty.
   */
  override fun toJson(writer: JsonWriter, value_: SearchFilterModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_tags")
    listOfTagItemModelAdapter.toJson(writer, value_.tags)
    writer.name("book_status")
    listOfStatusItemModelAdapter.toJson(writer, value_.status)
    writer.name("book_filter")
    listOfSortItemModelAdapter.toJson(writer, value_.sort)
    writer.endObject()
  }
}

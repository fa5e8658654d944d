/*
 * Converts ChapterDownloadListModel to and from JSON for Moshi, using the same mask scheme as the
 * item adapter but with four fields. The data array is read through a parameterized List adapter
 * from the Moshi instance, which reads each element with whatever adapter Moshi resolves for
 * ChapterDownloadItemModel.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadListModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChapterDownloadListModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "whole_subscribe",
      "dedicated_premium", "default_selected_number")

  /**
   * It is built for the parameterized type List<ChapterDownloadItemModel>, so elements are decoded
   * as items rather than raw maps.
   */
  private val listOfChapterDownloadItemModelAdapter: JsonAdapter<List<ChapterDownloadItemModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ChapterDownloadItemModel::class.java),
      emptySet(), "data")

  /**
   * This adapter is shared by the three Int fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "wholeSubscribe")

  @Volatile
  private var constructorRef: Constructor<ChapterDownloadListModel>? = null

  override fun fromJson(reader: JsonReader): ChapterDownloadListModel {
    var data_: List<ChapterDownloadItemModel>? = null
    var wholeSubscribe: Int = 0
    var dedicatedPremium: Int = 0
    var defaultSelected: Int = 0
    // Bits 0 to 3 track data, whole_subscribe, dedicated_premium and default_selected_number, in
    // the order of options.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A null data value throws instead of becoming an empty list, while an empty array [] is
          // accepted as is.
          data_ = listOfChapterDownloadItemModelAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          wholeSubscribe = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("wholeSubscribe", "whole_subscribe", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dedicatedPremium = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          defaultSelected = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("defaultSelected", "default_selected_number", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // All four keys present leaves 0xfffffff0. If only data arrived, mask0 is 0xfffffffe and the
    // three Int fields fall back to 0 through the synthetic constructor.
    if (mask0 == 0xfffffff0.toInt()) {
      // Every property was read, so the primary constructor can be used directly
      return ChapterDownloadListModel(
          data = data_ as List<ChapterDownloadItemModel>,
          wholeSubscribe = wholeSubscribe,
          dedicatedPremium = dedicatedPremium,
          defaultSelected = defaultSelected
      )
    } else {
      // Missing properties are filled with their defaults by the synthetic constructor, driven by the mask
      val constructorRef = this.constructorRef ?:
          ChapterDownloadListModel::class.java.getDeclaredConstructor(List::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The constructor is looked up once with the four property types plus the Int mask and
            // marker, then cached in the volatile field.
            this.constructorRef = it
          }
      // data_ may still be null here when its bit is set, and the synthetic constructor
      // substitutes emptyList() in that case.
      return constructorRef.newInstance(data_, wholeSubscribe, dedicatedPremium, defaultSelected,
          mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ChapterDownloadListModel?) {
    // Null input is rejected; use nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The list goes through the same list adapter, so each item is encoded by the adapter Moshi
    // resolves for ChapterDownloadItemModel.
    writer.beginObject()
    writer.name("data")
    listOfChapterDownloadItemModelAdapter.toJson(writer, value.data)
    writer.name("whole_subscribe")
    intAdapter.toJson(writer, value.wholeSubscribe)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value.dedicatedPremium)
    writer.name("default_selected_number")
    intAdapter.toJson(writer, value.defaultSelected)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChapterDownloadListModel").append(')') }
}

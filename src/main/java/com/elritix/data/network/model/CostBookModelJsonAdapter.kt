/*
 * Converts CostBookModel to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed option list, reads its value with a per-type adapter, and records in a bitmask which
 * defaulted properties were seen. If all of them were seen, it calls the primary constructor
 * directly. Otherwise it calls Kotlin's synthetic defaults constructor by reflection, so missing
 * keys take their declared defaults. toJson writes all eleven keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CostBookModelJsonAdapter(moshi: Moshi) : JsonAdapter<CostBookModel>() {
  /**
   * The index of each name here is the value selectName returns, so this order must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("coin", "premium", "cost_num",
      "book_id", "book_name", "author_name", "is_discount", "book_cover", "whole_subscribe",
      "cost_time", "section_id")

  /**
   * One Int adapter is shared by coin, premium, costNum, bookId and section.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "coin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bookName")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDiscount")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(ImageModel::class.java,
      emptySet(), "bookCover")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "costTime")

  @Volatile
  private var constructorRef: Constructor<CostBookModel>? = null

  override fun fromJson(reader: JsonReader): CostBookModel {
    // Primitive-backed locals start at a value rather than null because newInstance cannot pass
    // null into a primitive parameter; wherever the mask marks a key as missing, these
    // placeholders are ignored.
    var coin: Int? = 0
    var premium: Int? = 0
    var costNum: Int? = 0
    var bookId: Int? = 0
    var bookName: String? = null
    var authorName: String? = null
    var isDiscount: Boolean? = false
    var bookCover: ImageModel? = null
    var entireSubscription: Boolean? = false
    var costTime: Long? = 0L
    var section: Int? = 0
    // All bits start set, and reading a defaulted property clears the bit at its parameter
    // position, so bit 7 (bookCover, which has no default) is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed to leave the reader on the next
          // key.
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a non-null property throws instead of falling back to the default; a
          // repeated key simply overwrites the earlier value.
          coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coin", "coin", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("premium", "premium", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          costNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costNum", "cost_num", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          bookName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookName", "book_name", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          isDiscount = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isDiscount", "is_discount", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // No null check and no mask bit: null is a legal value here, and an absent key leaves it
          // null.
          bookCover = nullableImageModelAdapter.fromJson(reader)
        }
        8 -> {
          entireSubscription = booleanAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("entireSubscription", "whole_subscribe", reader)
          // Clears bit 8, skipping bit 7, because bit indices follow parameter positions, not the
          // count of defaulted fields.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          costTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("costTime", "cost_time", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          section = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("section", "section_id", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff880 is the mask with bits 0–6 and 8–10 cleared. For example, a body lacking only
    // cost_time leaves mask0 at 0xfffffa80, so the reflective path runs and costTime takes its
    // default 0.
    return if (mask0 == 0xfffff880.toInt()) {
      // Every parameter with a default value was read.
      @Suppress("UNCHECKED_CAST")
      CostBookModel(
          coin = coin as Int,
          premium = premium as Int,
          costNum = costNum as Int,
          bookId = bookId as Int,
          bookName = bookName as String,
          authorName = authorName as String,
          isDiscount = isDiscount as Boolean,
          bookCover = bookCover,
          entireSubscription = entireSubscription as Boolean,
          costTime = costTime as Long,
          section = section as Int
          )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<CostBookModel> = this.constructorRef ?:
          CostBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, ImageModel::class.java, Boolean::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow parameter order; the mask tells the synthetic constructor which
      // parameters to replace with defaults, and the trailing null fills the marker parameter.
      localConstructor.newInstance(
          coin,
          premium,
          costNum,
          bookId,
          bookName,
          authorName,
          isDiscount,
          bookCover,
          entireSubscription,
          costTime,
          section,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every key, defaults included, in options order; a null model throws instead of
   * producing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: CostBookModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("coin")
    intAdapter.toJson(writer, value.coin)
    writer.name("premium")
    intAdapter.toJson(writer, value.premium)
    writer.name("cost_num")
    intAdapter.toJson(writer, value.costNum)
    writer.name("book_id")
    intAdapter.toJson(writer, value.bookId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value.bookName)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("is_discount")
    booleanAdapter.toJson(writer, value.isDiscount)
    writer.name("book_cover")
    // bookCover goes through the nullable adapter, so a null cover is passed to the writer rather
    // than rejected.
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.name("whole_subscribe")
    booleanAdapter.toJson(writer, value.entireSubscription)
    writer.name("cost_time")
    longAdapter.toJson(writer, value.costTime)
    writer.name("section_id")
    intAdapter.toJson(writer, value.section)
    writer.endObject()
  }

  /**
   * Names the adapter and its target type in debug output.
   */
  override fun toString(): kotlin.String = "GeneratedJsonAdapter(CostBookModel)"
}

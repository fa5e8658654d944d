/*
 * Converts ChapterDownloadItemModel to and from JSON for Moshi. fromJson matches each key against
 * a fixed option table and reads the value with a shared Int, Float or String adapter. It also
 * clears one bit in a mask for each field it reads. The final mask decides between the plain
 * constructor and a reflective constructor that fills in defaults, which is cached in
 * constructorRef. toJson writes all eleven fields back under their JSON names in declaration
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChapterDownloadItemModelJsonAdapter(moshi: Moshi) :
  JsonAdapter<ChapterDownloadItemModel>() {
  /**
   * The index of each name here is both the case number matched in fromJson and the mask bit that
   * case clears, so the order must stay aligned with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_num",
      "chapter_title", "chapter_code_desc", "count", "discount", "discount_relief",
      "if_discount_price", "origin_price", "real_price", "discount_desc", "chapter_id")

  /**
   * This one adapter is shared by all seven Int fields, not just chapterNum.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "chapterNum")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "chapterTitle")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType,
      emptySet(), "discount")

  @Volatile
  private var constructorRef: Constructor<ChapterDownloadItemModel>? = null

  override fun fromJson(reader: JsonReader): ChapterDownloadItemModel {
    var chapterNum: Int = 0
    var chapterTitle: String? = null
    var chapterCodeDesc: String? = null
    var count: Int = 0
    var discount: Float = 0f
    var discountRelief: String? = null
    var ifDiscountPrice: Int = 0
    var originPrice: Int = 0
    var realPrice: Int = 0
    var discountReliefZH: String? = null
    var chapterId: Int = 0
    // All bits start set, and bit n is cleared once the field at option index n is read, so a bit
    // still set marks a field that must take its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in options are ignored together with their whole value, including nested
          // objects.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for any field throws rather than falling back to the default. A repeated
          // key overwrites the earlier value and clears the same bit again.
          chapterNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterNum", "chapter_num",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          chapterTitle = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chapterTitle", "chapter_title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          chapterCodeDesc = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("chapterCodeDesc", "chapter_code_desc", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          discount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discount", "discount",
              reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          discountRelief = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("discountRelief", "discount_relief", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ifDiscountPrice = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("ifDiscountPrice", "if_discount_price", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          originPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originPrice",
              "origin_price", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          realPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realPrice", "real_price",
              reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          discountReliefZH = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("discountReliefZH", "discount_desc", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          chapterId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chapterId", "chapter_id",
              reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing all eleven low bits gives 0xfffff800, meaning every key appeared. With only
    // chapter_num and chapter_id present, mask0 would be 0xfffffbfe and the else branch runs.
    if (mask0 == 0xfffff800.toInt()) {
      // Every property was read, so the primary constructor can be used directly
      return ChapterDownloadItemModel(
          chapterNum = chapterNum,
          chapterTitle = chapterTitle as String,
          chapterCodeDesc = chapterCodeDesc as String,
          count = count,
          discount = discount,
          discountRelief = discountRelief as String,
          ifDiscountPrice = ifDiscountPrice,
          originPrice = originPrice,
          realPrice = realPrice,
          discountReliefZH = discountReliefZH as String,
          chapterId = chapterId
      )
    } else {
      // Missing properties are filled with their defaults by the synthetic constructor, driven by the mask
      val constructorRef = this.constructorRef ?:
          ChapterDownloadItemModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Float::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            // The constructor takes the eleven property types, then an Int mask and the
            // DEFAULT_CONSTRUCTOR_MARKER type; it is stored for later calls.
            this.constructorRef = it
          }
      // String fields still null here are exactly those whose mask bit is set, and the synthetic
      // constructor replaces them with the declared defaults; null is passed for the marker
      // argument.
      return constructorRef.newInstance(chapterNum, chapterTitle, chapterCodeDesc, count,
          discount, discountRelief, ifDiscountPrice, originPrice, realPrice, discountReliefZH,
          chapterId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ChapterDownloadItemModel?) {
    // Writing a null model is rejected, so callers that need null output must wrap this adapter
    // with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every field is written, defaults included, so reading this output back clears all eleven
    // bits and takes the direct-constructor path.
    writer.beginObject()
    writer.name("chapter_num")
    intAdapter.toJson(writer, value.chapterNum)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapterTitle)
    writer.name("chapter_code_desc")
    stringAdapter.toJson(writer, value.chapterCodeDesc)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("discount")
    floatAdapter.toJson(writer, value.discount)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value.discountRelief)
    writer.name("if_discount_price")
    intAdapter.toJson(writer, value.ifDiscountPrice)
    writer.name("origin_price")
    intAdapter.toJson(writer, value.originPrice)
    writer.name("real_price")
    intAdapter.toJson(writer, value.realPrice)
    writer.name("discount_desc")
    stringAdapter.toJson(writer, value.discountReliefZH)
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.endObject()
  }

  /**
   * 47 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChapterDownloadItemModel").append(')') }
}

/*
 * Converts between JSON objects and ChapterSubscribeInfoModel by hand, matching keys against a
 * fixed option table and tracking which keys were seen in a bit mask. fromJson fills local
 * variables, then calls the primary constructor if all twelve keys appeared. Otherwise it calls
 * Kotlin's default-argument constructor, looked up by reflection and cached, so absent keys take
 * the class defaults. toJson writes every property unconditionally.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ChapterSubscribeInfoModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChapterSubscribeInfoModel>() {
  /**
   * fromJson depends on this order: selectName returns the index of the matched key, and that
   * index picks both the when branch and the mask bit to clear. Reordering or inserting names
   * means changing the branches and bit constants to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "chapter_title", "chapter_price",
      "chapter_content", "read_tips", "cost_type", "is_new_book", "original_price",
      "if_discount_price", "dedicated_premium", "discount", "discount_relief")

  /**
   * One delegate per value type, each shared by every property of that type: six Int, four String,
   * one Boolean and one Float.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isNewBook")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
      emptySet(), "discount")

  /**
   * The default-argument constructor, found once by reflection and then reused; two threads may
   * both look it up, and the last one to store it wins.
   */
  @Volatile
  private var constructorRef: Constructor<ChapterSubscribeInfoModel>? = null

  /**
   * The 51 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ChapterSubscribeInfoModel").append(')')
     }

  override fun fromJson(reader: JsonReader): ChapterSubscribeInfoModel {
    // Starts with every bit set, and reading key i clears bit i, so any set bit among the low
    // twelve marks a parameter that must take its default.
    var mask0 = -1
    // Placeholders for absent keys. The synthetic constructor ignores any value whose mask bit is
    // set, so these nulls never reach the object.
    var id: Int? = 0
    var title: String? = null
    var realPrice: Int? = 0
    var content: String? = null
    var readTips: String? = null
    var type: Int? = 0
    var isNewBook: Boolean? = false
    var originPrice: Int? = 0
    var discountPrice: Int? = 0
    var dedicatedPremium: Int? = 0
    var discount: Float? = 0f
    var discountText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any key throws through unexpectedNull rather than falling back to the
        // default. A repeated key overwrites the earlier value and clears the same bit again.
        0 -> {
          // chapterId
          id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id", "chapter_id",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          // chapterTitle
          title = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("title",
              "chapter_title", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          // chapterPrice
          realPrice = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("realPrice",
              "chapter_price", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // chapterContent
          content = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content",
              "chapter_content", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          // readTips
          readTips = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("readTips",
              "read_tips", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          // costType
          type = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type", "cost_type",
              reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          // isNewBook
          isNewBook = booleanAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("isNewBook",
              "is_new_book", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          // originalPrice
          originPrice = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("originPrice",
              "original_price", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          // ifDiscountPrice
          discountPrice = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("discountPrice",
              "if_discount_price", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          // dedicatedPremium
          dedicatedPremium = intAdapter.fromJson(reader) ?: throw
              com.squareup.moshi.internal.Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          // discount
          discount = floatAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("discount",
              "discount", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          // discountText
          discountText = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("discountText",
              "discount_relief", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes an unknown key together with its whole value, nested or not, so the loop
          // stays on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A full payload leaves exactly 0xfffff000. The `!!` casts cannot fail then, because each
    // branch assigned a non-null value.
    return if (mask0 == 0xfffff000.toInt()) {
      ChapterSubscribeInfoModel(id!!, title!!, realPrice!!, content!!, readTips!!, type!!, isNewBook!!,
          originPrice!!, discountPrice!!, dedicatedPremium!!, discount!!, discountText!!)
    } else {
      // The Kotlin default-argument constructor takes the twelve values, then the mask as an int,
      // then a marker parameter.
      val localConstructorRef = this.constructorRef
          ?: ChapterSubscribeInfoModel::class.java.getDeclaredConstructor(Int::class.java,
          String::class.java, Int::class.java, String::class.java, String::class.java,
          Int::class.java, Boolean::class.java, Int::class.java, Int::class.java, Int::class.java,
          Float::class.java, String::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER)
                   .also { this.constructorRef = it }
      // A payload with only chapter_id and chapter_title gives mask0 = 0xfffffffc. Bits 2 to 11
      // stay set, so those ten parameters take their declared defaults. The marker is passed as
      // null.
      localConstructorRef.newInstance(id, title, realPrice, content, readTips, type, isNewBook, originPrice, discountPrice, dedicatedPremium, discount, discountText, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ChapterSubscribeInfoModel?) {
    // Null is rejected instead of written as JSON null; wrap the adapter with nullSafe() to allow
    // it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all properties in option order, defaults included, so reading this output back with
    // fromJson always takes the all-present constructor path.
    writer.beginObject()
    writer.name("chapter_id")
    intAdapter.toJson(writer, value.chapterId)
    writer.name("chapter_title")
    stringAdapter.toJson(writer, value.chapterTitle)
    writer.name("chapter_price")
    intAdapter.toJson(writer, value.chapterPrice)
    writer.name("chapter_content")
    stringAdapter.toJson(writer, value.chapterContent)
    writer.name("read_tips")
    stringAdapter.toJson(writer, value.readTips)
    writer.name("cost_type")
    intAdapter.toJson(writer, value.costType)
    writer.name("is_new_book")
    booleanAdapter.toJson(writer, value.isNewBook)
    writer.name("original_price")
    intAdapter.toJson(writer, value.originalPrice)
    writer.name("if_discount_price")
    intAdapter.toJson(writer, value.ifDiscountPrice)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value.dedicatedPremium)
    writer.name("discount")
    floatAdapter.toJson(writer, value.discount)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value.discountRelief)
    writer.endObject()
  }
}

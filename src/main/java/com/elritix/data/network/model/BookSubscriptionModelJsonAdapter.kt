/*
 * Converts between JSON objects and BookSubscriptionModel using Moshi's streaming reader and
 * writer. When reading, each key is matched against a fixed name table, and one shared adapter per
 * type fills a local for that property. Reading a key also clears that property's bit in a mask.
 * After the object closes, the mask decides between the plain constructor and a cached reflective
 * one that applies declared defaults for absent keys. Writing emits all fourteen keys in table
 * order, and the constructor cache is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BookSubscriptionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookSubscriptionModel>() {

  /**
   * Index i of this table is also the branch number in fromJson and the bit cleared in mask0 for
   * that key. The three must be reordered together.
   */
  @Suppress("UNCHECKED_CAST")
  private val options: JsonReader.Options = JsonReader.Options.of(
      "chapter_ids", "free_limit_time", "discount_time", "discount_relief",
      "whole_subscribe", "book_vip", "discount", "whole_original_price",
      "whole_price", "vip_whole_price", "user_vip_expiry", "coin",
      "premium", "dedicated_premium")

  /**
   * Each adapter is resolved once per adapter instance, and the string argument only names the
   * property in Moshi's lookup errors. The long, string and int adapters serve every property of
   * their type, not just the one named here.
   */
  private val intArrayAdapter: JsonAdapter<IntArray> = moshi.adapter(IntArray::class.java,
      emptySet(), "chapterIds")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "freeLimitTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "discountRelief")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "wholeSubscrpition")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "bookVip")

  /**
   * Filled lazily by fromJson. Two threads racing may both look up the constructor, and either
   * result is usable; volatile makes a stored reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<BookSubscriptionModel>? = null

  /**
   * Capacity 45 covers the 43-character label.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BookSubscriptionModel").append(')')
  }

  /**
   * A key given with JSON null throws from unexpectedNull instead of taking the default, while a
   * missing key keeps the default. A repeated key overwrites the earlier value, so the last one
   * wins.
   */
  override fun fromJson(reader: JsonReader): BookSubscriptionModel {
    // Reference-typed locals start null, and primitives start at the model's own defaults. On the
    // defaults path, the constructor ignores whichever of these the mask marks as absent.
    var chapterIds: IntArray? = null
    var freeLimitTime: Long? = 0L
    var discountTime: Long? = 0L
    var discountRelief: String? = null
    var wholeSubscribe: Boolean? = false
    var bookVip: Int? = 0
    var discount: String? = null
    var originalPrice: String? = null
    var realPrice: String? = null
    var vipPrice: String? = null
    var vipExpiry: Int? = 0
    var coin: Int? = 0
    var premium: Int? = 0
    var dedicatedPremium: Int? = 0

    // All 32 bits start set, and bit i is cleared when key i is read. A set bit among the low 14
    // therefore means that property is missing and needs its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            chapterIds = intArrayAdapter.fromJson(reader) ?: throw unexpectedNull("chapterIds",
                "chapter_ids", reader)
            // Each mask constant is the complement of 1 shl index; this one clears bit 0, and key
            // 13 clears bit 13 with 0xffffdfff.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            freeLimitTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("freeLimitTime",
                "free_limit_time", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            discountTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("discountTime",
                "discount_time", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
            discountRelief = stringAdapter.fromJson(reader) ?: throw unexpectedNull("discountRelief",
                "discount_relief", reader)
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
            wholeSubscribe = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("wholeSubscrpition",
                "whole_subscribe", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
            bookVip = intAdapter.fromJson(reader) ?: throw unexpectedNull("bookVip", "book_vip",
                reader)
            mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
            discount = stringAdapter.fromJson(reader) ?: throw unexpectedNull("discount",
                "discount", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            originalPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull("originalPrice",
                "whole_original_price", reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            realPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull("realPrice",
                "whole_price", reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            vipPrice = stringAdapter.fromJson(reader) ?: throw unexpectedNull("vipPrice",
                "vip_whole_price", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
            vipExpiry = intAdapter.fromJson(reader) ?: throw unexpectedNull("vipExpiry",
                "user_vip_expiry", reader)
            mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
            coin = intAdapter.fromJson(reader) ?: throw unexpectedNull("coin", "coin",
                reader)
            mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
            premium = intAdapter.fromJson(reader) ?: throw unexpectedNull("premium", "premium",
                reader)
            mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
            dedicatedPremium = intAdapter.fromJson(reader) ?: throw unexpectedNull("dedicatedPremium",
                "dedicated_premium", reader)
            mask0 = mask0 and 0xffffdfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader on the next name. Unknown keys never
          // touch the mask.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so a caller reading an enclosing array or object resumes at the
    // right token.
    reader.endObject()
    // 0xffffc000 is the mask with bits 0 to 13 all cleared, meaning every key appeared. Every
    // local is then non-null, so the casts hold.
    return if (mask0 == 0xffffc000.toInt()) {
      BookSubscriptionModel(
          chapterIds = chapterIds as IntArray,
          freeLimitTime = freeLimitTime as Long,
          discountTime = discountTime as Long,
          discountRelief = discountRelief as String,
          wholeSubscrpition = wholeSubscribe as Boolean,
          bookVip = bookVip as Int,
          discount = discount as String,
          originalPrice = originalPrice as String,
          realPrice = realPrice as String,
          vipPrice = vipPrice as String,
          vipExpiry = vipExpiry as Int,
          coin = coin as Int,
          premium = premium as Int,
          dedicatedPremium = dedicatedPremium as Int
      )
    } else {
      // Kotlin's default-argument constructor takes the fourteen values plus the mask and a
      // marker, and a set bit tells it to use that parameter's declared default. If only
      // chapter_ids and coin arrive, bits 0 and 11 are cleared, mask0 is 0xfffff7fe, and the other
      // twelve properties get their defaults.
      val localConstructor: Constructor<BookSubscriptionModel> = this.constructorRef ?:
          BookSubscriptionModel::class.java.getDeclaredConstructor(IntArray::class.java,
          Long::class.java, Long::class.java, String::class.java, Boolean::class.java,
          Int::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Caches the lookup so reflection normally runs once per adapter instance.
        this.constructorRef = it
      }
      // The trailing null fills the marker parameter, which only sets this constructor apart from
      // the public one.
      localConstructor.newInstance(
          chapterIds,
          freeLimitTime,
          discountTime,
          discountRelief,
          wholeSubscribe,
          bookVip,
          discount,
          originalPrice,
          realPrice,
          vipPrice,
          vipExpiry,
          coin,
          premium,
          dedicatedPremium,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, defaults included, under the same keys fromJson reads. Reading this
   * output back therefore takes the all-keys constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: BookSubscriptionModel?) {
    // This adapter cannot write a null model; callers that need nullable output wrap it with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("chapter_ids")
    intArrayAdapter.toJson(writer, value_.chapterIds)
    writer.name("free_limit_time")
    longAdapter.toJson(writer, value_.freeLimitTime)
    writer.name("discount_time")
    longAdapter.toJson(writer, value_.discountTime)
    writer.name("discount_relief")
    stringAdapter.toJson(writer, value_.discountRelief)
    writer.name("whole_subscribe")
    booleanAdapter.toJson(writer, value_.wholeSubscrpition)
    writer.name("book_vip")
    intAdapter.toJson(writer, value_.bookVip)
    writer.name("discount")
    stringAdapter.toJson(writer, value_.discount)
    writer.name("whole_original_price")
    stringAdapter.toJson(writer, value_.originalPrice)
    writer.name("whole_price")
    stringAdapter.toJson(writer, value_.realPrice)
    writer.name("vip_whole_price")
    stringAdapter.toJson(writer, value_.vipPrice)
    writer.name("user_vip_expiry")
    intAdapter.toJson(writer, value_.vipExpiry)
    writer.name("coin")
    intAdapter.toJson(writer, value_.coin)
    writer.name("premium")
    intAdapter.toJson(writer, value_.premium)
    writer.name("dedicated_premium")
    intAdapter.toJson(writer, value_.dedicatedPremium)
    writer.endObject()
  }
}

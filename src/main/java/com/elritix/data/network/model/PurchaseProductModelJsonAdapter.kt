/*
 * Converts purchase product JSON objects to and from PurchaseProductModel with Moshi, mapping 22
 * JSON keys onto the model's properties. fromJson matches each key against a fixed options table
 * and decodes the value with one of four shared value adapters. It rejects JSON null and records
 * in a bitmask which keys appeared. When every key appeared it calls the model's constructor
 * directly; otherwise it passes the bitmask to Kotlin's synthetic defaults constructor, which is
 * found by reflection and cached. toJson writes all 22 properties back under the same key names in
 * the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as MoshiUtil

import java.io.IOException
import java.lang.reflect.Constructor

internal class PurchaseProductModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseProductModel>() {
  /**
   * The position of each name here is the index that selectName returns, so it must line up with
   * the branch numbers in fromJson and with the mask bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "premium",
      "priceValue", "first", "currency", "type", "badge_text", "badge_color", "is_open_vip",
      "vip_premium", "prize", "coin_num", "premium_num", "is_activity", "expiry_time",
      "current_time", "is_new_user_event", "default_selected", "prize_premium",
      "prize_premium_num", "prize_expire_time")

  /**
   * Each adapter is shared by every property of its Kotlin type, and the property name passed in
   * each lookup is just one of those properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priceValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "first")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "expiryTime")

  @Volatile
  private var constructorRef: Constructor<PurchaseProductModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseProductModel)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PurchaseProductModel? {
    // Strings start as null and primitives as 0, false or 0L. These starting values are only
    // placeholders for slots whose mask bit stays set, and the defaults constructor substitutes
    // the model's own default for those slots.
    var id: String? = null
    var name: String? = null
    var premium: String? = null
    var priceValue: Int? = 0
    var first: Boolean? = false
    var currencyCode: String? = null
    var type: String? = null
    var badgeText: String? = null
    var badgeColor: String? = null
    var isOpenVip: Boolean? = false
    var vipPremium: String? = null
    var prize: String? = null
    var coinNum: String? = null
    var premiumNum: String? = null
    var isActivity: Boolean? = false
    var expiryTime: Long? = 0L
    var currentTime: Long? = 0L
    var isNewUserEvent: Boolean? = false
    var defaultSelected: Boolean? = false
    var prizePremium: String? = null
    var prizePremiumNum: Int? = 0
    var prizeExpireTime: Long? = 0L
    // Each of the 22 properties owns one bit, from 0x1 for id up to 0x200000 for prizeExpireTime.
    // Starting at -1 sets all bits and reading a key clears its bit, so with every key read mask0
    // is -1 with the low 22 bits cleared, which is -4194304.
    var mask0 = -1
    reader.beginObject()
    // Keys may arrive in any order. A repeated key overwrites the earlier value and clears the
    // same bit again.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys not in the options table are skipped together with their whole value, nested
          // objects or arrays included, so unknown fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // A JSON null is rejected with an error naming both the Kotlin property and the JSON
          // key. Every one of the 22 branches does this, so no key accepts null.
          if (id == null) {
            throw MoshiUtil.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader)
          if (name == null) {
            throw MoshiUtil.unexpectedNull("name", "name", reader)
          }
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          premium = stringAdapter.fromJson(reader)
          if (premium == null) {
            throw MoshiUtil.unexpectedNull("premium", "premium", reader)
          }
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          // Values that are not numbers or cannot be represented exactly as an Int make the Int
          // adapter throw instead of being truncated.
          priceValue = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("priceValue", "priceValue",
              reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          first = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("first", "first", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // The JSON key is "currency" but the value lands in currencyCode, which is why the error
          // passes two different names.
          currencyCode = stringAdapter.fromJson(reader)
          if (currencyCode == null) {
            throw MoshiUtil.unexpectedNull("currencyCode", "currency", reader)
          }
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          type = stringAdapter.fromJson(reader)
          if (type == null) {
            throw MoshiUtil.unexpectedNull("type", "type", reader)
          }
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          badgeText = stringAdapter.fromJson(reader)
          if (badgeText == null) {
            throw MoshiUtil.unexpectedNull("badgeText", "badge_text", reader)
          }
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          badgeColor = stringAdapter.fromJson(reader)
          if (badgeColor == null) {
            throw MoshiUtil.unexpectedNull("badgeColor", "badge_color", reader)
          }
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          isOpenVip = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isOpenVip", "is_open_vip",
              reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          vipPremium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("vipPremium", "vip_premium",
              reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          prize = stringAdapter.fromJson(reader)
          if (prize == null) {
            throw MoshiUtil.unexpectedNull("prize", "prize", reader)
          }
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          coinNum = stringAdapter.fromJson(reader)
          if (coinNum == null) {
            throw MoshiUtil.unexpectedNull("coinNum", "coin_num", reader)
          }
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          premiumNum = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("premiumNum", "premium_num",
              reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          isActivity = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isActivity", "is_activity",
              reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          expiryTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("expiryTime", "expiry_time", reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          currentTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("currentTime", "current_time",
              reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          isNewUserEvent = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("isNewUserEvent",
              "is_new_user_event", reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          defaultSelected = booleanAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("defaultSelected", "default_selected", reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          prizePremium = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("prizePremium",
              "prize_premium", reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          prizePremiumNum = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("prizePremiumNum", "prize_premium_num", reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          prizeExpireTime = longAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("prizeExpireTime", "prize_expire_time", reader)
          mask0 = mask0 and 0x200000.inv()
        }
        else -> continue
      }
    }
    // endObject consumes the closing brace and must follow the loop, so that the reader sits after
    // this object for any enclosing adapter.
    reader.endObject()
    // All 22 fields were read: call the primary constructor, otherwise the defaults constructor with the mask
    return if (mask0 == -4194304) {
      // The casts and !! cannot fail here, because every key was read and each read either stored
      // a non-null value or threw.
      PurchaseProductModel(
          id = id as String,
          name = name as String,
          premium = premium as String,
          priceValue = priceValue!!,
          first = first!!,
          currencyCode = currencyCode as String,
          type = type as String,
          badgeText = badgeText as String,
          badgeColor = badgeColor as String,
          isOpenVip = isOpenVip!!,
          vipPremium = vipPremium as String,
          prize = prize as String,
          coinNum = coinNum as String,
          premiumNum = premiumNum as String,
          isActivity = isActivity!!,
          expiryTime = expiryTime!!,
          currentTime = currentTime!!,
          isNewUserEvent = isNewUserEvent!!,
          defaultSelected = defaultSelected!!,
          prizePremium = prizePremium as String,
          prizePremiumNum = prizePremiumNum!!,
          prizeExpireTime = prizeExpireTime!!
      )
    } else {
      // The parameter types mirror the 22 constructor parameters in order, then add the Int mask
      // and the DefaultConstructorMarker type that Kotlin appends to defaults constructors. Any
      // mismatch with the model's declaration makes getDeclaredConstructor throw
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PurchaseProductModel> = this.constructorRef ?: PurchaseProductModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Passes the 22 values, boxed where primitive, then mask0 and null for the marker slot.
      // Cleared bits use the supplied values and set bits use the model's defaults.
      localConstructor.newInstance(
          id,
          name,
          premium,
          priceValue,
          first,
          currencyCode,
          type,
          badgeText,
          badgeColor,
          isOpenVip,
          vipPremium,
          prize,
          coinNum,
          premiumNum,
          isActivity,
          expiryTime,
          currentTime,
          isNewUserEvent,
          defaultSelected,
          prizePremium,
          prizePremiumNum,
          prizeExpireTime,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PurchaseProductModel?) {
    // Only non-null models are accepted; a nullSafe() wrapper writes JSON null before this method
    // is reached.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written in the options-table key order, so a model read from partial JSON
    // is written back with its defaults filled in rather than omitted.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("premium")
    stringAdapter.toJson(writer, value_.premium)
    writer.name("priceValue")
    intAdapter.toJson(writer, value_.priceValue)
    writer.name("first")
    booleanAdapter.toJson(writer, value_.first)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currencyCode)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("badge_text")
    stringAdapter.toJson(writer, value_.badgeText)
    writer.name("badge_color")
    stringAdapter.toJson(writer, value_.badgeColor)
    writer.name("is_open_vip")
    booleanAdapter.toJson(writer, value_.isOpenVip)
    writer.name("vip_premium")
    stringAdapter.toJson(writer, value_.vipPremium)
    writer.name("prize")
    stringAdapter.toJson(writer, value_.prize)
    writer.name("coin_num")
    stringAdapter.toJson(writer, value_.coinNum)
    writer.name("premium_num")
    stringAdapter.toJson(writer, value_.premiumNum)
    writer.name("is_activity")
    booleanAdapter.toJson(writer, value_.isActivity)
    writer.name("expiry_time")
    longAdapter.toJson(writer, value_.expiryTime)
    writer.name("current_time")
    longAdapter.toJson(writer, value_.currentTime)
    writer.name("is_new_user_event")
    booleanAdapter.toJson(writer, value_.isNewUserEvent)
    writer.name("default_selected")
    booleanAdapter.toJson(writer, value_.defaultSelected)
    writer.name("prize_premium")
    stringAdapter.toJson(writer, value_.prizePremium)
    writer.name("prize_premium_num")
    intAdapter.toJson(writer, value_.prizePremiumNum)
    writer.name("prize_expire_time")
    longAdapter.toJson(writer, value_.prizeExpireTime)
    writer.endObject()
  }
}

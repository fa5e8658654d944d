/*
 * Reads and writes ExchangeCashLogModel as a JSON object with ten snake_case keys through Moshi.
 * fromJson records which keys it saw in a bit mask. If all keys were seen it calls the primary
 * constructor. Otherwise it calls the reflectively found, cached default-argument constructor, so
 * missing keys take the declared defaults of 0, 0L or an empty string. toJson emits all ten keys
 * in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UnusedImport")
class ExchangeCashLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeCashLogModel>() {
  /**
   * Each entry's position equals the index selectName returns, the when branch in fromJson that
   * handles it, and the bit 1 shl index that branch clears.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "user_id", "channel", "cash", "timeline", "complete_time", "status", "status_text", "type_text", "channel_text")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "completeTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusText")

  /**
   * Stays null until a decode misses a key, and is reused after that. The volatile write lets
   * other threads see the stored value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ExchangeCashLogModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ExchangeCashLogModel)"

  /**
   * Unknown keys are skipped, and a repeated key overwrites its earlier value. An explicit JSON
   * null for a known key throws instead of falling back to its default.
   */
  override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
    // These are non-null placeholders because newInstance unboxes them into primitive parameters.
    // The callee discards them wherever the mask marks the key absent.
    var id: Int? = 0
    var userId: Int? = 0
    var channel: Int? = 0
    var cash: Int? = 0
    var timeline: Int? = 0
    var completeTime: Long? = 0L
    var status: Int? = 0
    // Stays null when absent. The default-argument constructor then substitutes an empty string,
    // because bit 0x80, 0x100 or 0x200 is still set.
    var statusText: String? = null
    var typeText: String? = null
    var channelText: String? = null
    // A bit still set marks a parameter that was absent and takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id",
              "id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "userId", "user_id", reader)
          // Mask bits follow option order: user_id is index 1, so it clears 0x2.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "channel", "channel", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          cash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "cash", "cash", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "timeline", "timeline", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          completeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "completeTime", "complete_time", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "status", "status", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          statusText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "statusText", "status_text", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          typeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "typeText", "type_text", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          channelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "channelText", "channel_text", reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once bits 0x1 through 0x200 are cleared, mask0 is -1024, and the casts below cannot fail.
    // Example: a body without "timeline" keeps 0x10 set, giving -1008, so the reflective path
    // supplies timeline = 0.
    if (mask0 == -1024) {
      // Every parameter was present.
      return ExchangeCashLogModel(
          id = id as Int ,
          userId = userId as Int ,
          channel = channel as Int ,
          cash = cash as Int ,
          timeline = timeline as Int ,
          completeTime = completeTime as Long ,
          status = status as Int ,
          statusText = statusText as String ,
          typeText = typeText as String ,
          channelText = channelText as String 
      )
    } else {
      // Some parameters were absent: the synthetic constructor fills in their defaults.
      val localConstructor: Constructor<ExchangeCashLogModel> = this.constructorRef
          ?: ExchangeCashLogModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask and null marker fill the two extra parameters in the lookup above. A
      // single Int mask covers all ten parameters.
      return localConstructor.newInstance(
          id,
          userId,
          channel,
          cash,
          timeline,
          completeTime,
          status,
          statusText,
          typeText,
          channelText,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null model throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written with the same spelling as options, so decoding this output clears every bit
    // and takes the direct constructor path.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("channel")
    intAdapter.toJson(writer, value.channel)
    writer.name("cash")
    intAdapter.toJson(writer, value.cash)
    writer.name("timeline")
    intAdapter.toJson(writer, value.timeline)
    writer.name("complete_time")
    longAdapter.toJson(writer, value.completeTime)
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("status_text")
    stringAdapter.toJson(writer, value.statusText)
    writer.name("type_text")
    stringAdapter.toJson(writer, value.typeText)
    writer.name("channel_text")
    stringAdapter.toJson(writer, value.channelText)
    writer.endObject()
  }
}

/*
 * Converts the four-field AdSwitchModel to and from a JSON object with snake_case keys. fromJson
 * accepts keys in any order through the options table and records which fields arrived in a
 * bitmask. It then builds the model directly, or through the Kotlin defaults constructor so that
 * absent keys keep the class defaults. toJson always writes all four keys in a fixed order, and
 * the cached constructor is the only state kept between calls.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdSwitchModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdSwitchModel>() {
  /**
   * Each name's position here is the case number matched in fromJson, so reordering these names
   * means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("before_time", "today_time",
      "real_switch", "today_switch")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "beforeTime")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "realSwitch")

  /**
   * The constructor is looked up once and then reused. It is volatile so a lookup made on one
   * thread is visible to others, and a race only repeats an equivalent lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdSwitchModel>? = null

  override fun fromJson(reader: JsonReader): AdSwitchModel {
    var beforeTime: Long = 0L
    // One bit per defaulted parameter, cleared once its value has been read
    var mask0 = -1
    var todayTime: Long = 0L
    var realSwitch: Boolean = false
    var todaySwitch: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws via Util.unexpectedNull instead of falling back to the
        // default, and a repeated key simply overwrites the earlier value.
        0 -> {
          beforeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beforeTime",
              "before_time", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          todayTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todayTime", "today_time",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          realSwitch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realSwitch",
              "real_switch", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          todaySwitch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("todaySwitch",
              "today_switch", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing all four bits leaves 0xfffffff0. If only before_time and real_switch are present
    // the mask is 0xfffffffa, and bits 1 and 3 tell the defaults constructor to use defaults for
    // todayTime and todaySwitch.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdSwitchModel(
          beforeTime = beforeTime,
          todayTime = todayTime,
          realSwitch = realSwitch,
          todaySwitch = todaySwitch
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AdSwitchModel> = this.constructorRef ?:
          AdSwitchModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the primary constructor order, with the mask and a null marker appended;
      // changing AdSwitchModel's parameters means updating both this call and the type lookup
      // above.
      localConstructor.newInstance(
          beforeTime,
          todayTime,
          realSwitch,
          todaySwitch,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdSwitchModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("before_time")
    longAdapter.toJson(writer, value.beforeTime)
    writer.name("today_time")
    longAdapter.toJson(writer, value.todayTime)
    writer.name("real_switch")
    booleanAdapter.toJson(writer, value.realSwitch)
    writer.name("today_switch")
    booleanAdapter.toJson(writer, value.todaySwitch)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("AdSwitchModel").append(')') }
}

/*
 * Reads and writes ActTabModel JSON with Moshi, mapping "event_type" to actType and the time keys
 * to Long properties. Reading clears one mask bit per recognised key, skips unknown keys and
 * throws on an explicit null. A fully cleared five-bit mask calls the primary constructor. Any
 * missing key routes through the cached reflected default-arguments constructor, which fills
 * defaults for fields whose bits remain set. Writing emits all five keys in order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ActTabModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActTabModel>() {

  /**
   * Indices 0 to 4 here decide the mask bits 1, 2, 4, 8 and 16 used below.
   */
  private val options = JsonReader.Options.of("type", "event_type", "name", "start_time", "end_time")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

  private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "startTime")

  @Volatile
  private var constructorRef: Constructor<ActTabModel>? = null

  override fun fromJson(reader: JsonReader): ActTabModel = try {
    reader.beginObject()
    var type: String? = null
    var actType: String? = null
    var name: String? = null
    // Zero and null are placeholders that the default-arguments constructor ignores for unset
    // bits.
    var startTime: Long? = 0
    var endTime: Long? = 0
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          actType = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("actType", "event_type", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          startTime = longAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          endTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
          mask0 = mask0 and 16.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared; for example, omitting "name" leaves bit 2
    // set, giving 0xffffffe4 and the else branch.
    if (mask0 == 0xffffffe0.toInt()) {
      ActTabModel(
              type = type!!,
              actType = actType!!,
              name = name!!,
              startTime = startTime!!,
              endTime = endTime!!
      )
    } else {
      // The lookup result is stored in the volatile field, so later reads reuse it without
      // reflection.
      val localConstructor: Constructor<ActTabModel> = this.constructorRef ?:
      ActTabModel::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          type,
              actType,
              name,
          startTime,
          endTime,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  } catch (thr: Throwable) {
    throw thr
  }

  override fun toJson(writer: JsonWriter, value: ActTabModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("event_type")
    stringAdapter.toJson(writer, value.actType)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("start_time")
    longAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  /**
   * A capacity of 34 fits the 33-character result.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ActTabModel").append(')')
  }

}

/*
 * Reads and writes ActQuickModel JSON with Moshi, mapping snake_case keys such as "start_time" to
 * the model's properties through shared Int, String and Long adapters. While reading, each
 * recognised key clears its own bit in a mask, unknown keys are skipped and an explicit null
 * throws. After the object ends, a fully cleared mask builds the model directly. Otherwise the
 * cached reflected default-arguments constructor receives the mask, so missing fields keep their
 * declared defaults. Writing always emits all seven keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ActQuickModelJsonAdapter(moshi: Moshi) : JsonAdapter<ActQuickModel>() {

  /**
   * The option order fixes the selectName indices 0 to 6, and so which mask bit each field owns.
   */
  private val options = JsonReader.Options.of("id", "title", "desc", "image", "action", "start_time", "end_time")

  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "startTime")

  @Volatile
  private var constructorRef: Constructor<ActQuickModel>? = null

  override fun fromJson(reader: JsonReader): ActQuickModel = try {
    reader.beginObject()
    // These are placeholders only; when a key is absent its mask bit stays set and the constructor
    // ignores the passed value.
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var image: String? = null
    var action: String? = null
    var startTime: Long? = 0
    var endTime: Long? = 0
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated key overwrites the earlier value, and clearing the bit again changes
          // nothing.
          id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          desc = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("image", "image", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          action = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("action", "action", reader)
          mask0 = mask0 and 16.inv()
        }

        5 -> {
          startTime = longAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
          mask0 = mask0 and 32.inv()
        }

        6 -> {
          endTime =
              longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
          mask0 = mask0 and 64.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with the low seven bits cleared, so all seven keys were present.
    if (mask0 == 0xffffff80.toInt()) {
      ActQuickModel(
          id = id!!,
          title = title!!,
          desc = desc!!,
          image = image!!,
          action = action!!,
          startTime = startTime!!,
          endTime = endTime!!
      )
    } else {
      // For example, only "id" and "title" give mask 0xfffffffc, so bits 2 to 6 make desc, image,
      // action and both times take their defaults.
      val localConstructor: Constructor<ActQuickModel> = this.constructorRef ?:
      ActQuickModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id,
          title,
          desc,
          image,
          action,
          startTime,
          endTime,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  } catch (thr: Throwable) {
    // Any reader or null-value error propagates to the caller unchanged.
    throw thr
  }

  override fun toJson(writer: JsonWriter, value: ActQuickModel?) {
    // A null model is rejected; callers needing nulls must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("start_time")
    longAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ActQuickModel)"

}

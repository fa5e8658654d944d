/*
 * Converts ShelfSyncModel to and from a JSON object with keys save, del and hidden. save and del
 * are nullable int arrays that share one adapter, while hidden is a non-null Int. fromJson clears
 * bit 0, 1 or 2 for each key seen and uses the primary constructor only when all three keys
 * appeared. Otherwise the cached reflective constructor applies the declared defaults for the
 * missing keys.
 */
package com.elritix.data.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class ShelfSyncModelJsonAdapter(moshi: Moshi) : JsonAdapter<ShelfSyncModel>() {

  private val options: JsonReader.Options = JsonReader.Options.of("save", "del", "hidden")

  private val nullableIntArrayAdapter: JsonAdapter<IntArray?> = moshi.adapter(IntArray::class.java,
      emptySet(), "save")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "hidden")

  @Volatile
  private var constructorRef: Constructor<ShelfSyncModel>? = null

  override fun fromJson(reader: JsonReader): ShelfSyncModel {
    var save: IntArray? = null
    var del: IntArray? = null
    var hidden: Int = 0
    reader.beginObject()
    // A cleared bit marks a property that was present in the JSON.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
       -1 -> {
         reader.skipName()
         reader.skipValue()
       }
        0 -> {
          // A JSON null here is kept as null and clears the bit, so it overrides the property's
          // default.
          save = nullableIntArrayAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }
        1 -> {
          del = nullableIntArrayAdapter.fromJson(reader)
          mask = mask and (2.inv())
        }
        2 -> {
          // hidden rejects null with an error naming the property and the key.
          hidden = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hidden", "hidden", reader)
          mask = mask and (4.inv())
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0 to 2 cleared. Example: an object with only save and hidden gives -1 &
    // ~1 & ~4 = -6, so del takes its default through the reflective path.
    return if (mask == -8) {
      ShelfSyncModel(save = save, del = del, hidden = hidden)
    } else {
      // Missing properties take their defaults through the synthetic constructor.
      var localConstructor: Constructor<ShelfSyncModel>?
      localConstructor = constructorRef
      if (localConstructor == null) {
        // Two IntArray types, the int for hidden, then the Int mask and the marker, matching the
        // argument order of newInstance below.
        localConstructor = ShelfSyncModel::class.java.getDeclaredConstructor(
            IntArray::class.java,
            IntArray::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)!!
        this.constructorRef = localConstructor
      }
      localConstructor.newInstance(save, del, hidden, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ShelfSyncModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("save")
    nullableIntArrayAdapter.toJson(writer, value.save)
    writer.name("del")
    nullableIntArrayAdapter.toJson(writer, value.del)
    writer.name("hidden")
    intAdapter.toJson(writer, value.hidden)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ShelfSyncModel)"
  }
}

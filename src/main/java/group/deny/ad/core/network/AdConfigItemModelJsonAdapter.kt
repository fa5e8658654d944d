/*
 * Reads and writes AdConfigItemModel as a JSON object with the keys id, display, refresh_time,
 * ad_id and type. fromJson matches each name against a fixed options table and clears one bit in a
 * mask for every key it sees. It then calls the primary constructor when all five keys were
 * present. Otherwise it reflectively calls the defaults constructor, so absent keys take the class
 * defaults, and that constructor is looked up once and cached. toJson always writes all five keys
 * in the same order.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {
  
  /**
   * Index order here must match the when branches in fromJson: 0 id, 1 display, 2 refresh_time, 3
   * ad_id, 4 type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "display", "refresh_time",
      "ad_id", "type")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "display")
  
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "refreshTime")
  
  /**
   * Cached defaults constructor; volatile so a lookup made by one thread is seen by others, and
   * concurrent first calls only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AdConfigItemModel>? = null
  
  override fun fromJson(reader: JsonReader): AdConfigItemModel {
    // These starting values are only placeholders: a missing key leaves its mask bit set and the
    // constructor then uses the class default, so the 0 for type here ends up as 1.
    var display: Int? = 0
    var refreshTime: Long? = 0L
    var type: Int? = 0
    var id: String? = null
    var adId: String? = null
    // Starts as all ones, and each key found clears its bit, bits 0 to 4 in options order.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws instead of falling back to the default.
          id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          display = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("display", "display",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          refreshTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("refreshTime",
              "refresh_time", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          adId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("adId", "ad_id", reader)
          mask = mask and 8.inv()
        }
        4 -> {
          type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          mask = mask and 16.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, meaning every key appeared; if only id and type
    // arrive, mask is -1 with bits 1 and 16 cleared, which is -18, so the reflective branch runs.
    return if (mask == -32) {
      // All parameters with defaults are set, invoke the constructor directly
      AdConfigItemModel(
          id = id as String,
          display = display!!,
          refreshTime = refreshTime!!,
          adId = adId as String,
          type = type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<AdConfigItemModel> = this.
          constructorRef ?: AdConfigItemModel::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, 
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, 
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          id,
          display,
          refreshTime,
          adId,
          type,
          mask,
          null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("display")
    intAdapter.toJson(writer, value.display)
    writer.name("refresh_time")
    longAdapter.toJson(writer, value.refreshTime)
    writer.name("ad_id")
    stringAdapter.toJson(writer, value.adId)
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.endObject()
  }
  
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AdConfigItemModel").append(')')
    }
}

/*
 * Converts AdsConfigsModel to and from JSON. The map property ads is stored under the key "list"
 * rather than under its own name. fromJson clears one mask bit for each key it reads, skips
 * unknown keys, and throws on explicit nulls. It then chooses the direct constructor or a cached
 * reflective defaults constructor.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AdsConfigsModelJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<AdsConfigsModel>() {
  /**
   * Index 0 is "update_time" and index 1 is "list", and the when branches below match on those
   * numbers.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "list")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "updateTime")

  private val mutableMapOfStringAdConfigModelAdapter:
      JsonAdapter<MutableMap<String, AdConfigModel>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      AdConfigModel::class.java), emptySet(), "ads")

  @Volatile
  private var constructorRef: Constructor<AdsConfigsModel>? = null

  override fun fromJson(reader: JsonReader): AdsConfigsModel {
    var updateTime: Long? = 0L
    var ads: MutableMap<String, AdConfigModel>? = null
    // Starts with all bits set: bit 0 tracks update_time and bit 1 tracks list.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updateTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("updateTime",
              "update_time", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          ads = mutableMapOfStringAdConfigModelAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("ads", "list", reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input that has only "update_time" leaves the mask at 0xfffffffd, so the
    // reflective branch runs and ads gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsConfigsModel(
        updateTime = updateTime!!,
        ads = ads as MutableMap<String, AdConfigModel>
      )
    } else {
      val constructorRef = this.constructorRef ?:
          AdsConfigsModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          MutableMap::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The final null fills the marker parameter slot, and the placeholder values for flagged
      // parameters are discarded.
      constructorRef.newInstance(
        updateTime,
        ads,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsConfigsModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value_.updateTime)
    // Output always uses the key "list" to match the reading side, so the result can be read back.
    writer.name("list")
    mutableMapOfStringAdConfigModelAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AdsConfigsModel").append(')') }
}

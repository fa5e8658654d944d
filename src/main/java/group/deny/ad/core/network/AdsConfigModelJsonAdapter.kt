/*
 * Converts AdsConfigModel to and from JSON objects keyed "update_time" and "ads", passing each
 * value to an adapter taken from the Moshi instance. fromJson accepts keys in any order and
 * records the ones it sees in a bit mask. That mask decides whether to call the plain constructor
 * or a reflective defaults constructor, which is looked up once and then cached.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AdsConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdsConfigModel>() {
  /**
   * selectName returns each key's index here, 0 for "update_time" and 1 for "ads", and the when
   * branches below depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("update_time", "ads")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "updateTime")

  private val listOfAdConfigItemModelAdapter:
      JsonAdapter<List<AdConfigItemModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      AdConfigItemModel::class.java), emptySet(), "ads")

  @Volatile
  private var constructorRef: Constructor<AdsConfigModel>? = null

  override fun fromJson(reader: JsonReader): AdsConfigModel {
    var updateTime: Long? = 0L
    var ads: List<AdConfigItemModel>? = null
    // Every bit starts set, and each key that is read clears its own bit, so a set bit means the
    // parameter should take its declared default.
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
          ads = listOfAdConfigItemModelAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("ads", "ads", reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are present the mask is 0xfffffffc. If "ads" is missing it stays 0xfffffffe
    // and the defaults path runs.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsConfigModel(
        updateTime = updateTime!!,
        ads = ads as List<AdConfigItemModel>
      )
    } else {
      // The defaults constructor uses the mask to replace flagged parameters with their defaults,
      // so the placeholder 0L or null is never used. If two threads race here, the only effect is
      // a repeated lookup.
      val constructorRef = this.constructorRef ?:
          AdsConfigModel::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      constructorRef.newInstance(
        updateTime,
        ads,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsConfigModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("update_time")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("ads")
    listOfAdConfigItemModelAdapter.toJson(writer, value_.ads)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AdsConfigModel").append(')') }
}

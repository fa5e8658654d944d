/*
 * Converts AdsRewardModel to and from a JSON object with a single "reward" integer. Unknown keys
 * are skipped. When "reward" is absent, construction goes through a cached reflective defaults
 * constructor that supplies the default value.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class AdsRewardModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AdsRewardModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reward")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "reward")

  @Volatile
  private var constructorRef: Constructor<AdsRewardModel>? = null

  override fun fromJson(reader: JsonReader): AdsRewardModel {
    var reward: Int? = 0
    // Only bit 0 is used. It is cleared when "reward" is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for "reward" throws rather than falling back to the default of zero.
          reward = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("reward", "reward",
              reader)
          mask0 = mask0 and (1.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of 0xfffffffe means "reward" was read. Otherwise it stays at -1 and the defaults
    // constructor applies the declared default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsRewardModel(
        reward = reward!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef = this.constructorRef ?:
          AdsRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The placeholder 0 in reward is ignored because bit 0 of the mask is still set.
      constructorRef.newInstance(
        reward,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AdsRewardModel?) {
    // Null values are rejected here. Callers that need to write null must wrap this adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward")
    intAdapter.toJson(writer, value_.reward)
    writer.endObject()
  }

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("AdsRewardModel").append(')') }
}

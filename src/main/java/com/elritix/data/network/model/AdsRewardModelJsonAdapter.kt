/*
 * Reads and writes AdsRewardModel as a JSON object with one integer key, reward. When reward is
 * absent the mask keeps every bit set and the defaults constructor supplies the class default;
 * otherwise the constructor is called directly.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdsRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdsRewardModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("reward")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "reward")

  /**
   * Cached across calls; volatile so the lookup is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<AdsRewardModel>? = null

  override fun fromJson(reader: JsonReader): AdsRewardModel {
    var reward: Int = 0
    // One bit per defaulted parameter, cleared once its value has been read
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws instead of giving the default.
          reward = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reward", "reward", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading reward clears only bit 0, giving 0xfffffffe; an object with no reward key leaves the
    // mask at -1.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      AdsRewardModel(
          reward = reward
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<AdsRewardModel> = this.constructorRef ?:
          AdsRewardModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The constructor takes the int value, the mask and a null marker, matching the types looked
      // up just above.
      localConstructor.newInstance(
          reward,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AdsRewardModel?) {
    // A null value throws here, so nullable values need a nullSafe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reward")
    intAdapter.toJson(writer, value.reward)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AdsRewardModel").append(')') }
}

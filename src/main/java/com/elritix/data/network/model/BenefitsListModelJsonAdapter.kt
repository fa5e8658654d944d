/*
 * Converts between JSON objects and BenefitsListModel for Moshi, using seventeen snake_case keys.
 * fromJson matches each name against the options table and decodes the value with one of two
 * shared delegate adapters. For every key it sees, it clears one bit in a mask. When every key was
 * present, it calls the constructor directly. Otherwise it finds Kotlin's synthetic defaults
 * constructor by reflection, caches it in constructorRef, and passes the mask so absent parameters
 * take their declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] implementation for [BenefitsListModel] that follows the Moshi serialization rules
 * to read `BenefitsListModel` from and write it to JSON.
 *
 * The written JSON objects contain all constructor arguments.
 * Unknown JSON object at deserialization are ignored.
 */
public class BenefitsListModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BenefitsListModel>() {
  /**
   * The position of each name here is the index selectName returns, the matching when case in
   * fromJson, and the bit cleared in mask0, so reordering one without the others sends values to
   * the wrong parameters.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "unit", 
      "reward_value", 
      "status_code", 
      "task_name", 
      "desc", 
      "icon", 
      "max", 
      "progress", 
      "progress_unit", 
      "action_name", 
      "action", 
      "ad_type", 
      "ad_id", 
      "url", 
      "deep_link", 
      "task_type", 
  )

  /**
   * Shared by the six Int fields for both reading and writing, requested for the primitive int
   * type with no qualifier annotations.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!,
      emptySet(), "id")

  /**
   * Shared by the eleven String fields, and fromJson treats a null result from it as an error for
   * every one of them.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "unit")

  @Volatile
  private var constructorRef: Constructor<BenefitsListModel>? = null

  /**
   * Reads one JSON object whose keys may come in any order; a repeated key overwrites the earlier
   * value.
   */
  public override fun fromJson(reader: JsonReader): BenefitsListModel? {
    var id: Int? = 0
    var unit: String? = null
    var rewardValue: Int? = 0
    var statusCode: String? = null
    var taskName: String? = null
    var desc: String? = null
    var icon: String? = null
    var max: Int? = 0
    var progress: Int? = 0
    var progressUnit: String? = null
    var actionName: String? = null
    var action: String? = null
    var adType: Int? = 0
    var adId: String? = null
    var url: String? = null
    var deepLink: String? = null
    var taskType: Int? = 0
    // All 32 bits start set, and each key read clears bit n, where n is its options index, so bits
    // 0 to 16 record which of the seventeen parameters were supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index into options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The whole value of an unknown key is discarded, including any nested object or array,
          // so extra fields do not fail parsing.
          reader.skipValue()
        }
        0 -> {
            // A JSON null for this non-null field raises a JsonDataException that names both the
            // Kotlin property and the JSON key, instead of storing null.
            id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            // 0xFFFFFFFE has only bit 0 clear, so this marks id as supplied, and each later case
            // clears the next bit up.
            mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
            unit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit",
                reader)
            mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
            rewardValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rewardValue",
                "reward_value", reader)
            mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
            statusCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
                "status_code", reader)
            mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
            taskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskName",
                "task_name", reader)
            mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
            desc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desc", "desc",
                reader)
            mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
            icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon",
                reader)
            mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
            max = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("max", "max", reader)
            mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
            progress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progress",
                "progress", reader)
            mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
        9 -> {
            progressUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("progressUnit",
                "progress_unit", reader)
            mask0 = mask0 and 0xFFFFFDFF.toInt()
        }
        10 -> {
            actionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionName",
                "action_name", reader)
            mask0 = mask0 and 0xFFFFFBFF.toInt()
        }
        11 -> {
            action = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
                reader)
            mask0 = mask0 and 0xFFFFF7FF.toInt()
        }
        12 -> {
            adType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adType", "ad_type",
                reader)
            mask0 = mask0 and 0xFFFFEFFF.toInt()
        }
        13 -> {
            adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adId", "ad_id",
                reader)
            mask0 = mask0 and 0xFFFFDFFF.toInt()
        }
        14 -> {
            url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
            mask0 = mask0 and 0xFFFFBFFF.toInt()
        }
        15 -> {
            deepLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deepLink",
                "deep_link", reader)
            mask0 = mask0 and 0xFFFF7FFF.toInt()
        }
        16 -> {
            taskType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskType",
                "task_type", reader)
            // taskType clears bit 16, the last of the seventeen, while bits 17 to 31 are never
            // touched and stay set.
            mask0 = mask0 and 0xFFFEFFFF.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFE0000 is the mask with bits 0 to 16 cleared, reached only when every key appeared, and
    // the !! calls cannot fail because a null value would already have thrown. For example, input
    // with only id and unit leaves 0xFFFFFFFC, so the reflective call runs, and there the
    // still-set bits 2 to 16 make Kotlin's synthetic constructor use each of those parameters'
    // declared defaults.
    if (mask0 == 0xFFFE0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BenefitsListModel(
          id = id!!,
          unit = unit!!,
          rewardValue = rewardValue!!,
          statusCode = statusCode!!,
          taskName = taskName!!,
          desc = desc!!,
          icon = icon!!,
          max = max!!,
          progress = progress!!,
          progressUnit = progressUnit!!,
          actionName = actionName!!,
          action = action!!,
          adType = adType!!,
          adId = adId!!,
          url = url!!,
          deepLink = deepLink!!,
          taskType = taskType!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    return (this.constructorRef ?:
        BenefitsListModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!,
        String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
        Int::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType!!, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        .newInstance(
        id,
        unit,
        rewardValue,
        statusCode,
        taskName,
        desc,
        icon,
        max,
        progress,
        progressUnit,
        actionName,
        action,
        adType,
        adId,
        url,
        deepLink,
        taskType,
        mask0,
        null
    )
  }

  /**
   * Each call writes all seventeen keys in options order, using the same two delegate adapters as
   * fromJson.
   */
  public override fun toJson(writer: JsonWriter, value: BenefitsListModel?): Unit {
    if (value == null) {
      // A null model is rejected here, so callers that must write null need the nullSafe()
      // wrapper, which handles null before this method runs.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("unit")
    stringAdapter.toJson(writer, value.unit)
    writer.name("reward_value")
    intAdapter.toJson(writer, value.rewardValue)
    writer.name("status_code")
    stringAdapter.toJson(writer, value.statusCode)
    writer.name("task_name")
    stringAdapter.toJson(writer, value.taskName)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("max")
    intAdapter.toJson(writer, value.max)
    writer.name("progress")
    intAdapter.toJson(writer, value.progress)
    writer.name("progress_unit")
    stringAdapter.toJson(writer, value.progressUnit)
    writer.name("action_name")
    stringAdapter.toJson(writer, value.actionName)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("ad_type")
    intAdapter.toJson(writer, value.adType)
    writer.name("ad_id")
    stringAdapter.toJson(writer, value.adId)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("deep_link")
    stringAdapter.toJson(writer, value.deepLink)
    writer.name("task_type")
    intAdapter.toJson(writer, value.taskType)
    writer.endObject()
  }

  /**
   * Returns GeneratedJsonAdapter(BenefitsListModel), and the 43 only sizes the builder's initial
   * buffer.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("BenefitsListModel").append(')') }
}

/*
 * Converts between JSON and BenefitsModel for Moshi, using one list adapter for both benefit lists
 * and a nullable adapter for the banner. fromJson clears a mask bit for each key it sees. When all
 * three keys were present, it calls the constructor directly. Otherwise it uses the reflective
 * defaults constructor, so omitted keys fall back to empty lists and a null banner.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] implementation for [BenefitsModel] that follows the Moshi serialization rules
 * to read `BenefitsModel` from and write it to JSON.
 *
 * The written JSON objects contain all constructor arguments.
 * Unknown JSON object at deserialization are ignored.
 */
public class BenefitsModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BenefitsModel>() {
  /**
   * The index order here matches the when cases and mask bits 0, 1 and 2 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("welfare_list",
      "once_welfare_list",
      "banner")

  /**
   * One instance serves both welfare_list and once_welfare_list, for both reading and writing.
   */
  private val listOfBenefitsListModelAdapter: JsonAdapter<List<BenefitsListModel>> =
      moshi.adapter<List<BenefitsListModel>>(Types.newParameterizedType(List::class.java,
      BenefitsListModel::class.java), emptySet(), "welfareList")

  private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
      moshi.adapter<LinkBannerModel?>(LinkBannerModel::class.java, emptySet(), "banner")

  @Volatile
  private var constructorRef: Constructor<BenefitsModel>? = null

  public override fun fromJson(reader: JsonReader): BenefitsModel? {
    var welfareList: List<BenefitsListModel>? = null
    var onceList: List<BenefitsListModel>? = null
    var banner: LinkBannerModel? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            // A JSON null list is an error here, unlike a missing key, which leaves the empty-list
            // default.
            welfareList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("welfareList",
                "welfare_list", reader)
            mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
            onceList = listOfBenefitsListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("onceList",
                "once_welfare_list", reader)
            mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
            // There is no null check, so an explicit null banner still clears bit 2 and yields
            // null, the same result as the default.
            banner = nullableLinkBannerModelAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has bits 0 to 2 cleared. For example, JSON with only welfare_list gives
    // 0xFFFFFFFE, so the reflective path runs and onceList becomes an empty list and banner null.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BenefitsModel(
          welfareList = welfareList!!,
          onceList = onceList!!,
          banner = banner
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    return (this.constructorRef ?:
        BenefitsModel::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        LinkBannerModel::class.java, Int::class.javaPrimitiveType!!,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it })
        .newInstance(
        welfareList,
        onceList,
        banner,
        mask0,
        null
    )
  }

  /**
   * Writes the three keys in a fixed order, and a null banner goes through the nullable adapter,
   * so whether its key appears depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: BenefitsModel?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("welfare_list")
    listOfBenefitsListModelAdapter.toJson(writer, value.welfareList)
    writer.name("once_welfare_list")
    listOfBenefitsListModelAdapter.toJson(writer, value.onceList)
    writer.name("banner")
    nullableLinkBannerModelAdapter.toJson(writer, value.banner)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("BenefitsModel").append(')') }
}

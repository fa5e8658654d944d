/*
 * Reads and writes PurchaseWithBannerModel JSON with Moshi. The "data" array goes through a
 * list-of-PurchaseProductModel adapter and "banner" through the LinkBannerModel adapter. fromJson
 * records in a bitmask which of the two keys appeared. It calls the constructor directly when both
 * did and otherwise calls the reflective defaults constructor, so a missing key takes the model's
 * default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as MoshiUtil

import java.io.IOException
import java.lang.reflect.Constructor

internal class PurchaseWithBannerModelJsonAdapter(moshi: Moshi) :
        JsonAdapter<PurchaseWithBannerModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "banner")

  /**
   * Built from a parameterized List type, so that each array entry is decoded as a
   * PurchaseProductModel.
   */
  private val listOfPurchaseProductModelAdapter:
      JsonAdapter<List<PurchaseProductModel>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PurchaseProductModel::class.java), emptySet(), "data")

  /**
   * The result of this adapter is never checked for null, unlike the data adapter, whose null
   * result throws.
   */
  private val nullableLinkBannerModelAdapter: JsonAdapter<LinkBannerModel?> =
      moshi.adapter(LinkBannerModel::class.java, emptySet(), "banner")

  @Volatile
  private var constructorRef: Constructor<PurchaseWithBannerModel>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseWithBannerModel)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PurchaseWithBannerModel? {
    var data: List<PurchaseProductModel>? = null
    var banner: LinkBannerModel? = null
    // Bit 0x1 tracks data and 0x2 tracks banner. With both keys present, mask0 ends at -1 with
    // both bits cleared, which is -4.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = listOfPurchaseProductModelAdapter.fromJson(reader)
              ?: throw MoshiUtil.unexpectedNull("data_", "data", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          banner = nullableLinkBannerModelAdapter.fromJson(reader)
          // The bit is cleared even when the value is null, so an explicit null banner counts as
          // present and is passed through instead of being replaced by the default.
          mask0 = mask0 and 0x2.inv()
        }
        else -> continue
      }
    }
    reader.endObject()
    // Both fields were read: call the primary constructor, otherwise the defaults constructor with the mask
    return if (mask0 == -4) {
      PurchaseWithBannerModel(
          data = data as List<PurchaseProductModel>, banner = banner)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PurchaseWithBannerModel> = this.constructorRef ?: PurchaseWithBannerModel::class.java.getDeclaredConstructor(List::class.java,
          LinkBannerModel::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      localConstructor.newInstance(
          data,
          banner,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: PurchaseWithBannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    listOfPurchaseProductModelAdapter.toJson(writer, value_.data)
    writer.name("banner")
    nullableLinkBannerModelAdapter.toJson(writer, value_.banner)
    writer.endObject()
  }
}

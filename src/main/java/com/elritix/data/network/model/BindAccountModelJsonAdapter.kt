package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] implementation for [BindAccountModel] that follows the Moshi serialization rules
 * to read `BindAccountModel` from and write it to JSON.
 *
 * The written JSON object contains the `accounts` property.
 * Unknown JSON object at deserialization are ignored.
 */
public class BindAccountModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BindAccountModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accounts")

  private val listOfAccountListModelAdapter: JsonAdapter<List<AccountListModel>> =
      moshi.adapter<List<AccountListModel>>(Types.newParameterizedType(List::class.java,
      AccountListModel::class.java), emptySet(), "accounts")

  @Volatile
  private var constructorRef: Constructor<BindAccountModel>? = null

  public override fun fromJson(reader: JsonReader): BindAccountModel? {
    var accounts: List<AccountListModel>? = null
    // Only bit 0 matters. It stays set until "accounts" is read.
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
            // A JSON null here throws instead of falling back to the empty list.
            accounts = listOfAccountListModelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accounts",
                "accounts", reader)
            mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means "accounts" was read. Otherwise mask0 stays -1, and the defaults constructor
    // substitutes emptyList(). The trailing null fills the DefaultConstructorMarker slot.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BindAccountModel(
          accounts = accounts!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    return (this.constructorRef ?:
        BindAccountModel::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it })
        .newInstance(
        accounts,
        mask0,
        null
    )
  }

  /**
   * A null value always throws. Callers that need null support must wrap this adapter with
   * nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: BindAccountModel?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accounts")
    listOfAccountListModelAdapter.toJson(writer, value.accounts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("BindAccountModel").append(')') }
}

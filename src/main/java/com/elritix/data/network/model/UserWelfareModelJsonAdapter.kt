/*
 * Reads and writes UserWelfareModel JSON and hands each list element to the adapter Moshi supplies
 * for UserWelfareDetailModel. fromJson tracks the two keys in the low two bits of mask0. With both
 * keys present it calls the constructor directly; otherwise it calls the cached synthetic defaults
 * constructor, so missing keys get an empty list or 0. toJson always writes list and total.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class UserWelfareModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserWelfareModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "total")

  /**
   * Moshi resolves this parameterized List type to a collection adapter that reads each element
   * with the detail model's adapter.
   */
  private val listOfUserWelfareDetailModelAdapter: JsonAdapter<List<UserWelfareDetailModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UserWelfareDetailModel::class.java), emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  @Volatile
  private var constructorRef: Constructor<UserWelfareModel>? = null

  public override fun fromJson(reader: JsonReader): UserWelfareModel? {
    var mask0 = -1
    var list: List<UserWelfareDetailModel>? = null
    var total: Int? = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          list = listOfUserWelfareDetailModelAdapter.fromJson(reader)
          if (list == null) {
            throw MoshiUtil.unexpectedNull("list", "list", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          total = intAdapter.fromJson(reader)
          if (total == null) {
            throw MoshiUtil.unexpectedNull("total", "total", reader)
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: JSON with only list leaves bit 1 set,
    // so mask0 is 0xfffffffe and total falls back to 0.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserWelfareModel(
          list = list!!,
          total = total!!
      )
    } else {
      // Lazily compute the constructor the first time we encounter an illegal value.
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<UserWelfareModel> = this.constructorRef ?:
          UserWelfareModel::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The signature is list, total, the mask Int and the marker, which matches the synthetic
          // defaults constructor.
          this.constructorRef = it
      }
      return localConstructor.newInstance(
          list,
          total,
          mask0,
          null
      )
    }
  }

  /**
   * Throws on a null value; both keys are written even when they hold their defaults.
   */
  public override fun toJson(writer: JsonWriter, value: UserWelfareModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfUserWelfareDetailModelAdapter.toJson(writer, value.list)
    writer.name("total")
    intAdapter.toJson(writer, value.total)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UserWelfareModel").append(')') }
}

/*
 * Reads and writes Recommend2Model as JSON through Moshi and hands the book list to a list adapter
 * built for RecommendBookModel. fromJson tracks in a bitmask which of the five keys appeared,
 * throws on explicit nulls and ignores unknown keys. If all five appeared it uses the plain
 * constructor; otherwise it uses a cached reflective constructor that fills absent fields with
 * their defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class Recommend2ModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Recommend2Model>() {
  /**
   * The index order of these names drives the when branches: name 0, data 1, type 2, limit_time 3,
   * pos_id 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "data", "type",
      "limit_time", "pos_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val listOfRecommendBookModelAdapter: JsonAdapter<List<RecommendBookModel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RecommendBookModel::class.java),
      emptySet(), "data")

  /**
   * Shared by the type and pos_id fields, since both are Int.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "limitTime")

  @Volatile
  private var constructorRef: Constructor<Recommend2Model>? = null

  override fun fromJson(reader: JsonReader): Recommend2Model? {
    var name: String? = null
    var data_: List<RecommendBookModel>? = null
    // Primitive slots start at zero and reference slots start null; either way the mask, not these
    // values, decides what the constructor keeps.
    var type: Int? = 0
    var limitTime: Long? = 0L
    var postId: Int? = 0
    // Bit n is cleared when the key with index n is read.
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
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          data_ = listOfRecommendBookModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("data_",
              "data", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("type", "type", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          limitTime = longAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("limitTime", "limit_time",
              reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          postId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("postId", "pos_id", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
      }
    }
    reader.endObject()
    // -32 is -1 with the low five bits cleared, so all keys arrived. With only name and data
    // present the mask is -4, which leaves bits 2 to 4 set, so type, limitTime and postId take
    // their defaults.
    return if (mask0 == -32) {
      Recommend2Model(
        name = name!!,
        data = data_!!,
        type = type!!,
        limitTime = limitTime!!,
        postId = postId!!
      )
    } else {
      // The parameter list mirrors the five properties, then the int mask and the marker type; the
      // lookup runs once and is kept in the volatile field.
      val localConstructor: Constructor<Recommend2Model> = this.constructorRef ?:
          Recommend2Model::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          name,
          data_,
          type,
          limitTime,
          postId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property under its JSON key in declaration order, so the output always holds all
   * five keys.
   */
  override fun toJson(writer: JsonWriter, value_: Recommend2Model?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("data")
    listOfRecommendBookModelAdapter.toJson(writer, value_.data)
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("limit_time")
    longAdapter.toJson(writer, value_.limitTime)
    writer.name("pos_id")
    intAdapter.toJson(writer, value_.postId)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(Recommend2Model)"
}

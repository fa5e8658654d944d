/*
 * Maps RecommendBookModel to and from JSON with Moshi under snake_case keys such as book_id and
 * total_pv. One string adapter serves four fields and a nullable adapter handles the cover.
 * fromJson marks each key it sees in a bitmask, skips unknown keys and throws on explicit nulls
 * except for book_cover. With all six keys it uses the plain constructor; otherwise it uses a
 * cached reflective constructor that applies defaults for the missing ones.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class RecommendBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecommendBookModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "book_name",
      "book_intro", "read_book_text", "book_cover", "total_pv")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * The nullable type lets book_cover be JSON null without throwing, unlike the other fields.
   */
  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  @Volatile
  private var constructorRef: Constructor<RecommendBookModel>? = null

  override fun fromJson(reader: JsonReader): RecommendBookModel? {
    var id: Int? = 0
    var name: String? = null
    var intro: String? = null
    var readBookText: String? = null
    var cover: ImageModel? = null
    var totalPv: String? = null
    // The low six bits, one per key in options order, start set to mean absent.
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
          id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "book_intro", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          readBookText = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("readBookText",
              "read_book_text", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          // An explicit null is stored as-is and still clears bit 4, so the constructor keeps null
          // rather than a default.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv", "total_pv",
              reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with bits 0 to 5 cleared. If only total_pv is missing the mask is -32 with bit 5
    // still set, so totalPv becomes "0".
    return if (mask0 == -64) {
      RecommendBookModel(
        id = id!!,
        name = name!!,
        intro = intro!!,
        readBookText = readBookText!!,
        cover = cover,
        totalPv = totalPv!!
      )
    } else {
      // The parameter list mirrors the six properties plus the mask and marker; it is found once,
      // then reused from the volatile field.
      val localConstructor: Constructor<RecommendBookModel> = this.constructorRef ?:
          RecommendBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, ImageModel::class.java,
          String::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).
              also {
              this.constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          intro,
          readBookText,
          cover,
          totalPv,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the six keys in declaration order; the cover, possibly null, goes to the nullable
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: RecommendBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("read_book_text")
    stringAdapter.toJson(writer, value_.readBookText)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value_.totalPv)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(RecommendBookModel)"
}

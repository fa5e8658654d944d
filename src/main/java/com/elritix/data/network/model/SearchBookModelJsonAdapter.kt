/*
 * Reads and writes SearchBookModel for Moshi. fromJson walks the object once and matches each key
 * against a fixed options table. It stores each decoded value in a local and clears one bit of a
 * mask for each key seen. After the object closes, the mask decides between calling the primary
 * constructor directly and calling Kotlin's synthetic default-argument constructor through a
 * cached reflective handle. toJson writes all fifteen keys in the same order as the options table,
 * and one Int, String and Float adapter each serve every property of that type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class SearchBookModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchBookModel>() {
  /**
   * Order matters here: selectName returns the index of the matched key in this list. That index
   * is also the branch number in fromJson and the bit position in mask0, so index n clears bit 1
   * shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("book_id", "section_id",
      "book_name", "author_name", "book_label", "book_intro", "book_words", "book_status",
      "book_tags", "book_addon_icon", "class_name", "subclass_name", "book_cover", "book_score",
      "total_pv")

  /**
   * The same instance decodes and encodes book_id, section_id, book_words and book_status.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "cover")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "bookScore")

  @Volatile
  private var constructorRef: Constructor<SearchBookModel>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SearchBookModel").append(')') }

  override fun fromJson(reader: JsonReader): SearchBookModel {
    // Int and Float locals start at 0 rather than null because the reflective path passes them to
    // primitive parameters, and Constructor.newInstance rejects null for a primitive. When the
    // mask bit says to use the default, the constructor ignores this placeholder.
    var id: Int? = 0
    var sectionId: Int? = 0
    var name: String? = null
    var authorName: String? = null
    var label: String? = null
    var intro: String? = null
    var wordCount: Int? = 0
    var status: Int? = 0
    var tags: String? = null
    var bookTag: String? = null
    var className: String? = null
    var subclassName: String? = null
    var cover: ImageModel? = null
    var bookScore: Float? = 0f
    var totalPv: String? = null
    // With all 32 bits set, every property counts as missing. Each recognised key clears its bit,
    // so after the loop any bit still set in the low 15 marks a property the constructor must
    // default.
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
          // An explicit JSON null for a non-null property throws a JsonDataException naming both
          // the property and the key. A repeated key overwrites the earlier value, and its bit is
          // already cleared.
          id = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "book_id", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          sectionId = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sectionId",
              "section_id", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "book_name",
              reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("authorName",
              "author_name", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          label = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("label", "book_label",
              reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          intro = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("intro", "book_intro",
              reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          wordCount = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("wordCount",
              "book_words", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          status = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("status", "book_status",
              reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          tags = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("tags", "book_tags",
              reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          bookTag = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookTag",
              "book_addon_icon", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          className = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("className",
              "class_name", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          subclassName = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subclassName",
              "subclass_name", reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // book_cover is the only key accepted as null, because cover is nullable. A null still
          // clears bit 0x1000, so the explicit null is passed to the constructor as given.
          cover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          bookScore = floatAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("bookScore",
              "book_score", reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          totalPv = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("totalPv",
              "total_pv", reader)
          mask0 = mask0 and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // -32768 is -1 with the low 15 bits cleared, meaning all fifteen keys were present. Every
    // local has been assigned a checked non-null value, so the casts below hold.
    if (mask0 == -32768) {
      return SearchBookModel(
        bookId = id!!,
        sectionId = sectionId!!,
        name = name as String,
        authorName = authorName as String,
        label = label as String,
        intro = intro as String,
        wordCount = wordCount!!,
        status = status!!,
        tags = tags as String,
        bookTag = bookTag as String,
        className = className as String,
        subclassName = subclassName as String,
        cover = cover,
        bookScore = bookScore!!,
        totalPv = totalPv as String
      )
    } else {
      // Some key was absent. For example, JSON with only book_id and book_name ends with mask0 =
      // -1 and not 0x1 and not 0x4 = -6. The synthetic constructor takes the fifteen values plus
      // the mask and a marker, and it substitutes the declared default for every property whose
      // bit is still set.
      val localConstructor: Constructor<SearchBookModel> = this.constructorRef ?:
          SearchBookModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          ImageModel::class.java, Float::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The trailing null fills the DefaultConstructorMarker parameter. The argument order must
      // match the parameter types listed in the lookup above.
      return localConstructor.newInstance(
          id,
          sectionId,
          name,
          authorName,
          label,
          intro,
          wordCount,
          status,
          tags,
          bookTag,
          className,
          subclassName,
          cover,
          bookScore,
          totalPv,
          mask0,
          null
      )
    }
  }

  /**
   * A null model is rejected here; wrapping this adapter with nullSafe deals with null before this
   * method is reached.
   */
  override fun toJson(writer: JsonWriter, value_: SearchBookModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on every call, including ones equal to their defaults, in the same
    // key order as options.
    writer.beginObject()
    writer.name("book_id")
    intAdapter.toJson(writer, value_.bookId)
    writer.name("section_id")
    intAdapter.toJson(writer, value_.sectionId)
    writer.name("book_name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("author_name")
    stringAdapter.toJson(writer, value_.authorName)
    writer.name("book_label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("book_intro")
    stringAdapter.toJson(writer, value_.intro)
    writer.name("book_words")
    intAdapter.toJson(writer, value_.wordCount)
    writer.name("book_status")
    intAdapter.toJson(writer, value_.status)
    writer.name("book_tags")
    stringAdapter.toJson(writer, value_.tags)
    writer.name("book_addon_icon")
    stringAdapter.toJson(writer, value_.bookTag)
    writer.name("class_name")
    stringAdapter.toJson(writer, value_.className)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value_.subclassName)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value_.cover)
    writer.name("book_score")
    floatAdapter.toJson(writer, value_.bookScore)
    writer.name("total_pv")
    stringAdapter.toJson(writer, value_.totalPv)
    writer.endObject()
  }
}

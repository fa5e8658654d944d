/*
 * Converts between JSON objects and SelectedModel, mapping fourteen snake_case keys to properties.
 * fromJson reads the keys into locals and records the keys it has seen in a bitmask. When every
 * key was read, it calls the constructor directly. Otherwise it uses a cached reflective
 * constructor that takes the mask and fills in defaults for the missing parameters. Unknown keys
 * are skipped, and JSON null is rejected for every key except book_cover.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.elritix.common.network.model.ImageModel

import java.lang.reflect.Constructor

class SelectedModelJsonAdapter(moshi: Moshi) : JsonAdapter<SelectedModel>() {
  /**
   * Each option's index matches a when branch in fromJson and a mask bit: index n clears bit 1 shl
   * n. Reordering these names means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "book_id", "desc",
      "title", "section_type", "cover", "width", "height", "subclass_name", "ad_type", "ad_link",
      "read_num", "like", "book_cover")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "sectionType")

  private val nullableImageModelAdapter: JsonAdapter<ImageModel?> =
      moshi.adapter(ImageModel::class.java, emptySet(), "bookCover")

  @Volatile
  private var constructorRef: Constructor<SelectedModel>? = null

  override fun fromJson(reader: JsonReader): SelectedModel {
    // mask0 starts with all bits set. Each key that is read clears its bit, so any bit still set
    // at the end marks a parameter that needs its default.
    var result: SelectedModel?
    var mask0 = -1
    var type: String? = null
    var bookId: String? = null
    var desc: String? = null
    var title: String? = null
    // The Int locals start at 0 rather than null because they are passed to the reflective
    // constructor even when their key is absent. A null cannot fill a primitive int parameter, and
    // the set mask bit makes the constructor ignore this 0.
    var sectionType: Int? = 0
    var cover: String? = null
    var width: Int? = 0
    var height: Int? = 0
    var subclassName: String? = null
    var adType: String? = null
    var adLink: String? = null
    var readNum: Int? = 0
    var like: Int? = 0
    var bookCover: ImageModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. Both the name and
      // the value of an unknown key are skipped so the reader stays aligned.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue
        }
        0 -> {
          // An explicit null throws Util.unexpectedNull, naming both the property and the JSON
          // key. A repeated key overwrites the earlier value.
          type = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 1.inv()
          continue
        }
        1 -> {
          bookId = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("bookId", "book_id", reader)
          mask0 = mask0 and 2.inv()
          continue
        }
        2 -> {
          desc = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("desc", "desc", reader)
          mask0 = mask0 and 4.inv()
          continue
        }
        3 -> {
          title = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("title", "title", reader)
          mask0 = mask0 and 8.inv()
          continue
        }
        4 -> {
          sectionType = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("sectionType", "section_type", reader)
          mask0 = mask0 and 16.inv()
          continue
        }
        5 -> {
          cover = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("cover", "cover", reader)
          mask0 = mask0 and 32.inv()
          continue
        }
        6 -> {
          width = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and 64.inv()
          continue
        }
        7 -> {
          height = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("height", "height", reader)
          mask0 = mask0 and 128.inv()
          continue
        }
        8 -> {
          subclassName = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("subclassName", "subclass_name", reader)
          mask0 = mask0 and 256.inv()
          continue
        }
        9 -> {
          adType = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("adType", "ad_type", reader)
          mask0 = mask0 and 512.inv()
          continue
        }
        10 -> {
          adLink = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("adLink", "ad_link", reader)
          mask0 = mask0 and 1024.inv()
          continue
        }
        11 -> {
          readNum = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("readNum", "read_num", reader)
          mask0 = mask0 and 2048.inv()
          continue
        }
        12 -> {
          like = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("like", "like", reader)
          mask0 = mask0 and 4096.inv()
          continue
        }
        13 -> {
          // book_cover is the only key that accepts JSON null. Reading a null still clears its
          // bit, so null is passed instead of the default.
          bookCover = nullableImageModelAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
          continue
        }
      }
    }
    reader.endObject()
    // 0xffffc000 has bits 0 to 13 cleared, meaning all fourteen keys were read. For example, a
    // body with only type and title leaves mask0 at 0xfffffff6, so the else branch runs and the
    // other twelve parameters take defaults.
    if (mask0 == 0xffffc000.toInt()) {
      result = SelectedModel(
          type = type as String,
          bookId = bookId as String,
          desc = desc as String,
          title = title as String,
          sectionType = sectionType as Int,
          cover = cover as String,
          width = width as Int,
          height = height as Int,
          subclassName = subclassName as String,
          adType = adType as String,
          adLink = adLink as String,
          readNum = readNum as Int,
          like = like as Int,
          bookCover = bookCover
      )
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The signature lists the fourteen property types, then an int mask and the marker type,
        // matching the constructor Kotlin emits for default arguments. javaPrimitiveType makes
        // each Int slot match int rather than Integer.
        localConstructor = SelectedModel::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, ImageModel::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // mask0 is passed unchanged so that its set bits select the defaults, and the trailing null
      // fills the marker slot.
      result = localConstructor!!.newInstance(
          type, 
          bookId, 
          desc, 
          title, 
          sectionType, 
          cover, 
          width, 
          height, 
          subclassName, 
          adType, 
          adLink, 
          readNum, 
          like, 
          bookCover, 
          mask0, 
          null 
      )
    }
    return result!!
  }

  override fun toJson(writer: JsonWriter, value: SelectedModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, in options order, whichever keys the input had.
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("book_id")
    stringAdapter.toJson(writer, value.bookId)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("section_type")
    intAdapter.toJson(writer, value.sectionType)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.name("subclass_name")
    stringAdapter.toJson(writer, value.subclassName)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value.adType)
    writer.name("ad_link")
    stringAdapter.toJson(writer, value.adLink)
    writer.name("read_num")
    intAdapter.toJson(writer, value.readNum)
    writer.name("like")
    intAdapter.toJson(writer, value.like)
    writer.name("book_cover")
    nullableImageModelAdapter.toJson(writer, value.bookCover)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SelectedModel").append(')') }
}

/*
 * Converts AuthorModel to and from JSON. fromJson walks the object and matches each key against
 * options by index. It parses the value with the shared string or int adapter and clears that
 * key's bit in a mask. When all five keys appear, it calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic default-arguments constructor, found through reflection
 * and cached in constructorRef, so missing fields take their declared defaults.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AuthorModel>() {
  /**
   * The order here fixes the indexes selectName returns, which the when branches and the mask bits
   * follow: bit i for index i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author_avatar",
      "author_name", "user_id", "fans_number", "author_home_link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "authorAvatar")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "userId")

  /**
   * Volatile so a constructor cached by one thread is seen by others. If two threads race, both
   * only repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AuthorModel>? = null

  override fun fromJson(reader: JsonReader): AuthorModel {
    var authorAvatar: String? = null
    var authorName: String? = null
    var userId: Int? = 0
    var fansNumber: Int? = 0
    var authorHomeLink: String? = null
    // Each cleared bit marks a property read from JSON; set bits take the constructor defaults.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present but holds JSON null throws, rather than falling back to the
          // default.
          authorAvatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorAvatar", "author_avatar", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          authorName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorName", "author_name", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          fansNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fansNumber", "fans_number", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          authorHomeLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("authorHomeLink", "author_home_link", reader)
          mask0 = mask0 and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -32 is 0x1F.inv(), meaning all five low bits are cleared and every key appeared. Without
    // user_id, only bit 0x4 stays set and mask0 is -28, so this branch is skipped.
    if (mask0 == -32) {
      return AuthorModel(
          authorAvatar = authorAvatar as String,
          authorName = authorName as String,
          userId = userId as Int,
          fansNumber = fansNumber as Int,
          authorHomeLink = authorHomeLink as String
      )
    } else {
      // The parameters are the five properties, then the int mask and the marker, which is the
      // shape Kotlin gives the constructor it generates for default arguments.
      val localConstructor: Constructor<AuthorModel> = this.constructorRef
          ?: AuthorModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Set bits in mask0 tell the constructor which arguments to replace with defaults. Unread
      // strings pass null and unread ints pass 0, and both are overridden.
      return localConstructor.newInstance(
          authorAvatar,
          authorName,
          userId,
          fansNumber,
          authorHomeLink,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: AuthorModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, defaults included, so the output always has all five keys in this
    // order.
    writer.beginObject()
    writer.name("author_avatar")
    stringAdapter.toJson(writer, value.authorAvatar)
    writer.name("author_name")
    stringAdapter.toJson(writer, value.authorName)
    writer.name("user_id")
    intAdapter.toJson(writer, value.userId)
    writer.name("fans_number")
    intAdapter.toJson(writer, value.fansNumber)
    writer.name("author_home_link")
    stringAdapter.toJson(writer, value.authorHomeLink)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(" + "AuthorModel" + ")"
}

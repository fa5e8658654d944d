/*
 * Converts between JSON and BookTopicListModel with Moshi. Reading puts topic_info and book_list
 * into locals and clears one mask bit for each key seen. When both keys appear, the plain
 * constructor runs; otherwise a cached reflective defaults constructor fills in whatever is
 * missing. Writing always emits both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class BookTopicListModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookTopicListModel>() {

  @Suppress("UNCHECKED_CAST")
  private val options: JsonReader.Options = JsonReader.Options.of("topic_info", "book_list")

  /**
   * This adapter is nullable, so topic_info may be JSON null without an exception, unlike
   * book_list.
   */
  private val nullableBookTopicModelAdapter: JsonAdapter<BookTopicModel?> =
          moshi.adapter(BookTopicModel::class.java, emptySet(), "bookSelection")

  /**
   * The parameterized List type lets Moshi build a list adapter that hands each element to the
   * TopicBookModel adapter.
   */
  private val listOfTopicBookModelAdapter: JsonAdapter<List<TopicBookModel>> =
          moshi.adapter(
              Types.newParameterizedType(List::class.java, TopicBookModel::class.java), emptySet(),
              "bookList")

  @Volatile
  private var constructorRef: Constructor<BookTopicListModel>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BookTopicListModel").append(')')
  }

  override fun fromJson(reader: JsonReader): BookTopicListModel {
    var bookSelection: BookTopicModel? = null
    var bookList: List<TopicBookModel>? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            bookSelection = nullableBookTopicModelAdapter.fromJson(reader)
            // The bit is cleared even when the value read was null, so an explicit null is kept as
            // given.
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
            bookList = listOfTopicBookModelAdapter.fromJson(reader) ?: throw unexpectedNull("bookList",
                "book_list", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has bits 0 and 1 both cleared, meaning both keys were present.
    return if (mask0 == 0xfffffffc.toInt()) {
      BookTopicListModel(
          bookSelection = bookSelection,
          bookList = bookList as List<TopicBookModel>
      )
    } else {
      // With only topic_info present, mask0 is 0xfffffffe and bit 1 is still set, so the
      // constructor substitutes the empty list for bookList.
      val localConstructor: Constructor<BookTopicListModel> = this.constructorRef ?:
          BookTopicListModel::class.java.getDeclaredConstructor(BookTopicModel::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached after the first lookup; reflection repeats only if two threads race here.
        this.constructorRef = it
      }
      localConstructor.newInstance(
          bookSelection,
          bookList,
          mask0,
          null
      )
    }
  }

  /**
   * bookSelection may be null and is passed to the nullable adapter as it is.
   */
  override fun toJson(writer: JsonWriter, value_: BookTopicListModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("topic_info")
    nullableBookTopicModelAdapter.toJson(writer, value_.bookSelection)
    writer.name("book_list")
    listOfTopicBookModelAdapter.toJson(writer, value_.bookList)
    writer.endObject()
  }
}

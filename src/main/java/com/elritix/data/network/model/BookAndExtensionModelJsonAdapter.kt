/*
 * Converts between JSON objects and BookAndExtensionModel, passing the "book" and "extension"
 * values to Moshi adapters for BookModel and BookExtensionModel. Neither property has a default,
 * so there is no bit mask and no reflective constructor. fromJson collects the two values,
 * skipping unknown keys, and builds the model directly. toJson writes both keys in that order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class BookAndExtensionModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookAndExtensionModel>() {
   private val options: JsonReader.Options = JsonReader.Options.of("book", "extension")
   private val bookModelAdapter: JsonAdapter<BookModel> =
      moshi.adapter(BookModel::class.java, emptySet(), "book")
   private val bookExtensionModelAdapter: JsonAdapter<BookExtensionModel> =
      moshi.adapter(BookExtensionModel::class.java, emptySet(), "extension")

   override fun fromJson(reader: JsonReader): BookAndExtensionModel {
      var book: BookModel? = null
      var extension: BookExtensionModel? = null
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               book = bookModelAdapter.fromJson(reader)
               // An explicit JSON null is reported through unexpectedNull, which is a different
               // error from a key that never appears.
               if (book == null) {
                  throw unexpectedNull("book", "book", reader)
               }
            }
            1 -> {
               extension = bookExtensionModelAdapter.fromJson(reader)
               if (extension == null) {
                  throw unexpectedNull("extension", "extension", reader)
               }
            }
         }
      }
      reader.endObject()
      // Missing keys are detected only after endObject, so the whole object is consumed before
      // missingProperty throws. If a key repeats, the last value read wins.
      return BookAndExtensionModel(
            book = book ?: throw missingProperty("book", "book", reader),
            extension = extension ?: throw missingProperty("extension", "extension", reader)
          )
   }

   override fun toJson(writer: JsonWriter, value: BookAndExtensionModel?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("book")
      bookModelAdapter.toJson(writer, value.book)
      writer.name("extension")
      bookExtensionModelAdapter.toJson(writer, value.extension)
      writer.endObject()
   }

   override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BookAndExtensionModel").append(')')
   }
}

/*
 * Converts between JSON objects and BookCoverModel using the key "vert". fromJson skips unknown
 * keys, rejects a null "vert" and clears bit 0 of the mask once "vert" is read. A full read calls
 * the constructor directly. A missing key goes through the defaults-aware constructor, found by
 * reflection and cached in constructorRef, so vert takes its declared default. toJson writes
 * "vert".
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BookCoverModelJsonAdapter(moshi: Moshi) : JsonAdapter<BookCoverModel>() {
   private val options: JsonReader.Options = JsonReader.Options.of("vert")
   private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "vert")

   /**
    * Volatile cache of the reflective constructor, filled on the first object that lacks "vert".
    */
   @Volatile
   private var constructorRef: Constructor<BookCoverModel>? = null

   override fun fromJson(reader: JsonReader): BookCoverModel {
      var vert: String? = null
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               vert = stringAdapter.fromJson(reader)
               if (vert == null) {
                  throw unexpectedNull("vert", "vert", reader)
               }
               mask = mask and (0xfffffffe).toInt()
            }
         }
      }
      reader.endObject()
      // Example: {"vert":"a"} leaves the mask at 0xfffffffe and takes this branch. {} leaves it at
      // -1 and takes the reflective path with vert null.
      return if (mask == (0xfffffffe).toInt()) {
         BookCoverModel(
            vert = vert!!
         )
      } else {
         val localConstructor: Constructor<BookCoverModel> = this.constructorRef ?:
            BookCoverModel::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         // Arguments follow the synthetic constructor's order: the value, then the mask of
         // defaulted parameters, then a null marker.
         localConstructor.newInstance(
            vert,
            mask,
            null as DefaultConstructorMarker?
            )
      }
   }

   override fun toJson(writer: JsonWriter, value: BookCoverModel?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("vert")
      stringAdapter.toJson(writer, value.vert)
      writer.endObject()
   }

   override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BookCoverModel").append(')')
   }
}

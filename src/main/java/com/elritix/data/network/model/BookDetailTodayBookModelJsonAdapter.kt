/*
 * Converts between JSON objects and BookDetailTodayBookModel, mapping "list" through a
 * List<BookListModel> adapter and "pos_id" to posId through an int adapter. fromJson reads keys in
 * any order, skips unknown ones, throws on explicit nulls and tracks in a bit mask which fields
 * appeared. It calls the constructor directly only when both appeared. Otherwise the
 * defaults-aware constructor, found by reflection and cached in constructorRef, fills each absent
 * field from its declared default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class BookDetailTodayBookModelJsonAdapter(moshi: Moshi) :
      JsonAdapter<BookDetailTodayBookModel>() {
   private val options: JsonReader.Options = JsonReader.Options.of("list", "pos_id")
   private val listOfBookListModelAdapter: JsonAdapter<List<BookListModel>> =
         moshi.adapter(Types.newParameterizedType(List::class.java, BookListModel::class.java),
         emptySet(), "list")
   /**
    * Although it is requested for primitive int, its fromJson still returns a nullable Int, so
    * each read is checked for null.
    */
   private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
         emptySet(), "posId")

   @Volatile
   private var constructorRef: Constructor<BookDetailTodayBookModel>? = null

   override fun fromJson(reader: JsonReader): BookDetailTodayBookModel {
      var list: List<BookListModel>? = null
      // Starts at 0 rather than null because the reflective constructor's second parameter is a
      // primitive int, and null cannot be unboxed.
      var posId: Int? = 0
      // Bit 0 tracks "list" and bit 1 tracks "pos_id"; a set bit means that parameter takes its
      // default.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               list = listOfBookListModelAdapter.fromJson(reader)
               if (list == null) {
                  throw unexpectedNull("list", "list", reader)
               }
               mask = mask and (0xfffffffe).toInt()
            }
            1 -> {
               posId = intAdapter.fromJson(reader)
               if (posId == null) {
                  throw unexpectedNull("posId", "pos_id", reader)
               }
               mask = mask and (0xfffffffd).toInt()
            }
         }
      }
      reader.endObject()
      // Example: if only "pos_id" is present, only bit 1 is cleared, giving 0xfffffffd. That
      // differs from 0xfffffffc, so the reflective constructor receives list as null with bit 0
      // set and uses the empty-list default.
      return if (mask == (0xfffffffc).toInt()) {
         BookDetailTodayBookModel(
            list = list!!,
            posId = posId!!
         )
      } else {
         // The parameter types must exactly match the synthetic constructor: List, int, an int for
         // the mask, and the marker class. A mismatch makes getDeclaredConstructor throw
         // NoSuchMethodException.
         val localConstructor: Constructor<BookDetailTodayBookModel> = this.constructorRef ?:
            BookDetailTodayBookModel::class.java.getDeclaredConstructor(List::class.java,
            Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
               this.constructorRef = it
            }
         localConstructor.newInstance(
            list,
            posId,
            mask,
            null as DefaultConstructorMarker?
            )
      }
   }

   /**
    * Both keys are written in a fixed order, so the output never depends on which keys the input
    * had.
    */
   override fun toJson(writer: JsonWriter, value: BookDetailTodayBookModel?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("list")
      listOfBookListModelAdapter.toJson(writer, value.list)
      writer.name("pos_id")
      intAdapter.toJson(writer, value.posId)
      writer.endObject()
   }

   override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("BookDetailTodayBookModel").append(')')
   }
}

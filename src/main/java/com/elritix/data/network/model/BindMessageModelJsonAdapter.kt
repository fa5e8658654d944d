/*
 * Converts between JSON objects and BindMessageModel through the single key "accounts", passing
 * the list itself to a Moshi adapter for List<String>. Unknown keys are skipped, and a present but
 * null list throws. When "accounts" is absent, bit 0 of the mask stays set, and the defaults-aware
 * constructor found by reflection and cached in constructorRef supplies the declared empty list.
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

class BindMessageModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindMessageModel>() {
   private val options: JsonReader.Options = JsonReader.Options.of("accounts")
   private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "accounts")

   /**
    * This cache is filled on the first object without "accounts". It is volatile so other threads
    * see it, and a race only repeats the lookup.
    */
   @Volatile
   private var constructorRef: Constructor<BindMessageModel>? = null

   override fun fromJson(reader: JsonReader): BindMessageModel {
      var accounts: List<String>? = null
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               accounts = listOfStringAdapter.fromJson(reader)
               if (accounts == null) {
                  throw unexpectedNull("accounts", "accounts", reader)
               }
               mask = mask and (0xfffffffe).toInt()
            }
         }
      }
      reader.endObject()
      // 0xfffffffe means bit 0 was cleared, so "accounts" was read. No default is needed and the
      // constructor is called directly.
      return if (mask == (0xfffffffe).toInt()) {
         BindMessageModel(
            accounts = accounts!!
         )
      } else {
         val localConstructor: Constructor<BindMessageModel> = this.constructorRef ?:
            BindMessageModel::class.java.getDeclaredConstructor(List::class.java, Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         localConstructor.newInstance(
            accounts,
            mask,
            null as DefaultConstructorMarker?
            )
      }
   }

   /**
    * Null values are rejected here; a caller that wants null output wraps the adapter with
    * nullSafe(), which handles null before this method runs.
    */
   override fun toJson(writer: JsonWriter, value: BindMessageModel?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("accounts")
      listOfStringAdapter.toJson(writer, value.accounts)
      writer.endObject()
   }

   /**
    * The capacity of 38 is exactly the length of the finished string.
    */
   override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BindMessageModel").append(')')
   }
}

/*
 * Converts between JSON objects and BindDeviceModel, mapping key "status" to isBound and "token"
 * to token. fromJson reads keys in any order, skips unknown ones and records in a bit mask which
 * fields it saw. When both fields were present it calls the constructor directly; otherwise it
 * calls the defaults-aware constructor found by reflection and cached in constructorRef. toJson
 * writes both keys.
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

class BindDeviceModelJsonAdapter(moshi: Moshi) : JsonAdapter<BindDeviceModel>() {
   private val options: JsonReader.Options = JsonReader.Options.of("status", "token")
   private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isBound")
   private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "token")

   /**
    * Holds the defaults-aware constructor, looked up on the first read that lacks a field. It is
    * volatile so a lookup by one thread is seen by others; if two threads race, the lookup just
    * runs twice.
    */
   @Volatile
   private var constructorRef: Constructor<BindDeviceModel>? = null

   override fun fromJson(reader: JsonReader): BindDeviceModel {
      // Starts at false rather than null because the reflective constructor takes a primitive
      // boolean and cannot unbox null when "status" is missing.
      var isBound: Boolean? = false
      var token: String? = null
      // Each set bit marks a parameter that still needs its default: bit 0 for isBound and bit 1
      // for token. Reading a field clears its bit.
      var mask = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               isBound = booleanAdapter.fromJson(reader)
               if (isBound == null) {
                  throw unexpectedNull("isBound", "status", reader)
               }
               mask = mask and (0xfffffffe).toInt()
            }
            1 -> {
               token = stringAdapter.fromJson(reader)
               if (token == null) {
                  throw unexpectedNull("token", "token", reader)
               }
               mask = mask and (0xfffffffd).toInt()
            }
         }
      }
      reader.endObject()
      // Example: reading both keys gives -1 & ~1 & ~2 = 0xfffffffc, so the plain constructor runs.
      // With only "status" the mask is 0xfffffffe, bit 1 stays set and token takes its default.
      return if (mask == (0xfffffffc).toInt()) {
         BindDeviceModel(
            isBound = isBound!!,
            token = token!!
         )
      } else {
         val localConstructor: Constructor<BindDeviceModel> = this.constructorRef ?:
            BindDeviceModel::class.java.getDeclaredConstructor(java.lang.Boolean.TYPE, String::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
         localConstructor.newInstance(
            isBound,
            token,
            mask,
            null as DefaultConstructorMarker?
            )
      }
   }

   override fun toJson(writer: JsonWriter, value: BindDeviceModel?) {
      if (value == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("status")
      booleanAdapter.toJson(writer, value.isBound)
      writer.name("token")
      stringAdapter.toJson(writer, value.token)
      writer.endObject()
   }

   /**
    * The capacity of 37 equals the length of the finished string.
    */
   override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BindDeviceModel").append(')')
   }
}

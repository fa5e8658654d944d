/*
 * Converts between JSON objects with nine keys and AppVersionNewModel instances. fromJson walks
 * the object once, stores each recognised value in a local and clears the matching bit of mask0.
 * After endObject, the mask decides between the direct constructor, used only when all nine keys
 * were present, and the reflective defaults constructor, looked up once and kept in
 * constructorRef. toJson writes every property back under its JSON key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as MoshiUtil

public class AppVersionNewModelJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppVersionNewModel>() {
  /**
   * The index that selectName returns is the position in this list, so the when branches 0 to 8
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("content", "download_url",
      "forced_update", "site_name", "title", "update_version", "version", "version_code",
      "index_default_position_test")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "content")

  /**
   * One int adapter serves forced_update, update_version and version_code, and one string adapter
   * serves the five text keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "forcedUpdate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "abTest")

  /**
   * Volatile, so a constructor looked up on one thread is visible to others; two threads may both
   * perform the lookup, and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<AppVersionNewModel>? = null

  public override fun fromJson(reader: JsonReader): AppVersionNewModel {
    var content0: String? = null
    var downloadUrl0: String? = null
    // Int and boolean locals start at 0 or false rather than null because the defaults constructor
    // takes primitive parameters and cannot receive null; when the key is missing, the mask makes
    // the constructor ignore these values.
    var forcedUpdate0: Int? = 0
    var siteName0: String? = null
    var title0: String? = null
    var updateVersion0: Int? = 0
    var version0: String? = null
    var versionCode0: Int? = 0
    var abTest0: Boolean? = false
    // Bits 1 through 256 follow the key order of options, and all nine parameters fit in this
    // single int mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // content was declared non-null, so fail
          content0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("content",
              "content", reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          // downloadUrl was declared non-null, so fail
          downloadUrl0 = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("downloadUrl", "download_url", reader)
          mask0 = mask0 and (2.inv())
        }
        2 -> {
          // forcedUpdate was declared non-null, so fail
          forcedUpdate0 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("forcedUpdate",
              "forced_update", reader)
          mask0 = mask0 and (4.inv())
        }
        3 -> {
          // siteName was declared non-null, so fail
          siteName0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("siteName",
              "site_name", reader)
          mask0 = mask0 and (8.inv())
        }
        4 -> {
          // title was declared non-null, so fail
          title0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title", "title",
              reader)
          mask0 = mask0 and (16.inv())
        }
        5 -> {
          // updateVersion was declared non-null, so fail
          updateVersion0 = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("updateVersion", "update_version", reader)
          mask0 = mask0 and (32.inv())
        }
        6 -> {
          // version was declared non-null, so fail
          version0 = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("version",
              "version", reader)
          mask0 = mask0 and (64.inv())
        }
        7 -> {
          // versionCode was declared non-null, so fail
          versionCode0 = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("versionCode",
              "version_code", reader)
          mask0 = mask0 and (128.inv())
        }
        8 -> {
          // abTest was declared non-null, so fail
          abTest0 = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("abTest",
              "index_default_position_test", reader)
          mask0 = mask0 and (256.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned, so keys not listed in
          // options are ignored rather than failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine bits cleared leaves 0xfffffe00. Example: a body with only download_url and
    // forced_update gives -1 and ~2 and ~4 = 0xfffffff9, so the reflective branch builds the
    // object with content "", title "", versionCode 0 and abTest false from the class defaults.
    if (mask0 == 0xfffffe00.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return AppVersionNewModel(
        content = content0 as String,
        downloadUrl = downloadUrl0 as String,
        forcedUpdate = forcedUpdate0!!,
        siteName = siteName0 as String,
        title = title0 as String,
        updateVersion = updateVersion0!!,
        version = version0 as String,
        versionCode = versionCode0!!,
        abTest = abTest0!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<AppVersionNewModel> = this.constructorRef ?:
          AppVersionNewModel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor list: the nine values in declaration
      // order, then the mask, then null for the marker parameter.
      return localConstructor.newInstance(
        content0,
        downloadUrl0,
        forcedUpdate0,
        siteName0,
        title0,
        updateVersion0,
        version0,
        versionCode0,
        abTest0,
        mask0,
        null
      )
    }
  }

  /**
   * Writes all nine keys even when a value equals its default, so the output always contains every
   * key.
   */
  public override fun toJson(writer: JsonWriter, value: AppVersionNewModel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("download_url")
    stringAdapter.toJson(writer, value.downloadUrl)
    writer.name("forced_update")
    intAdapter.toJson(writer, value.forcedUpdate)
    writer.name("site_name")
    stringAdapter.toJson(writer, value.siteName)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("update_version")
    intAdapter.toJson(writer, value.updateVersion)
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("version_code")
    intAdapter.toJson(writer, value.versionCode)
    writer.name("index_default_position_test")
    booleanAdapter.toJson(writer, value.abTest)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AppVersionNewModel").append(')') }
}

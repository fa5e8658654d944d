/*
 * Converts UserWelfareDetailModel to and from JSON, using one Moshi sub-adapter per property type.
 * fromJson reads the object's names in any order, keeps each value in a local and clears that
 * field's bit in mask0. When all twelve keys were seen, it calls the plain constructor. Otherwise
 * it calls Kotlin's synthetic defaults constructor, found once by reflection and cached in
 * constructorRef, and passes mask0 so that missing fields take their declared defaults. toJson
 * writes all twelve keys back in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

public class UserWelfareDetailModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserWelfareDetailModel>() {
  /**
   * The index of each name here is the case number in fromJson's when, so reordering this list
   * changes which property each key fills.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "url",
      "image", "icon", "group_id", "start_time", "end_time", "pop_position", "cancel_rect",
      "comfirm_rect")

  /**
   * Shared by id, group_id and pop_position; the name argument only labels the lookup in Moshi's
   * messages and plays no part in matching keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "startTime")

  /**
   * The boxed Float type is needed because list elements are objects; the same adapter reads both
   * cancel_rect and comfirm_rect.
   */
  private val listOfFloatAdapter: JsonAdapter<List<Float>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType),
      emptySet(), "cancelRect")

  @Volatile
  private var constructorRef: Constructor<UserWelfareDetailModel>? = null

  public override fun fromJson(reader: JsonReader): UserWelfareDetailModel? {
    // Starts with all 32 bits set; bit i is cleared when the i-th option is read, so a bit still
    // set among the low twelve marks a key absent from the JSON.
    var mask0 = -1
    // These starting values are placeholders: if id is absent, its bit stays set and the
    // constructor uses the class default 1, not this 0.
    var id: Int? = 0
    var title: String? = null
    var desc: String? = null
    var url: String? = null
    var image: String? = null
    var icon: String? = null
    var groupId: Int? = 0
    var startTime: Long? = 0L
    var endTime: Long? = 0L
    var popPosition: Int? = 0
    var cancelRect: List<Float>? = null
    var confirmRect: List<Float>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = intAdapter.fromJson(reader)
          // A JSON null for any key is rejected here rather than replaced by the default; the
          // exception names both the property and the JSON key.
          if (id == null) {
            throw MoshiUtil.unexpectedNull("id", "id", reader)
          }
          // A duplicate key overwrites the earlier value; the bit is already clear.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw MoshiUtil.unexpectedNull("title", "title", reader)
          }
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          desc = stringAdapter.fromJson(reader)
          if (desc == null) {
            throw MoshiUtil.unexpectedNull("desc", "desc", reader)
          }
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw MoshiUtil.unexpectedNull("url", "url", reader)
          }
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          image = stringAdapter.fromJson(reader)
          if (image == null) {
            throw MoshiUtil.unexpectedNull("image", "image", reader)
          }
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          icon = stringAdapter.fromJson(reader)
          if (icon == null) {
            throw MoshiUtil.unexpectedNull("icon", "icon", reader)
          }
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          groupId = intAdapter.fromJson(reader)
          if (groupId == null) {
            throw MoshiUtil.unexpectedNull("groupId", "group_id", reader)
          }
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          startTime = longAdapter.fromJson(reader)
          if (startTime == null) {
            throw MoshiUtil.unexpectedNull("startTime", "start_time", reader)
          }
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          endTime = longAdapter.fromJson(reader)
          if (endTime == null) {
            throw MoshiUtil.unexpectedNull("endTime", "end_time", reader)
          }
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          popPosition = intAdapter.fromJson(reader)
          if (popPosition == null) {
            throw MoshiUtil.unexpectedNull("popPosition", "pop_position", reader)
          }
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          cancelRect = listOfFloatAdapter.fromJson(reader)
          if (cancelRect == null) {
            throw MoshiUtil.unexpectedNull("cancelRect", "cancel_rect", reader)
          }
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          confirmRect = listOfFloatAdapter.fromJson(reader)
          if (confirmRect == null) {
            throw MoshiUtil.unexpectedNull("confirmRect", "comfirm_rect", reader)
          }
          mask0 = mask0 and (1 shl 11).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name matched no option, so both name and value are consumed and the loop resumes
          // at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff000 is -1 with the low twelve bits cleared, so it means every key was present.
    // Example: if only title is missing, mask0 is 0xfffff002 and the else branch runs.
    if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserWelfareDetailModel(
          id!!,
          title!!,
          desc!!,
          url!!,
          image!!,
          icon!!,
          groupId!!,
          startTime!!,
          endTime!!,
          popPosition!!,
          cancelRect!!,
          confirmRect!!
      )
    } else {
      // Lazily compute the constructor the first time we encounter an illegal value.
      val localConstructor: Constructor<UserWelfareDetailModel> = this.constructorRef ?:
          UserWelfareDetailModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The lookup lists the twelve property types, then an Int for the mask and the marker
          // class, which matches the synthetic signature Kotlin generates for constructors with
          // defaults.
          this.constructorRef = it
      }
      // mask0 fills the mask slot, where each set bit makes the constructor ignore the placeholder
      // passed for that field and use its default; the marker argument is null.
      return localConstructor.newInstance(
          id,
          title,
          desc,
          url,
          image,
          icon,
          groupId,
          startTime,
          endTime,
          popPosition,
          cancelRect,
          confirmRect,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, defaulted ones included, so the output always carries all twelve keys
   * in the order below.
   */
  public override fun toJson(writer: JsonWriter, value: UserWelfareDetailModel?) {
    // Nullable values must go through nullSafe(), which handles null before this method is
    // reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("desc")
    stringAdapter.toJson(writer, value.desc)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("icon")
    stringAdapter.toJson(writer, value.icon)
    writer.name("group_id")
    intAdapter.toJson(writer, value.groupId)
    writer.name("start_time")
    longAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    longAdapter.toJson(writer, value.endTime)
    writer.name("pop_position")
    intAdapter.toJson(writer, value.popPosition)
    writer.name("cancel_rect")
    listOfFloatAdapter.toJson(writer, value.cancelRect)
    writer.name("comfirm_rect")
    listOfFloatAdapter.toJson(writer, value.confirmRect)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserWelfareDetailModel").append(')') }
}

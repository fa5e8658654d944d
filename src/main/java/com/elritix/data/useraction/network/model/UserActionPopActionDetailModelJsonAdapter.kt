/*
 * Maps JSON objects with 21 known keys to UserActionPopActionDetailModel and back. fromJson walks
 * the object once and hands each recognised value to a shared int, string, long, float-array or
 * BookModel-list adapter. Each key it reads clears one bit of mask0. After endObject the mask
 * decides between the direct constructor, used only when all 21 keys arrived, and the model's
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes
 * every field back under the same names in a fixed order.
 */
package com.elritix.data.useraction.network.model

import com.squareup.moshi.JsonAdapter
import com.elritix.data.network.model.BookModel
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "SpellCheckingInspection", "LocalVariableName", "MemberVisibilityCanBePrivate", "CONTEXT_RECEIVERS_DEPRECATED")
internal class UserActionPopActionDetailModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserActionPopActionDetailModel>() {
    /**
     * A name's position is the index selectName returns, the when branch that handles it and the
     * mask bit it clears, from id at 0 to group_id at 20. Adding a key means extending this list,
     * the when, the all-present constant and both constructor calls, all in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "desc", "action",
            "action_name", "start_time", "end_time", "update_time", "image", "popup_weight",
            "isLoop", "loop_time", "show_type", "cancel_rect", "confirm_rect", "books",
            "pop_position", "action_condition", "action_condition_num", "event_id", "group_id")

    /**
     * Shared by all five Int fields (id, popupWeight, isLoop, loopTime, showType); stringAdapter
     * and longAdapter are shared the same way across the String and Long fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "startTime")

    /**
     * Serves both cancel_rect and confirm_rect; nothing here checks the array length, so a parsed
     * rect may hold more or fewer than the four values of the model's default.
     */
    private val floatArrayAdapter: JsonAdapter<FloatArray> = moshi.adapter(FloatArray::class.java,
            emptySet(), "cancelRectF")

    /**
     * Built from a parameterized List<BookModel> type so that Moshi resolves the element adapter
     * for BookModel.
     */
    private val listOfBookModelAdapter: JsonAdapter<List<BookModel>> = moshi.adapter(Types.newParameterizedType(List::class.java, BookModel::class.java), emptySet(),
            "books")

    @Volatile
    private var constructorRef: Constructor<UserActionPopActionDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserActionPopActionDetailModel {
        // Primitive-typed locals start at 0 and reference-typed ones at null; these starting
        // values reach a constructor only in the default path, where a still-set bit makes it
        // ignore them.
        var id: Int? = 0
        var title: String? = null
        var desc: String? = null
        var action: String? = null
        var actionName: String? = null
        var startTime: Long? = 0
        var endTime: Long? = 0
        var updateTime: Long? = 0
        var image: String? = null
        var popupWeight: Int? = 0
        var isLoop: Int? = 0
        var loopTime: Int? = 0
        var showType: Int? = 0
        var cancelRectF: FloatArray? = null
        var confirmRectF: FloatArray? = null
        var books: List<BookModel>? = null
        var popPosition: String? = null
        var actionCondition: String? = null
        var actionConditionNum: String? = null
        var eventId: String? = null
        var groupId: String? = null
        // Bit i, counting from 0, belongs to option i; every bit starts set and is cleared once
        // its key is read, so the set bits left at the end name the missing keys.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch rejects a JSON null with unexpectedNull instead of using the
                    // default, and a key given twice keeps the later value while its bit stays
                    // cleared.
                    id = intAdapter.fromJson(reader) ?: throw unexpectedNull("id",
                            "id", reader)

                    // 0xfffffffe clears bit 0; the later branches clear bits 1 through 20 in turn,
                    // for example 0xffffffdf for bit 5, start_time.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title",
                            "title", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    desc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("desc",
                            "desc", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    action = stringAdapter.fromJson(reader) ?: throw unexpectedNull("action",
                            "action", reader)

                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    actionName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("actionName",
                            "action_name", reader)

                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("startTime",
                            "start_time", reader)

                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("endTime",
                            "end_time", reader)

                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime",
                            "update_time", reader)

                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    image = stringAdapter.fromJson(reader) ?: throw unexpectedNull("image",
                            "image", reader)

                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    popupWeight = intAdapter.fromJson(reader) ?: throw unexpectedNull("popupWeight",
                            "popup_weight", reader)

                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    isLoop = intAdapter.fromJson(reader) ?: throw unexpectedNull("isLoop", "isLoop",
                            reader)

                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    loopTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("loopTime",
                            "loop_time", reader)

                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    showType = intAdapter.fromJson(reader) ?: throw unexpectedNull("showType",
                            "show_type", reader)

                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    cancelRectF = floatArrayAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "cancelRectF", "cancel_rect", reader)

                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    confirmRectF = floatArrayAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "confirmRectF", "confirm_rect", reader)

                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // A missing books key leaves the model's empty-list default in place, but an
                    // explicit null throws here.
                    books = listOfBookModelAdapter.fromJson(reader) ?: throw unexpectedNull("books",
                            "books", reader)

                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    popPosition = stringAdapter.fromJson(reader) ?: throw unexpectedNull("popPosition",
                            "pop_position", reader)

                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    actionCondition = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actionCondition", "action_condition", reader)

                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    actionConditionNum = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "actionConditionNum", "action_condition_num", reader)

                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    eventId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("eventId",
                            "event_id", reader)

                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    groupId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("groupId",
                            "group_id", reader)

                    mask0 = mask0 and 0xffefffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2097152 is 0xFFE00000, that is -1 with the low 21 bits cleared, so this branch runs
        // only when every key was read and each !! below holds. If only id and title arrive, the
        // mask is -4 and the else branch builds the object.
        return if (mask0 == (-2097152).toInt()) {
            UserActionPopActionDetailModel(
                id = id!!,
                title = title!!,
                desc = desc!!,
                action = action!!,
                actionName = actionName!!,
                startTime = startTime!!,
                endTime = endTime!!,
                updateTime = updateTime!!,
                image = image!!,
                popupWeight = popupWeight!!,
                isLoop = isLoop!!,
                loopTime = loopTime!!,
                showType = showType!!,
                cancelRectF = cancelRectF!!,
                confirmRectF = confirmRectF!!,
                books = books!!,
                popPosition = popPosition!!,
                actionCondition = actionCondition!!,
                actionConditionNum = actionConditionNum!!,
                eventId = eventId!!,
                groupId = groupId!!
            )
        } else {
            // Missing values take the model's defaults through its synthetic default-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserActionPopActionDetailModel>
                    = this.constructorRef ?: UserActionPopActionDetailModel::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                FloatArray::class.java,
                FloatArray::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared order of the 21 properties, then mask0 and a null
            // marker. The constructor uses the model's default for each set bit, so with only id
            // and title present every other field gets its declared default, such as four zeros
            // for each rect.
            localConstructor.newInstance(
                id,
                title,
                desc,
                action,
                actionName,
                startTime,
                endTime,
                updateTime,
                image,
                popupWeight,
                isLoop,
                loopTime,
                showType,
                cancelRectF,
                confirmRectF,
                books,
                popPosition,
                actionCondition,
                actionConditionNum,
                eventId,
                groupId,
                mask0,
                null
            )
        }
    }

    /**
     * A null value is rejected; writing a nullable value needs the nullSafe() wrapper the message
     * names.
     */
    override fun toJson(writer: JsonWriter, value: UserActionPopActionDetailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All 21 keys are written in option order on every call, default values included, so a
        // parsed object written back carries keys the source JSON may have lacked.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("action_name")
        stringAdapter.toJson(writer, value.actionName)
        writer.name("start_time")
        longAdapter.toJson(writer, value.startTime)
        writer.name("end_time")
        longAdapter.toJson(writer, value.endTime)
        writer.name("update_time")
        longAdapter.toJson(writer, value.updateTime)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("popup_weight")
        intAdapter.toJson(writer, value.popupWeight)
        writer.name("isLoop")
        intAdapter.toJson(writer, value.isLoop)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.loopTime)
        writer.name("show_type")
        intAdapter.toJson(writer, value.showType)
        writer.name("cancel_rect")
        floatArrayAdapter.toJson(writer, value.cancelRectF)
        writer.name("confirm_rect")
        floatArrayAdapter.toJson(writer, value.confirmRectF)
        writer.name("books")
        listOfBookModelAdapter.toJson(writer, value.books)
        writer.name("pop_position")
        stringAdapter.toJson(writer, value.popPosition)
        writer.name("action_condition")
        stringAdapter.toJson(writer, value.actionCondition)
        writer.name("action_condition_num")
        stringAdapter.toJson(writer, value.actionConditionNum)
        writer.name("event_id")
        stringAdapter.toJson(writer, value.eventId)
        writer.name("group_id")
        stringAdapter.toJson(writer, value.groupId)
        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("UserActionPopActionDetailModel").append(')') }
}

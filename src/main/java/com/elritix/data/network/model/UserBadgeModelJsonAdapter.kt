/*
 * Converts UserBadgeModel to and from a JSON object of six keys, all decoded by one shared
 * BadgeItemModel adapter. fromJson matches each key by its index in options, stores the value and
 * clears that key's bit in a mask, and skips unknown keys. If every key was seen it calls the
 * primary constructor; otherwise a cached, reflected constructor that takes the mask lets absent
 * keys keep their defaults. toJson writes all six keys in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.util.Objects

@Suppress("unused")
class UserBadgeModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBadgeModel>() {
    /**
     * Each name's index is its branch number in fromJson and the mask bit cleared for it, so
     * reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "pay",
        "feedback",
        "task_daily",
        "message_center",
        "event_center",
        "prize_center"
    )

    private val nullableBadgeItemModelAdapter: JsonAdapter<BadgeItemModel?> =
        moshi.adapter(BadgeItemModel::class.java, emptySet(), "pay")

    @Volatile
    private var constructorRef: Constructor<UserBadgeModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UserBadgeModel)"

    override fun fromJson(reader: JsonReader): UserBadgeModel {
        var pay: BadgeItemModel? = null
        var feedback: BadgeItemModel? = null
        var taskDaily: BadgeItemModel? = null
        var messageCenter: BadgeItemModel? = null
        var eventCenter: BadgeItemModel? = null
        var prizeCenter: BadgeItemModel? = null
        // Bit n stays set until key n is read, and a set bit tells the mask constructor to use
        // that parameter's default; e.g. reading only "pay" leaves -1 and not 1, which is -2, so
        // the other five take defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // Stored without a null check, so an explicit JSON null still clears the bit
                    // and replaces the default with null; a repeated key overwrites the earlier
                    // value.
                    pay = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    feedback = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    taskDaily = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    messageCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    eventCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    prizeCenter = nullableBadgeItemModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // All six properties were present, so the primary constructor can be used
        return if (mask0 == -64) {
            UserBadgeModel(
                pay = pay,
                feedback = feedback,
                taskDaily = taskDaily,
                messageCenter = messageCenter,
                eventCenter = eventCenter,
                prizeCenter = prizeCenter
            )
        } else {
            // The types must mirror UserBadgeModel's constructor parameters, followed by the int
            // mask and the marker Kotlin adds for default arguments; any mismatch makes
            // getDeclaredConstructor throw NoSuchMethodException.
            val localConstructor: Constructor<UserBadgeModel> =
                this.constructorRef ?: UserBadgeModel::class.java.getDeclaredConstructor(
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    BadgeItemModel::class.java,
                    Integer.TYPE,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                pay,
                feedback,
                taskDaily,
                messageCenter,
                eventCenter,
                prizeCenter,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UserBadgeModel?
    ) {
        Objects.requireNonNull(value) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("pay")
        nullableBadgeItemModelAdapter.toJson(writer, value!!.pay)
        writer.name("feedback")
        nullableBadgeItemModelAdapter.toJson(writer, value.feedback)
        writer.name("task_daily")
        nullableBadgeItemModelAdapter.toJson(writer, value.taskDaily)
        writer.name("message_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.messageCenter)
        writer.name("event_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.eventCenter)
        writer.name("prize_center")
        nullableBadgeItemModelAdapter.toJson(writer, value.prizeCenter)
        writer.endObject()
    }
}

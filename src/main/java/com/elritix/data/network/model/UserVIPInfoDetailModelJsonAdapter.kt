/*
 * Converts between a JSON object and UserVIPInfoDetailModel, mapping the keys data,
 * privilege_info, is_open and expiry_time to rechargeList, privilegeInfo, isOpen and expiryTime.
 * fromJson reads the keys in any order through one delegate adapter per property type and rejects
 * explicit JSON nulls. It records in a bitmask which properties were present. When all four were,
 * it calls the primary constructor; otherwise it uses the Kotlin default-argument constructor,
 * which it looks up once by reflection and caches. toJson always writes all four keys in a fixed
 * order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class UserVIPInfoDetailModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVIPInfoDetailModel>() {

    /**
     * The position of each key here is the index selectName returns, and the when branches and
     * mask bits in fromJson depend on it, so reordering keys without changing both would assign
     * values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "privilege_info", "is_open", "expiry_time")

    /**
     * The trailing name argument only labels the property in errors that Moshi raises while
     * resolving this delegate adapter.
     */
    private val listOfUserVIPRechargeModelAdapter: JsonAdapter<List<UserVIPRechargeModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserVIPRechargeModel::class.java,
            ),
            emptySet(), "rechargeList"
        )

    private val privilegeInfoModelAdapter: JsonAdapter<PrivilegeInfoModel> =
        moshi.adapter(
            PrivilegeInfoModel::class.java,
            emptySet(),
            "privilegeInfo"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isOpen")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "expiryTime")

    @Volatile
    private var constructorRef: Constructor<UserVIPInfoDetailModel>? = null

    override fun fromJson(reader: JsonReader): UserVIPInfoDetailModel {
        var rechargeList: List<UserVIPRechargeModel>? = null
        var privilegeInfo: PrivilegeInfoModel? = null
        // isOpen and expiryTime start as false and 0 rather than null, so when their keys are
        // absent the reflective call still gets a non-null value for their primitive parameters;
        // the mask tells the constructor to ignore these placeholders.
        var isOpen: Boolean? = false
        var expiryTime: Long? = 0
        // mask0 starts with every bit set, and bit n is cleared once the property at option index
        // n has been read, so a bit still set means that parameter takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rechargeList = listOfUserVIPRechargeModelAdapter.fromJson(reader)
                    if (rechargeList == null) {
                        // A key that is present with a JSON null raises a JsonDataException rather
                        // than falling back to a default; only an absent key uses the default.
                        throw Util.unexpectedNull("rechargeList", "data", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    privilegeInfo = privilegeInfoModelAdapter.fromJson(reader)
                    if (privilegeInfo == null) {
                        throw Util.unexpectedNull(
                            "privilegeInfo",
                            "privilege_info",
                            reader
                        )
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    isOpen = booleanAdapter.fromJson(reader)
                    if (isOpen == null) {
                        throw Util.unexpectedNull("isOpen", "is_open", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    expiryTime = longAdapter.fromJson(reader)
                    if (expiryTime == null) {
                        throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, and a known key that
                    // repeats simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property was read: call the primary constructor directly
        return if (mask0 == 0xfffffff0.toInt()) {
            // Example: with all four keys present, mask0 = -1 with bits 0 to 3 cleared =
            // 0xfffffff0. The casts cannot fail because each null was rejected when it was read.
            UserVIPInfoDetailModel(
                rechargeList = rechargeList as List<UserVIPRechargeModel>,
                privilegeInfo = privilegeInfo as PrivilegeInfoModel,
                isOpen = isOpen ?: false,
                expiryTime = expiryTime ?: 0,
            )
        } else {
            // Example: a body without expiry_time leaves bit 3 set, so mask0 is 0xfffffff8 and the
            // constructor applies the default for expiryTime. The parameter types must match the
            // constructor exactly, ending with the int mask and a marker, which is passed as null.
            val localConstructor: Constructor<UserVIPInfoDetailModel> = this.constructorRef
                ?: UserVIPInfoDetailModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    PrivilegeInfoModel::class.java,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java
                ).also { this.constructorRef = it }
            localConstructor.newInstance(
                rechargeList,
                privilegeInfo,
                isOpen,
                expiryTime,
                mask0,
                null
            )
        }
    }

    /**
     * Output always carries all four keys, including those that hold default values, while a null
     * model throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: UserVIPInfoDetailModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfUserVIPRechargeModelAdapter.toJson(writer, value_.rechargeList)
        writer.name("privilege_info")
        privilegeInfoModelAdapter.toJson(writer, value_.privilegeInfo)
        writer.name("is_open")
        booleanAdapter.toJson(writer, value_.isOpen)
        writer.name("expiry_time")
        longAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserVIPInfoDetailModel)"
    }
}

/*
 * Reads and writes PrivilegeInfoModel as a JSON object with seven keys. fromJson sends each known
 * key to one of five shared adapters, clears that key's bit in a mask, and skips unknown keys.
 * When all seven keys are seen it calls the primary constructor directly. Otherwise it passes the
 * values and the mask to the defaults-aware constructor, which it finds once by reflection and
 * caches in constructorRef. toJson writes all seven keys back in the same order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class PrivilegeInfoModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PrivilegeInfoModel>() {

    @Volatile
    private var constructorRef: Constructor<PrivilegeInfoModel>? = null

    /**
     * selectName returns the position in this list, so entry 0 is first_buy and entry 6 is
     * month_dedicated_premium. The when branches in fromJson depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "first_buy",
        "first_buy_status",
        "member_privilege",
        "premium_book",
        "premium_book_h5",
        "dedicated_premium",
        "month_dedicated_premium"
    )

    /**
     * Each list adapter is built from a parameterized List type, so Moshi decodes the elements as
     * that model class using the class's own adapter.
     */
    private val listOfFirstBuyModelAdapter: JsonAdapter<List<FirstBuyModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FirstBuyModel::class.java
            ), emptySet(), "firstBuy"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "firstBuyStatus")

    private val listOfMemberPrivilegeModelAdapter: JsonAdapter<List<MemberPrivilegeModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MemberPrivilegeModel::class.java
            ), emptySet(), "memberPrivilege"
        )

    private val listOfPremiumBookModelAdapter: JsonAdapter<List<PremiumBookModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PremiumBookModel::class.java
            ), emptySet(), "premiumBook"
        )

    /**
     * One adapter handles all three String properties, and its label names only the first.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "premiumBookH5")

    /**
     * Only an absent key brings in a default. A key sent as JSON null throws through
     * Util.unexpectedNull, including for the lists.
     */
    override fun fromJson(reader: JsonReader): PrivilegeInfoModel {
        var firstBuy: List<FirstBuyModel>? = null
        var firstBuyStatus = 0
        var memberPrivilege: List<MemberPrivilegeModel>? = null
        var premiumBook: List<PremiumBookModel>? = null
        var premiumBookH5: String? = null
        var dedicatedPremium: String? = null
        var monthDedicatedPremium: String? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    firstBuy = listOfFirstBuyModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstBuy", "first_buy", reader)
                    // Bit n pairs with option index n. A repeated key clears the same bit again
                    // and its later value wins.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    firstBuyStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("firstBuyStatus", "first_buy_status", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    memberPrivilege = listOfMemberPrivilegeModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("memberPrivilege", "member_privilege", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    premiumBook = listOfPremiumBookModelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premiumBook", "premium_book", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    premiumBookH5 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("premiumBookH5", "premium_book_h5", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    dedicatedPremium = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("dedicatedPremium", "dedicated_premium", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    monthDedicatedPremium = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("monthDedicatedPremium", "month_dedicated_premium", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes whole nested objects and arrays, so unknown keys of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all seven low bits cleared the mask is -128. Example: a body with only
        // first_buy_status gives -1 and ~0x2 = -3, so the else branch runs.
        if (mask0 == -128) {
            // All properties were present.
            return PrivilegeInfoModel(
                firstBuy = firstBuy as List<FirstBuyModel>,
                firstBuyStatus = firstBuyStatus,
                memberPrivilege = memberPrivilege as List<MemberPrivilegeModel>,
                premiumBook = premiumBook as List<PremiumBookModel>,
                premiumBookH5 = premiumBookH5 as String,
                dedicatedPremium = dedicatedPremium as String,
                monthDedicatedPremium = monthDedicatedPremium as String
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<PrivilegeInfoModel> = this.constructorRef
                ?: PrivilegeInfoModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set bit tells the constructor to ignore the passed argument. The null lists and
            // strings for absent keys become emptyList() or an empty string, and a missing
            // first_buy_status becomes 0. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                firstBuy,
                firstBuyStatus,
                memberPrivilege,
                premiumBook,
                premiumBookH5,
                dedicatedPremium,
                monthDedicatedPremium,
                mask0,
                null
            )
        }
    }

    /**
     * Defaults are written out too, so an object read from a sparse body comes back with all seven
     * keys. A null value throws instead of writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: PrivilegeInfoModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_buy")
        listOfFirstBuyModelAdapter.toJson(writer, value.firstBuy)
        writer.name("first_buy_status")
        intAdapter.toJson(writer, value.firstBuyStatus)
        writer.name("member_privilege")
        listOfMemberPrivilegeModelAdapter.toJson(writer, value.memberPrivilege)
        writer.name("premium_book")
        listOfPremiumBookModelAdapter.toJson(writer, value.premiumBook)
        writer.name("premium_book_h5")
        stringAdapter.toJson(writer, value.premiumBookH5)
        writer.name("dedicated_premium")
        stringAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("month_dedicated_premium")
        stringAdapter.toJson(writer, value.monthDedicatedPremium)
        writer.endObject()
    }

    /**
     * This fixed label is what printing the adapter shows.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PrivilegeInfoModel)"

}

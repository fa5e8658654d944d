/*
 * Turns a JSON object into a MonthCardProductModel and back with Moshi. It maps the keys
 * "monthlyCardList" and "cardList" to the two properties and hands each list to its own nested
 * list adapter. When reading, a bitmask records which keys were seen. That mask decides between
 * the plain constructor and the Kotlin defaults constructor, which is looked up by reflection once
 * and cached. Writing always emits both keys in the same fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class MonthCardProductModelJsonAdapter(moshi: Moshi) : JsonAdapter<MonthCardProductModel>() {
    /**
     * The index of each name here must match the branches in fromJson: 0 for monthlyCardList and 1
     * for cardList.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("monthlyCardList", "cardList")
    /**
     * The empty set means no qualifier annotations, and "list" is the property name passed along
     * to Moshi with the type.
     */
    private val listOfMonthlyCardListModelAdapter: JsonAdapter<List<MonthlyCardListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            MonthlyCardListModel::class.java),
            emptySet(),
            "list")
    private val listOfCardListModelAdapter: JsonAdapter<List<CardListModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CardListModel::class.java),
            emptySet(),
            "cardList")
    /**
     * Volatile makes a cached constructor visible to other threads; if two threads race, each just
     * repeats the reflection lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MonthCardProductModel>? = null

    override fun fromJson(reader: JsonReader): MonthCardProductModel {
        var list: List<MonthlyCardListModel>? = null
        var cardList: List<CardListModel>? = null
        // Each cleared bit marks a property that was read from the JSON.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated key overwrites the earlier value,
            // and its mask bit stays cleared.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here instead of falling back to the empty
                    // default.
                    list = listOfMonthlyCardListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "list", "monthlyCardList", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cardList = listOfCardListModelAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "cardList", "cardList", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffc.toInt()) { // All properties present: call the primary constructor.
            MonthCardProductModel(
                list as List<MonthlyCardListModel>,
                cardList as List<CardListModel>
            )
        } else {
            // For example, if only "cardList" arrives, the mask is 0xfffffffd with bit 0 still
            // set, so the defaults constructor replaces the null list with listOf().
            val localConstructor = constructorRef ?: MonthCardProductModel::class.java
                .getDeclaredConstructor(List::class.java, List::class.java, Int::class.java,
                    MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            localConstructor.newInstance(list, cardList, mask0, null)
        }
    }

    /**
     * A null value is rejected, so callers need nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: MonthCardProductModel?): Unit = writer.let { jsonWriter ->
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        jsonWriter.beginObject()
        jsonWriter.name("monthlyCardList")
        listOfMonthlyCardListModelAdapter.toJson(jsonWriter, value.list)
        jsonWriter.name("cardList")
        listOfCardListModelAdapter.toJson(jsonWriter, value.cardList)
        jsonWriter.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MonthCardProductModel)"
}

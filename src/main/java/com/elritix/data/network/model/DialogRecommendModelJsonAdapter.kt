/*
 * Decodes and encodes DialogRecommendModel JSON with Moshi. fromJson matches each key against a
 * fixed name table and hands its value to a child adapter built once in the constructor. It
 * records in a bit mask which keys arrived, and that mask chooses between calling the constructor
 * directly and a cached reflective call to the Kotlin defaults constructor. toJson goes the other
 * way, emitting the keys in the table's order from the model's properties. The child adapters and
 * the cached constructor are shared by every call on one adapter instance.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DialogRecommendModelJsonAdapter(moshi: Moshi) : JsonAdapter<DialogRecommendModel>() {
    /**
     * A key's index in this table is its branch number in fromJson's when, so order matters: key
     * "tj" at index 2 feeds storeRecommend and owns mask bit 4. Adding or reordering a key means
     * shifting both the branches and the mask bits to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result", "banner", "tj", "event", "first_open", "open", "upgrade_success",
        "is_first", "sign_tips", "prize_list"
    )

    private val nullablePaymentMessageModelAdapter: JsonAdapter<PaymentMessageModel?> =
        moshi.adapter<PaymentMessageModel?>(
            PaymentMessageModel::class.java, emptySet<Annotation>(), "result"
        )

    private val nullableDialogRecommendBannerModelAdapter: JsonAdapter<DialogRecommendBannerModel?> =
        moshi.adapter<DialogRecommendBannerModel?>(
            DialogRecommendBannerModel::class.java, emptySet<Annotation>(), "banner"
        )

    private val nullableStoreRecommendModelAdapter: JsonAdapter<StoreRecommendModel?> =
        moshi.adapter<StoreRecommendModel?>(
            StoreRecommendModel::class.java, emptySet<Annotation>(), "recommends"
        )

    private val nullableDialogEventListModelAdapter: JsonAdapter<DialogEventListModel?> =
        moshi.adapter<DialogEventListModel?>(
            DialogEventListModel::class.java, emptySet<Annotation>(), "event"
        )

    /**
     * One string adapter serves all five string keys; the name argument only labels the field in
     * Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "firstOpenTips")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!, emptySet<Annotation>(), "isFirstOpen"
        )

    private val listOfPrizeItemModelAdapter: JsonAdapter<List<PrizeItemModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PrizeItemModel::class.java
            ), emptySet<Annotation>(), "prizeList"
        )

    @Volatile
    private var constructorRef: Constructor<DialogRecommendModel>? = null

    override fun fromJson(reader: JsonReader): DialogRecommendModel {
        var paymentMessage: PaymentMessageModel? = null
        var banner: DialogRecommendBannerModel? = null
        var storeRecommend: StoreRecommendModel? = null
        var eventList: DialogEventListModel? = null
        var firstOpenTips: String? = null
        var openTips: String? = null
        var upgradeSuccessTips: String? = null
        // Starts as false rather than null; the direct constructor path is taken only after
        // is_first was read, so the !! there sees a decoded value.
        var isFirstOpen: Boolean? = false
        var signTips: String? = null
        var prizeList: List<PrizeItemModel>? = null

        reader.beginObject()
        // Bits 0 to 9 stand for the ten keys in the options order, and each stays set until its
        // key is read; the higher bits stay set always. For example, an object with every key
        // except "banner" leaves only bit 1 among the low bits set, so mask0 ends as -1022.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, so extra fields from the server do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentMessage = nullablePaymentMessageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    banner = nullableDialogRecommendBannerModelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    storeRecommend = nullableStoreRecommendModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    eventList = nullableDialogEventListModelAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    // A key that is present with a null value throws a JsonDataException naming
                    // both the property and the JSON key. A missing key instead leaves its bit set
                    // and falls through to the default.
                    firstOpenTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "firstOpenTips", "first_open", reader
                    )
                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    openTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "openTips", "open", reader
                    )
                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    upgradeSuccessTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "upgradeSuccessTips", "upgrade_success", reader
                    )
                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    isFirstOpen = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "isFirstOpen", "is_first", reader
                    )
                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    signTips = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "signTips", "sign_tips", reader
                    )
                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    prizeList = listOfPrizeItemModelAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "prizeList", "prize_list", reader
                    )
                    mask0 = mask0 and 512.inv()
                }
            }
        }
        reader.endObject()
        // -1024 is -1 with its low ten bits cleared, which is reached only when all ten keys were
        // read. Every non-null local then holds a decoded value, so the casts below cannot fail.
        if (mask0 == -1024) {
            // All parameters with defaults are set, invoke the constructor directly
            return DialogRecommendModel(
                paymentMessage,
                banner,
                storeRecommend,
                eventList,
                firstOpenTips as String,
                openTips as String,
                upgradeSuccessTips as String,
                isFirstOpen!!,
                signTips as String,
                prizeList as List<PrizeItemModel>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DialogRecommendModel> = this.constructorRef
                ?: DialogRecommendModel::class.java.getDeclaredConstructor(
                    PaymentMessageModel::class.java,
                    DialogRecommendBannerModel::class.java,
                    StoreRecommendModel::class.java,
                    DialogEventListModel::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set bit in the trailing mask tells Kotlin's defaults constructor to replace
            // that argument with the declared default, and the final null fills its marker
            // parameter. Locals that were never read are still null or false here and get
            // replaced.
            return localConstructor.newInstance(
                paymentMessage,
                banner,
                storeRecommend,
                eventList,
                firstOpenTips,
                openTips,
                upgradeSuccessTips,
                isFirstOpen,
                signTips,
                prizeList,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DialogRecommendModel?) {
        // A null model is rejected rather than written as JSON null; the message points to
        // nullSafe() for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys go out in the same order as the options table. Nullable fields pass through their
        // nullable adapters, so how a null is emitted is left to those adapters and the writer's
        // settings.
        writer.beginObject()
        writer.name("result")
        nullablePaymentMessageModelAdapter.toJson(writer, value.paymentMessage)

        writer.name("banner")
        nullableDialogRecommendBannerModelAdapter.toJson(writer, value.banner)

        writer.name("tj")
        nullableStoreRecommendModelAdapter.toJson(writer, value.storeRecommend)

        writer.name("event")
        nullableDialogEventListModelAdapter.toJson(writer, value.eventList)

        writer.name("first_open")
        stringAdapter.toJson(writer, value.firstOpenTips)

        writer.name("open")
        stringAdapter.toJson(writer, value.openTips)

        writer.name("upgrade_success")
        stringAdapter.toJson(writer, value.upgradeSuccessTips)

        writer.name("is_first")
        // The primitive Boolean adapter writes a JSON true or false for is_first.
        booleanAdapter.toJson(writer, value.isFirst)
        writer.name("sign_tips")

        stringAdapter.toJson(writer, value.signTips)

        writer.name("prize_list")
        listOfPrizeItemModelAdapter.toJson(writer, value.prizeList)

        writer.endObject()
    }

    /**
     * Returns a fixed label naming the model type this adapter handles, shown whenever the adapter
     * is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(DialogRecommendModel)"
}

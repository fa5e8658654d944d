/*
 * Wraps an ApiClient and exposes remote calls as RxJava Singles. Two service interfaces are
 * instantiated from the client once, when the provider is built, and every call goes through them.
 * Most methods assemble request parameters, call one service method, and then unwrap a data field
 * or reshape the response. setAuthToken stores the token on the client's header interceptor rather
 * than passing it per call. Order methods attach the request's purchase token and sku to the
 * returned result, and chapter fetches decode the content before emitting it.
 */
package com.elritix.data.network

import cipher.ChapterCipher
import com.elritix.common.network.ApiClient
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.DedicatedDataModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.request.BookBatchModel
import io.reactivex.Single as s_2

class RemoteProvider(val client: ApiClient) {

    /**
     * JvmField exposes this to Java callers as a public field instead of a getter.
     */
    @JvmField
    val api: ApiService = client.create(ApiService::class.java)

    @JvmField
    val bookApi: RemoteBookApi = client.create(RemoteBookApi::class.java)

    fun setAuthToken(token: String?) {
        // The token is prefixed with the Bearer scheme before being stored on the shared
        // interceptor.
        client.getHeaderInterceptor().authToken = "Bearer $token"
    }

    fun getProductList(channel: String, source: String): s_2<List<PurchaseProductModel>> {
        // Only the alipay and weixin channels are priced in CNY; any other channel string,
        // including an empty one, gets USD.
        val currency = if (channel == "alipay" || channel == "weixin") {
            "CNY"
        } else {
            "USD"
        }
        // The response wrapper is unwrapped, so callers receive just the product list.
        return api.getPurchaseWithBanner(mapOf("channel_code" to channel, "currency" to currency, "source" to source))
            .map { it.data }
    }

    fun completeGooglePlayOrder(
        packageName: String?,
        sku: String?,
        purchaseToken: String?,
        orderId: String?,
        section: Int,
        bookId: String?
    ): s_2<PaymentResultModel> {
        // Null packageName, sku and purchaseToken go into the map as null values; only orderId is
        // defaulted to an empty string, and section is sent as text.
        val map =
            mutableMapOf(
                Pair("package_name", packageName),
                Pair("product_id", sku),
                Pair("purchase_token", purchaseToken),
                Pair("order_id", orderId ?: ""),
                Pair("section", section.toString())
            )
        // book_id is added only when non-null, so the key is left out rather than sent empty.
        if (bookId != null) {
            map.put("book_id", bookId)
        }
        return api.postGoogleCharge(map)
            .map {
                // Token and sku come from the request arguments, not the response, with nulls
                // replaced by empty strings.
                PaymentResultModel(it.statusCode, it.description, it.recommendModel, purchaseToken ?: "", sku ?: "")
            }
    }

    fun completeHuaWeiOrder(
        packageName: String?,
        sku: String?,
        purchaseToken: String?,
        orderId: String?,
        section: Int,
        bookId: String?,
        channelCode: String?
    ): s_2<PaymentResultModel> {
        // Same parameters as the Google Play order, plus an optional channel_code; both optional
        // keys are omitted when null.
        val map =
            mutableMapOf(
                Pair("package_name", packageName),
                Pair("product_id", sku),
                Pair("purchase_token", purchaseToken),
                Pair("order_id", orderId ?: ""),
                Pair("section", section.toString())
            )
        if (channelCode != null) {
            map.put("channel_code", channelCode)
        }
        if (bookId != null) {
            map.put("book_id", bookId)
        }
        return api.postHuaweiCharge(map)
            .map {
                PaymentResultModel(it.statusCode, it.description, it.recommendModel, purchaseToken ?: "", sku ?: "")
            }
    }

    fun getDedicatedCouponInfo(type: Int): s_2<DedicatedDataModel> {
        // Calls the service's getBookLastPage with the given type and unwraps the data field.
        return api.getBookLastPage(type).map { it.data }
    }

    fun getLasePageBookInfo(bookId: Int): s_2<LastPageBookInfoModel> {
        return api.getBookInfoByBookLastPage(bookId).map { it.data }
    }

    fun getUserVipOwner(): s_2<UserVipOwnerModel> {
        // Returned as the service emits it, with no unwrapping.
        return api.getUserVipDetail()
    }

    fun createFolder(type: Int, sort: Int, posX: Float, posY: Float, folderName: String) =
        api.getBookShelfSave(type, 1, sort, posX, posY, folderName)

    fun getBalance(): s_2<BalanceModel> {
        return api.getUserBalance()
    }

    fun getBookBatch(bookIds: IntArray?): s_2<List<BookModel>> {
        // A null array is sent as an empty one, and the request's boolean flag is always true.
        return api.postBookBatch(BookBatchModel(bookIds ?: intArrayOf(), true))
    }

    fun getChapterNew(bookId: Int, chapterId: Int, isFree: Boolean): s_2<ChapterDetailNewModel> {
        // isFree is sent as 1 or 0, and only chapter.content is replaced; every other field is
        // copied unchanged.
        return api.getChapterContent(bookId, chapterId, if (isFree) 1 else 0)
            .map {
                // The chapter body arrives encoded; decode it with the book id before use.
                it.copy(
                    chapter = it.chapter.copy(
                        content = String(
                            ChapterCipher.decode(
                                bookId,
                                it.chapter.id,
                                it.chapter.content
                            )
                        )
                    )
                )
            }
    }
}

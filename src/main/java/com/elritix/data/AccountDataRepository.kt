/*
 * Implements BookListApi by calling the remote API held by coreStore and mapping each list of
 * network records into app models, returned as RxJava Singles. Every request goes through
 * singleErrorResolver() before mapping. The premium log also passes through
 * SingleRefreshBalanceTransform, which is built with coreStore. Page sizes are fixed per endpoint,
 * 15 or 16, except for batch details, where the caller passes the size.
 */
package com.elritix.data

import app.data.api.BookListApi
import app.model.BatchSubscribeDetail
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import app.model.PurchaseDetail
import com.facebook.internal.f_2
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.transform.SingleRefreshBalanceTransform
import mapper.toPremiumDetail
import io.reactivex.Single as s_2
import mapper.toBookCover

class AccountDataRepository(private val coreStore: CoreStore) : BookListApi {
    /**
     * Each interface override delegates straight to a list function below, so both entry points
     * return the same Single.
     */
    override fun getPurchaseDetails(page: Int) = listPurchaseDetail(page)
    override fun getCostDetails(bookId: Int, page: Int) = listCostBookDetail(bookId, page)
    override fun getCostBooks(page: Int) = listCostBooks(page)
    override fun getBatchSubscribeDetails(bookId: Int, parentId: Int, offset: Int) = listBatchSubscribeDetail(bookId, parentId, offset)
    override fun getPremiumLog(page: Int) = listPremiumLog(page)

    /**
     * Asks for page with a fixed size of 15. Fields are passed to PurchaseDetail by position, so
     * their order must match its constructor.
     */
    fun listPurchaseDetail(page: Int): s_2<List<PurchaseDetail>> {
        return coreStore.remoteProvider.api
            .getPurchaseDetails(page, 15)
            .compose(singleErrorResolver())
            .map { list ->
                list.map {
                    PurchaseDetail(
                        it.orderFee,
                        it.orderCoin,
                        it.orderPremium,
                        it.orderModify,
                        it.productName,
                        it.channelName,
                        it.currencyCode
                    )
                }
            }
    }

    /**
     * Fetches a page of 16 cost entries for period. The numeric batch flag becomes true only when
     * it equals 1.
     */
    fun listCostBookDetail(period: Int, page: Int): s_2<List<CostDetail>> {
        return coreStore.remoteProvider.api
            .getCostDetail(period, page, 16)
            .compose(singleErrorResolver())
            .map { list ->
                list.map {
                    CostDetail(
                        id = it.id,
                        bookId = it.bookId,
                        chapterId = it.chapterId,
                        coin = it.coin,
                        premium = it.premium,
                        costTime = it.costTime,
                        discountCoin = it.discountCoin,
                        chapterTitle = it.chapterTitle,
                        batch = it.batch == 1
                    )
                }
            }

    }

    /**
     * Cover data is converted only when present, and a null bookCover stays null in CostBook.
     */
    fun listCostBooks(page: Int): s_2<List<CostBook>> {
        return coreStore.remoteProvider.api
            .getCostBookList(page, 16)
            .compose(singleErrorResolver())
            .map { list ->
                list.map {
                    CostBook(
                        it.coin,
                        it.premium,
                        it.costNum,
                        it.bookId,
                        it.bookName,
                        it.authorName,
                        it.isDiscount,
                        it.bookCover?.toBookCover(),
                        it.entireSubscription,
                        it.costTime,
                        it.section
                    )
                }
            }
    }

    /**
     * All three arguments go unchanged to getBatchDetail. Only book, chapter, time and title are
     * kept from each record.
     */
    fun listBatchSubscribeDetail(page: Int, pageSize: Int, type: Int): s_2<List<BatchSubscribeDetail>> {
        return coreStore.remoteProvider.api
            .getBatchDetail(page, pageSize, type)
            .compose(singleErrorResolver())
            .map { list ->
                list.map {
                    BatchSubscribeDetail(
                        it.bookId,
                        it.chapterId,
                        it.time,
                        it.chapterTitle
                    )
                }
            }
    }

    fun listPremiumLog(page: Int): s_2<List<PremiumDetail>> {
        return coreStore.remoteProvider.api
            .getGiftList(page, 15)
            .compose(singleErrorResolver())
            .compose(SingleRefreshBalanceTransform(coreStore) as io.reactivex.SingleTransformer<List<PremiumModel>, List<PremiumModel>>)
            .map { list ->
                list.map {
                    it.toPremiumDetail()
                }
            }
    }

}

package com.elritix.data

import app.data.api.BookListApi
import app.model.BatchSubscribeDetail
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import app.model.PurchaseDetail
import com.facebook.internal.f_2
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.transform.SingleRefreshBalanceTransform
import core.toPremiumDetail
import io.reactivex.Single as s_2

/**
 * Each method maps the network models into domain models. Page size is fixed per endpoint except
 * in listBatchSubscribeDetail.
 */
class AccountDataRepository(private val coreStore: CoreStore) : BookListApi {
    /**
     * Fetches 15 items per page.
     */
    override fun listPurchaseDetail(page: Int): s_2<List<PurchaseDetail>> {
        return coreStore.remoteProvider.api
            .fetchPurchaseDetails(page, 15)
            .c(ExceptionTransform.singleErrorResolver())
            .m { list ->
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
     * Fetches 16 items per page. needRefresh is true only when batch equals 1; every other value
     * gives false.
     */
    override fun listCostBookDetail(period: Int, page: Int): s_2<List<CostDetail>> {
        return coreStore.remoteProvider.api
            .fetchCostBookDetails(period, page, 16)
            .c(ExceptionTransform.singleErrorResolver())
            .m { list ->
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
                        needRefresh = it.batch == 1
                    )
                }
            }

    }

    /**
     * Fetches 16 items per page. A null cover stays null and is never passed to f_2.t.
     */
    override fun listCostBooks(page: Int): s_2<List<CostBook>> {
        return coreStore.remoteProvider.api
            .fetchCostBooks(page, 16)
            .c(ExceptionTransform.singleErrorResolver())
            .m { list ->
                list.map {
                    CostBook(
                        it.coin,
                        it.premium,
                        it.costNum,
                        it.bookId,
                        it.bookName,
                        it.authorName,
                        it.isDiscount,
                        it.bookCover?.let { cover -> f_2.t(cover) },
                        it.entireSubscription,
                        it.costTime,
                        it.section
                    )
                }
            }
    }

    /**
     * Here the caller picks the page size.
     */
    override fun listBatchSubscribeDetail(page: Int, pageSize: Int, type: Int): s_2<List<BatchSubscribeDetail>> {
        return coreStore.remoteProvider.api
            .fetchBatchSubscribeDetails(page, pageSize, type)
            .c(ExceptionTransform.singleErrorResolver())
            .m { list ->
                list.map {
                    BatchSubscribeDetail(
                        it.bookId,
                        it.chapterId,
                        it.costTime,
                        it.chapterTitle
                    )
                }
            }
    }

    /**
     * Errors are resolved before SingleRefreshBalanceTransform runs. Items are mapped with
     * toPremiumDetail, the same mapping OldPremiumLogMapper uses.
     */
    override fun listPremiumLog(page: Int): s_2<List<PremiumDetail>> {
        return coreStore.remoteProvider.api
            .fetchPremiumLogs(page, 15)
            .c(ExceptionTransform.singleErrorResolver())
            .c(SingleRefreshBalanceTransform(coreStore))
            .m { list ->
                list.map {
                    it.toPremiumDetail()
                }
            }
    }

}

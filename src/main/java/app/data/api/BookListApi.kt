/*
 * Declares paged list reads, each returning a Single of a List. Most take a page number, while
 * getBatchSubscribeDetails pages by offset and also takes bookId and parentId.
 */
package app.data.api

import app.model.BatchSubscribeDetail
import app.model.CostBook
import app.model.CostDetail
import app.model.PremiumDetail
import app.model.PurchaseDetail
import io.reactivex.Single

interface BookListApi {
    fun getPurchaseDetails(page: Int): Single<List<PurchaseDetail>>
    fun getCostDetails(bookId: Int, page: Int): Single<List<CostDetail>>
    fun getCostBooks(page: Int): Single<List<CostBook>>
    fun getBatchSubscribeDetails(bookId: Int, parentId: Int, offset: Int): Single<List<BatchSubscribeDetail>>
    fun getPremiumLog(page: Int): Single<List<PremiumDetail>>
}

/*
 * Declares builder interfaces for the end page's rows and one ModelCollector function per row.
 * Each function creates the row's model, runs the caller's lambda on it as that builder, then adds
 * it to the collector, so every setter in the lambda runs before the add. Each interface pairs an
 * abstract setter with a default method of the shorter name that forwards to it. Callers can
 * therefore write book(b) or setBook(b) with the same effect.
 */
package app.framework.common.ui.reader.end.epoxy_model

import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

// The builders the end page's models implement, and the builder functions its controller calls
// (the forms Epoxy generates for @EpoxyModelClass models).

interface EndBookStatusItemBuilder {
    /**
     * id returns EpoxyModel<*> rather than the builder, so nothing chains after it; call it last
     * or as its own statement.
     */
    fun id(key: CharSequence): EpoxyModel<*>
    fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo): EndBookStatusItemBuilder
    fun endBookStatusItem(): EndBookStatusItemBuilder
    fun setListener(listener: () -> Unit): EndBookStatusItemBuilder
    fun setBook(book: Book): EndBookStatusItemBuilder

    /**
     * These defaults return the setter's builder, so chained calls keep going.
     */
    fun lastPageBookInfo(lastPageBookInfo: LastPageBookInfo) = setLastPageBookInfo(lastPageBookInfo)
    fun listener(listener: () -> Unit) = setListener(listener)
    fun book(book: Book) = setBook(book)
}

interface EndBookCouponItemBuilder {
    fun id(key: CharSequence): EpoxyModel<*>
    fun setDedicatedData(dedicatedData: DedicatedData): EndBookCouponItemBuilder
    fun setCallback(callback: () -> Unit): EndBookCouponItemBuilder
    fun withDefaultId(): EndBookCouponItemBuilder

    fun dedicatedData(dedicatedData: DedicatedData) = setDedicatedData(dedicatedData)
    fun callback(callback: () -> Unit) = setCallback(callback)
}

interface EndBookGiftShareItemBuilder {
    fun id(key: CharSequence): EpoxyModel<*>
    /**
     * The callback is given an Int from the model.
     */
    fun setOnVote(onVote: (Int) -> Unit): EndBookGiftShareItemBuilder
    fun withDefaultId(): EndBookGiftShareItemBuilder

    fun onVote(onVote: (Int) -> Unit) = setOnVote(onVote)
}

interface EndBookRecommendItemBuilder {
    fun id(key: CharSequence): EpoxyModel<*>
    fun setBook(book: EndPageBook): EndBookRecommendItemBuilder
    fun withDefaultId(): EndBookRecommendItemBuilder

    fun book(book: EndPageBook) = setBook(book)
}

interface EndBookTitleItemBuilder {
    fun id(key: CharSequence): EpoxyModel<*>
    fun titleItem(): EndBookTitleItemBuilder
}

/**
 * apply runs modelInitializer with the new model as receiver; the status row uses
 * EndBookStatusItemModel, while the other four rows use the underscore classes.
 */
inline fun ModelCollector.endBookStatusItem(modelInitializer: EndBookStatusItemBuilder.() -> Unit) {
    add(EndBookStatusItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.endBookCouponItem(modelInitializer: EndBookCouponItemBuilder.() -> Unit) {
    add(EndBookCouponItem_().apply { modelInitializer() })
}

inline fun ModelCollector.endBookGiftShareItem(modelInitializer: EndBookGiftShareItemBuilder.() -> Unit) {
    add(EndBookGiftShareItem_().apply { modelInitializer() })
}

inline fun ModelCollector.endBookRecommendItem(modelInitializer: EndBookRecommendItemBuilder.() -> Unit) {
    add(EndBookRecommendItem_().apply { modelInitializer() })
}

/**
 * EndBookTitleItemBuilder declares only id and titleItem, so the title row takes no data through
 * this builder.
 */
inline fun ModelCollector.endBookTitleItem(modelInitializer: EndBookTitleItemBuilder.() -> Unit) {
    add(EndBookTitleItem_().apply { modelInitializer() })
}

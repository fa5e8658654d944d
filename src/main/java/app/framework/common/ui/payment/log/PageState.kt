package app.framework.common.ui.payment.log

/** The load state of a paged list page, as the gift wall reports it. */
enum class PageState {
    LOADING,
    COMPLETE,
    EMPTY,
    ERROR
}

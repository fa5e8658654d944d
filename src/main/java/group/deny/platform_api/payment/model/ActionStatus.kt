package group.deny.platform_api.payment.model

/**
 * Outcome of a purchase or consume call of a payment platform.
 */
enum class ActionStatus {
    SUCCESS,
    NOT_LOGIN,
    USER_CANCEL,
    PRODUCT_OWNED,
    UNKNOWN_ERROR
}

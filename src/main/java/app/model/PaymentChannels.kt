/*
 * Wraps a list of PaymentChannel values together with an isReview flag.
 */
package app.model

/**
 * As a data class, two instances are equal only when both the list and the flag are equal.
 */
data class PaymentChannels(
    val channels: List<PaymentChannel>,
    val isReview: Boolean
)

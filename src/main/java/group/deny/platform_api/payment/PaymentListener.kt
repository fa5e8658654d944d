package group.deny.platform_api.payment

/**
 * What a payment platform reports to; the same interface as [app.billing.BillingListener].
 */
typealias PaymentListener = app.billing.BillingListener

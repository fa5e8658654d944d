package util

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Prices as the pay screens show them: the amount in the currency's own format, e.g. "US$4.99". */
object ModelMapper {

    fun formatPrice(price: Float, currencyCode: String): String {
        val currency = try {
            Currency.getInstance(currencyCode)
        } catch (e: IllegalArgumentException) {
            null
        } ?: return String.format(Locale.US, "%s %.2f", currencyCode, price).trim()
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        format.currency = currency
        return format.format(price.toDouble())
    }
}

/** The same as ModelMapper.formatPrice, for a price held as a Float. */
fun Float.formatPrice(currencyCode: String): String = ModelMapper.formatPrice(this, currencyCode)

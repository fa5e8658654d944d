/*
 * Wraps a list of package card details in one immutable value.
 */
package app.model

data class FuelPackageCard(
    val cards: List<FuelPackageCardDetail>
)

/*
 * Data class describing one prize: icon, number, type and validDay.
 */
package app.model

data class PrizeItem(val icon : String,val number : Int,val type : String,val validDay : Int)

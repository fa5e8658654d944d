/*
 * Pairs a nick with a site string; equality compares both values.
 */
package app.model

data class AccountList(val nick:String,val site:String,)

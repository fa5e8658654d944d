/*
 * Pairs a deep link string with an isOpen flag; equality compares both.
 */
package app.model

data class ReaderWelfare(val deepLink:String,val isOpen:Boolean,)

/*
 * Both lists default to empty, so either can be left out at construction.
 */
package app.model

data class MonthCardProduct(val list : List<MonthlyCardList> = emptyList(),val cardList : List<CardList> = emptyList())

/*
 * Generic page of results with a total and an optional next index and token.
 */
package app.model

data class Pagination<T>(val data: List<T>, val total: Int, val next: Int?, val nextToken: String?)

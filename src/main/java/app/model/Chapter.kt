/*
 * Holds one chapter's metadata; code outside the class creates it through the five-argument
 * secondary constructor, because the primary one is private.
 */
package app.model

data class Chapter private constructor(
        val id: Int,
        val bookId: Int,
        val title: String,
        val vip: Int,
        val code: Int,
        val sequence: Int,
        val wordCount: Int,
        val pubTime: Int,
        val price: Int) {

    // code, sequence, wordCount and pubTime always start at 0
    constructor(id: Int, bookId: Int, title: String, vip: Int, price: Int) :
            this(id, bookId, title, vip, 0, 0, 0, 0, price)

}

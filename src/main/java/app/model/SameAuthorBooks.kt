/*
 * Groups an Author with a Book list, booksTotal and an appLink string.
 */
package app.model

data class SameAuthorBooks(val author : Author,val books : List<Book>,val booksTotal : Int,val appLink : String)

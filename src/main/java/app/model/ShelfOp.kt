/*
 * Records a shelf op for a book; all three mutable Long fields default to zero.
 */
package app.model

data class ShelfOp(
    var id:Long=0,
    var bookId:Long=0,
    var op:Long=0
)

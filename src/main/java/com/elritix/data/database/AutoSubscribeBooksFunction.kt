/*
 * Wraps the record DAO as a function that hands a list of ids to getRecords as an array.
 */
package com.elritix.data.database

import app.reader.data.RecordDao
import app.book.entity.BookEntity

private class AutoSubscribeBooksFunction(private val bookDao: RecordDao) : (List<Int>) -> List<BookEntity> {
    override fun invoke(it: List<Int>) = bookDao.getRecords(it.toIntArray())
}

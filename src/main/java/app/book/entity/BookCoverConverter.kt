package app.book.entity

import androidx.room.TypeConverter

/**
 * Keeps a BookCover in one text column (vert), as the migrations store it.
 */
class BookCoverConverter {
    @TypeConverter
    fun fromCover(cover: BookCover?): String? = cover?.vert

    @TypeConverter
    fun toCover(vert: String?): BookCover? = vert?.let { BookCover(it) }
}

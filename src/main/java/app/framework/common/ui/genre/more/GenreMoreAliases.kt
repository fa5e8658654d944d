package app.framework.common.ui.genre.more

import android.content.Context
import android.content.Intent

typealias BookGenreListItemModel_ = BookGenreListItemModel

/** Opens the books of one genre (GenreMoreActivity reads "genre_name" and "genre_id"). */
fun GenreMoreActivity.Companion.jumpTo(context: Context, genreName: String, genreId: String) {
    context.startActivity(
        Intent(context, GenreMoreActivity::class.java)
            .putExtra("genre_name", genreName)
            .putExtra("genre_id", genreId)
    )
}

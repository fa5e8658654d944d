/*
 * Declares fetching one book's reading preferences as a Single, and saving preference tags.
 */
package progress

import app.preference.PrefersList as PreferenceTag
import app.preference.ReadingPrefers as ReadingPreferences

import io.reactivex.Single as s_2

interface ProgressApi {
  fun fetch(bookId: Int): s_2<ReadingPreferences>

  fun save(tags: List<PreferenceTag>)
}

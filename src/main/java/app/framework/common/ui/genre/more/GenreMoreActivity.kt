/*
 * Opens the genre list screen. When the launching URI carries genre_id or genre_name query
 * parameters, they override the matching extras, and the resulting values are handed to a new
 * GenreMoreFragment that fills the content view.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle

import androidx.fragment.app.Fragment

import app.framework.common.BaseActivity

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

@SensorsDataIgnoreTrackAppViewScreen
class GenreMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.data?.apply {
            intent.putExtra("genre_id", getQueryParameter("genre_id")
                ?: intent.getStringExtra("genre_id"))
            intent.putExtra("genre_name", getQueryParameter("genre_name")
                ?: intent.getStringExtra("genre_name"))
        }
        // This runs only on first creation, because after recreation the fragment manager restores
        // the existing fragment. Missing values become empty strings.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            val name = intent.getStringExtra("genre_name") ?: ""
            val id = intent.getStringExtra("genre_id") ?: ""
            val fragment: Fragment = GenreMoreFragment()
            fragment.arguments = Bundle().apply {
                putString("genre_name", name)
                putString("genre_id", id)
            }
            replace(android.R.id.content, fragment, null)
            commit()
        }
    }

    companion object
}

/*
 * Hosts ProfileFragment as the activity's whole content view.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // On recreation the fragment manager restores the existing fragment, so replacing it here
    // would create a duplicate.
    if (savedInstanceState != null) return
    val fragment = ProfileFragment()
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, fragment)
        .commit()
  }

  companion object
}

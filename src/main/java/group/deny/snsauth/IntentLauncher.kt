/*
 * A single-method hook that starts a given intent, such as Google sign-in.
 */
package group.deny.snsauth

import android.content.Intent

fun interface IntentLauncher {

  fun launch(intent: Intent)

}

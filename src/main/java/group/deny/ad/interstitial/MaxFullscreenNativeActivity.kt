/*
 * Portrait-only host that forwards the ad_page_key extra to an InterstitialAdFragment filling the
 * content area.
 */
package group.deny.ad.interstitial

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class MaxFullscreenNativeActivity: AppCompatActivity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // After recreation the fragment manager restores the existing fragment, so adding again
        // would stack a second one.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val pageKey = intent.getStringExtra("ad_page_key") ?: ""
        val fragment = InterstitialAdFragment()
        fragment.arguments = Bundle().apply { putString("ad_page_key", pageKey) }
        transaction.add(android.R.id.content, fragment, null)
        transaction.commit()
    }
}

package app.framework.common.ui.rewards.mission

import android.os.Bundle
import app.framework.common.BaseActivity

/** The missions page (the rewards centre's "more tasks"): hosts MissionFragment. */
class MissionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MissionFragment())
                .commit()
        }
    }
}

package app.framework.common.ui.wallet

import android.os.Bundle
import app.framework.common.BaseActivity

class WalletActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, so after recreation the restored fragment is swapped for a fresh
        // one.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletFragment())
            .commit()
    }

    companion object
}

package app.framework.common.ui.wallet

import android.os.Bundle
import app.framework.common.BaseActivity

class WalletActivity : BaseActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh create adds the fragment; after recreation the restored one is kept.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletFragment())
            .commit()
    }

    companion object
}

/*
 * Shows the about screen: it inflates about_frag, fills in the version text, and wires the
 * toolbar's navigation button and three rows to click listener objects built from this fragment
 * and an integer.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.reader.end.EndClickListener
import app.framework.common.ui.rewards.mission.FragmentClickListener
import app.framework.common.ui.search.result.SearchResultClickListener
import app.ui.binding.AboutBinding
import com.novanovel.app.R
import app.ui.dialog.DialogClickListener

class AboutFragment : BaseFragment<AboutBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding {
        return AboutBinding.bind(inflater.inflate(R.layout.about_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The version label is a fixed literal, so it does not follow the installed build unless
        // it is edited here.
        binding.versionText.text = "Ver 1.2.0 build e5400610d3"
        // Each listener gets this fragment plus an integer argument, and what a click does is
        // decided inside those listener classes.
        binding.toolbar.setNavigationOnClickListener(EndClickListener(this, 6))
        binding.termsContainer.setOnClickListener(SearchResultClickListener(this, 1))
        binding.privacyContainer.setOnClickListener(FragmentClickListener(this, 4))
        binding.copyrightContainer.setOnClickListener(DialogClickListener(this, 27))
    }

    companion object {
        const val DEFAULT_VALUE = 0x00
    }
}

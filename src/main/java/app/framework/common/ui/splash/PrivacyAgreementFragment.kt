/*
 * Shows the privacy agreement screen. Its text is built by HtmlTagParser from the
 * splash_privacy_desc string into a clickable spannable. Agreeing pops this fragment, starts the
 * discover-channel fetch on the activity-scoped MainViewModel, records the app language in Sensors
 * analytics and launches home. Closing finishes the activity. Back presses pop the back stack
 * instead of running the default handling. As a ScreenAutoTracker, it reports itself to analytics
 * under the name "privacy_agreement".
 */
package app.framework.common.ui.splash

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.MainActivity
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.web.ExternalWebActivity

import bindings.PrivacyAgreementBinding

import com.novanovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.constants.AgreementUrls

import group.deny.app.analytics.SensorsAnalytics
import group.deny.app.util.HtmlTagParser

import org.json.JSONObject

class PrivacyAgreementFragment : Fragment(), ScreenAutoTracker {

  private var binding: PrivacyAgreementBinding? = null

  /**
   * Scoped to the activity, so it is the same MainViewModel instance any other owner gets from
   * this activity. It is created on the first .value access.
   */
  @JvmField
  val viewModel: Lazy<MainViewModel> = lazy { ViewModelProvider(requireActivity(), MainViewModel.Factory())[MainViewModel::class.java] }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The callback is registered with this fragment as lifecycle owner, so it only takes effect
    // while the fragment is at least started.
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        parentFragmentManager.popBackStack()
      }
    })
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return PrivacyAgreementBinding.bind(
      inflater.inflate(R.layout.dialog_privacy_agreement, container, false)
    ).also { binding = it }.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view is gone after this point, so a binding!! access after onDestroyView would throw.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val descSource = requireContext().resources.getString(R.string.splash_privacy_desc)
    val tagParser = HtmlTagParser(descSource)
    tagParser.parseTags()
    // The clicked url is ignored: every tag in the text opens AgreementUrls.privacyUrl.
    tagParser.listener = object : HtmlTagParser.TagClickListener {
      override fun onTagClick(url: String) {
        ExternalWebActivity.launch(requireContext(), AgreementUrls.privacyUrl)
      }
    }
    // Without LinkMovementMethod, the clickable spans in the text would not receive taps.
    binding!!.privacyText.movementMethod = LinkMovementMethod.getInstance()
    binding!!.privacyText.text = HtmlTagParser.buildSpannable(tagParser, requireContext())

    binding!!.agreeButton.setOnClickListener { onAgree() }
    // Declining closes the app; the agreement shows again on the next start.
    binding!!.closeButton.setOnClickListener { requireActivity().finish() }

  }

  /**
   * Agree: leaves the agreement, marks it accepted and loads the discover channels
   * (fetchDiscoverChannel.trigger), records the first-launch language and opens home.
   */
  private fun onAgree() {
    // This fragment leaves the back stack before home is launched.
    parentFragmentManager.popBackStack()
    viewModel.value.fetchDiscoverChannel.trigger()
    val languageTag = RepositoryProvider.languageTag
    // profileSetOnce keeps the first value written, so "app_first_language" keeps the language of
    // the first agreement even if it is sent again later.
    SensorsAnalytics.sdkInstance?.profileSetOnce(JSONObject().put("app_first_language", languageTag))
    SensorsAnalytics.setAppLanguage(languageTag)
    MainActivity.launchHome(requireContext())
  }

  companion object {
    const val DEFAULT_VALUE = 0
  }


  override fun getScreenUrl(): String {
    return "privacy_agreement"
  }

  override fun getTrackProperties(): JSONObject {
    // The dollar sign is escaped, so the key is the literal "$title".
    return JSONObject().put("\$title", "privacy_agreement")
  }

}

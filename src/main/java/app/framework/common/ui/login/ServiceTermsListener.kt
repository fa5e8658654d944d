/*
 * Whenever a tag is tapped, opens the terms-of-service page in the external web screen, using the
 * fragment's context.
 */
package app.framework.common.ui.login

import app.framework.common.ui.web.ExternalWebActivity

import app.constants.AgreementUrls

import group.deny.app.util.HtmlTagParser

class ServiceTermsListener(private val fragment: LoginFragment) : HtmlTagParser.TagClickListener {
    override fun onTagClick(url: String) {
        ExternalWebActivity.launch(fragment.requireContext(), AgreementUrls.termsUrl)
    }
}

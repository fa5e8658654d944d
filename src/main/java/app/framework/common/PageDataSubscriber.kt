/*
 * Wraps each map received for a page into a PageConfigs carrying that page and pushes it to the
 * view model's events.
 */
package app.framework.common

import app.popup.model.UserActionPopActionDetail

internal class PageDataSubscriber(private val viewModel: BaseFragmentViewModel,private val page:String
): Function1<Map<String, UserActionPopActionDetail>, Unit> {

  override fun invoke(json: Map<String, UserActionPopActionDetail>) {
    viewModel.events.onNext(
        BaseActivity.PageConfigs(page, json)
    )
  }
}

/*
 * Epoxy model that fills the activityTitle view of an ActivityTitleBinding with its text
 * attribute, which is an empty string until set.
 */
package app.framework.common.ui.rewards.epoxy

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import app.ui.binding.ActivityTitleBinding

@EpoxyModelClass
abstract class MissionTitleItem : ViewBindingEpoxyModelWithHolder<ActivityTitleBinding>() {
    @EpoxyAttribute
    @JvmField
    var text: String = ""
    final override fun ActivityTitleBinding.bind() {
        activityTitle.text = text
    }

}

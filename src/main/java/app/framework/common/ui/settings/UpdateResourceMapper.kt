/*
 * Wraps an app-version response in a Resource with the one-argument constructor, for use as a map
 * step.
 */
package app.framework.common.ui.settings

import app.model.AppVersionNew
import event.Resource

object UpdateResourceMapper : (AppVersionNew) -> Resource<AppVersionNew> {
    override fun invoke(it: AppVersionNew): Resource<AppVersionNew> {
        return Resource(it)
    }
}

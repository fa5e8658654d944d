/*
 * Maps an AppVersionModel to UpdateInfo, keeping only its content, version and title.
 */
package com.elritix.data

import com.elritix.data.network.model.AppVersionModel
import app.model.UpdateInfo

private object SystemDataRepositoryCheckUpdate : (AppVersionModel) -> UpdateInfo {
    override fun invoke(it: AppVersionModel): UpdateInfo {
        return UpdateInfo(it.content, it.version, it.title)
    }
}

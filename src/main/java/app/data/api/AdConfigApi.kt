/*
 * Declares two Single reads: one untyped (Single<*>) and one yielding UserVipOwner.
 */
package app.data.api

import app.model.UserVipOwner
import io.reactivex.Single

interface AdConfigApi {
    fun getAdConfig():Single<*>
    fun getReadConfigInfo():Single<UserVipOwner>
}

/*
 * Declares two Retrofit GET endpoints; each Single emits the parsed response body once or fails
 * with an error.
 */
package api

import com.elritix.data.useraction.network.model.UserActionDialogDataModel
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/** The user-action pop-up calls of UserActionDialogDataRepository. */
interface UserActionApi {
    /**
     * The reply maps a string key to each pop-up's detail for the given position.
     */
    @GET("v1/popup.user_action")
    fun fetchPopups(@Query("pop_position") popPosition: String): Single<Map<String, UserActionPopActionDetailModel>>

    @GET("v1/popup.user_action_config")
    fun getUserActionDialogData(): Single<UserActionDialogDataModel>
}

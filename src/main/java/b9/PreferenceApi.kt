/*
 * Declares three Retrofit POST calls. One posts a SectionsModel to preference.reading_list for a
 * ReadingPrefersModel, and the other two post PrefersModel or ReadPrefersModel to save endpoints
 * for a MessageModel. The paths have no leading slash, so Retrofit resolves them against the base
 * URL's path. Each call returns an RxJava Single that emits one model or an error.
 */
package b9

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import com.elritix.data.preference.network.model.ReadingPrefersModel
import com.elritix.data.preference.network.model.SectionsModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The reading-preference calls of PreferenceDataRepository. */
interface PreferenceApi {
    @POST("v1/preference.reading_list")
    fun fetchReadingPrefers(@Body sections: SectionsModel): Single<ReadingPrefersModel>

    @POST("v1/preference.save")
    fun savePrefers(@Body prefers: PrefersModel): Single<MessageModel>

    @POST("v1/preference.reading_save")
    fun saveReadingPrefers(@Body prefers: ReadPrefersModel): Single<MessageModel>
}

/*
 * Declares account calls as RxJava types. Most return a Single carrying a Message2 or a Boolean,
 * and logout returns a Completable that signals only completion or error. autoRegister returns
 * Single<*>, so callers must cast its value, and each Single emits one value or an error.
 */
package app.data.api

import app.model.Message as Message2
import io.reactivex.Completable
import io.reactivex.Single

interface AccountApi {
    fun setEmail(email: String, code: String): Single<Message2>
    fun autoRegister(timestamp: Long, authToken: String): Single<*>
    fun logout(): Completable
    fun checkEmailCode(email: String, code: String, type: String): Single<Message2>
    fun sendEmailCode(email: String, type: String) :Single<Message2>
    fun loginByEmailCode(email: String, code: String): Single<Boolean>
    fun loginByLine(accessToken: String, autoRegister: Int): Single<Boolean>
    fun changeEmail( email: String,  code: String,  type: String): Single<Message2>
    fun loginByFacebook( accessToken: String):Single<Boolean>
    fun resetPassword(email: String, emailCode: String,password:String,type:String):Single<Boolean>
    fun loginByGoogle( code: String):Single<Boolean>
}

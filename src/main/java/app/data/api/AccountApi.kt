package app.data.api

import app.model.Message as Message2
import io.reactivex.Completable
import io.reactivex.Single

interface AccountApi {
    fun loginByPassword(account: String, password: String): Single<Message2>
    /**
     * Returns Single<*>, so without a cast callers can use only success or error.
     */
    fun loginByToken(openId: Long, token: String): Single<*>
    /**
     * Completable signals only completion or error, with no value.
     */
    fun logout(): Completable
    fun loginByThird(type: String, openId: String, accessToken: String): Single<Message2>
    fun registerAccount(phone: String, password: String) :Single<Message2>
    fun bindPhone(phoneNumber: String, verificationCode: String): Single<Boolean>
    fun verifyCode(phoneNumber: String, verificationType: Int): Single<Boolean>
    fun loginByWechat( code: String,  inviterCode: String,  alias: String): Single<Message2>
    fun sendSmsCode( phone: String):Single<Boolean>
    fun resetPassword(oldPassword: String, newPassword: String,adId:String,distinctId:String):Single<Boolean>
    fun isUsernameAvailable( username: String):Single<Boolean>
}

/*
 * Implements the account API by sending each request to providers.remoteProvider.api and reshaping
 * the reply. Calls returning an AuthModel share one pipeline: on success the model and a
 * per-method integer go to m_2.W, and the result goes to localProvider.deleteUserData. After that,
 * singleErrorResolver is composed, and the model is reduced to a Boolean or a User. Calls
 * returning a MessageModel skip the local step and convert the reply with f_2.u before the same
 * resolver.
 */
package com.elritix.data

import app.data.api.AccountApi
import com.elritix.common.network.model.MessageModel
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import io.reactivex.Completable
import io.reactivex.Single
import mapper.ModelMapper
import app.model.Message
import app.model.User

/**
 * providers is a public field so the saver classes in this package can reach localProvider through
 * the repository.
 */
class AuthDataRepository(@JvmField val providers: CoreStore) : AccountApi {

    /**
     * Each AccountApi override forwards to a method below; autoRegister passes its timestamp as
     * the userId of loginWithUUID.
     */
    override fun setEmail(email: String, code: String) = checkEmailCodeFromChangeEmail(email, code)
    override fun autoRegister(timestamp: Long, authToken: String) = loginWithUUID(timestamp, authToken)
    override fun checkEmailCode(email: String, code: String, type: String) = checkEmailCodeNoLogin(email, code, type)
    override fun sendEmailCode(email: String, type: String) = sendNoLoginCode(email, type)
    override fun loginByEmailCode(email: String, code: String) = emailCodeLogin(email, code)
    override fun loginByLine(accessToken: String, autoRegister: Int) = loginWithLine(accessToken, autoRegister)
    override fun changeEmail(email: String, code: String, type: String) = setEmailCode(email, code, type)
    override fun loginByFacebook(accessToken: String) = loginWithFacebook(accessToken)
    override fun resetPassword(email: String, emailCode: String, password: String, type: String) =
        changePass(email, emailCode, password, type)
    override fun loginByGoogle(code: String) = loginWithGoogle(code)

    /**
     * Signs in through LINE via getSnsAuth; autoRegister is sent as decimal text, so 1 becomes
     * "1".
     */
    fun loginWithLine(accessToken: String?, autoRegister: Int): Single<Boolean> {
        val map = mapOf(
            "sns_platform" to "line",
            "access_token" to accessToken,
            "auto_register" to autoRegister.toString(),
        )
        // The side effect runs only on success and before the resolver, so an exception from
        // deleteUserData becomes an error that passes through singleErrorResolver and skips the
        // mapping.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.getSnsAuth(map as Map<String, String>)
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 2))
        }
        // Callers get only user.firstLogin, so false means the account is not new, not that sign-in
        // failed.
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { model: AuthModel -> model.user.firstLogin }
    }

    /**
     * Posts the new email and its code; orEmpty sends null arguments as empty strings.
     */
    fun checkEmailCodeFromChangeEmail(email: String?, code: String?): Single<Message> {
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            providers.remoteProvider.api.postEmail(email.orEmpty(), code.orEmpty())
        ) { model: MessageModel -> com.facebook.internal.f_2.u(model) }
        // The resolver comes after conversion, so a failure thrown by f_2.u also reaches it.
        return mapped.compose(singleErrorResolver())
    }

    /**
     * Emits a mapped User rather than the Boolean returned by the other logins.
     */
    fun loginWithUUID(userId: Long, authToken: String): Single<User> {
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.postAutoRegister(AuthUuidModel("", userId, authToken))
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 0))
        }
        // ModelMapper.toUser runs after the resolver, so its failures reach the subscriber without
        // passing through it.
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { model: AuthModel -> ModelMapper.toUser(model.user) }
    }

    /**
     * Built with operator chaining rather than by constructing the operator classes, but it
     * follows the same convert-then-resolve order.
     */
    fun sendNoLoginCode(email: String, type: String): Single<Message> {
        return providers.remoteProvider.api
            .postSendEmail(email, type)
            .map { model: MessageModel -> com.facebook.internal.f_2.u(model) }
            .compose(singleErrorResolver())
    }

    /**
     * Differs from loginWithLine only by platform value, no auto_register entry, and the integer 4
     * passed to m_2.W.
     */
    fun loginWithFacebook(accessToken: String?): Single<Boolean> {
        val map = mapOf("sns_platform" to "facebook", "access_token" to accessToken)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.getSnsAuth(map as Map<String, String>)
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 4))
        }
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { model: AuthModel -> model.user.firstLogin }
    }

    /**
     * Emits true for any successful reply, whatever the model holds; failures arrive only as
     * errors.
     */
    fun changePass(
        email: String?,
        password: String?,
        newPassword: String?,
        code: String?
    ): Single<Boolean> {
        // The API takes the second and third arguments in swapped order.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.setEmailPass(email.orEmpty(), newPassword.orEmpty(), password.orEmpty(), code.orEmpty())
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 6))
        }
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { _: AuthModel -> true }
    }

    /**
     * Sends an authorization code under the key "code" rather than "access_token".
     */
    fun loginWithGoogle(code: String?): Single<Boolean> {
        val map = mapOf("sns_platform" to "google", "code" to code)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.getSnsAuth(map as Map<String, String>)
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 3))
        }
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { model: AuthModel -> model.user.firstLogin }
    }

    /**
     * The API receives type before code, unlike this method's parameter order.
     */
    fun checkEmailCodeNoLogin(email: String?, code: String?, type: String?): Single<Message> {
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            providers.remoteProvider.api.checkEmailCode(email.orEmpty(), type.orEmpty(), code.orEmpty())
        ) { model: MessageModel -> com.facebook.internal.f_2.u(model) }
        return mapped.compose(singleErrorResolver())
    }

    /**
     * Runs AuthClearAction on an IO thread at subscription; the Completable errors if the action
     * throws.
     */
    override fun logout(): Completable {
        return io.reactivex.internal.operators.completable.CompletableFromAction(AuthClearAction(this)).subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        )
    }

    /**
     * Uses the same integer 6 as changePass when calling m_2.W, then emits user.firstLogin.
     */
    fun emailCodeLogin(email: String?, code: String?): Single<Boolean> {
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            providers.remoteProvider.api.postEmailCodeLogin(email.orEmpty(), code.orEmpty())
        ) { model: AuthModel ->
            providers.localProvider.deleteUserData(kotlin.jvm.internal.m_2.W(model, 6))
        }
        return io.reactivex.internal.operators.single.SingleMap(
            saved.compose(singleErrorResolver())
        ) { model: AuthModel -> model.user.firstLogin }
    }

    /**
     * Calls getChangeEmail with email, code and type in the order received.
     */
    fun setEmailCode(email: String?, code: String?, type: String?): Single<Message> {
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            providers.remoteProvider.api.getChangeEmail(email.orEmpty(), code.orEmpty(), type.orEmpty())
        ) { model: MessageModel -> com.facebook.internal.f_2.u(model) }
        return mapped.compose(singleErrorResolver())
    }
}

/*
 * Login outcomes, each tagged with its provider: success carries token fields, the others an error
 * code.
 */
package group.deny.snsauth

sealed class AuthResult {

  data class Succeed(val token: Map<String, String?>, val authType: AuthType)
    : AuthResult()

  data class Failure(val errorCode: Int, val authType: AuthType) : AuthResult()

  data class Canceled(val errorCode: Int, val authType: AuthType) : AuthResult()

}

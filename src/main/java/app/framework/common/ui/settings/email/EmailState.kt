package app.framework.common.ui.settings.email

/**
 * The step an email screen shows: enter the address, enter the code sent to it, set a password.
 */
enum class EmailState {
    INPUT_EMAIL,
    VERIFY_CODE,
    SET_PWD
}

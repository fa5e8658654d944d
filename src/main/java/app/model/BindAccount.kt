package app.model

/**
 * 绑定账户响应
 */
data class BindAccount(
    val accounts: List<AccountList>
)

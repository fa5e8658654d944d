package app.model

/**
 * 特权卡
 */

data class BenefitsCardList<T>(
    val unUseList: List<T>,
    val usedList: List<T>,
    val loseList: List<T>
)

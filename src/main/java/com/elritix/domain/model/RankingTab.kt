/*
 * Serializable value for one ranking tab, holding two icon URLs, a type id, a title and its list
 * of RankingSelect options. equals and hashCode cover all five fields. Because the list is
 * compared element by element through RankingSelect.equals, two tabs whose options are the same
 * but in a different order are unequal.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>,
    val rankTypeId: Int,
    val rankTypeTitle: String
) : Serializable {
    override fun hashCode(): Int {
        var result = iconUrl.hashCode()
        result = 31 * result + iconUrlActive.hashCode()
        // The list's hash depends on the order and hashes of its elements, which keeps hashCode
        // consistent with the list comparison in equals.
        result = 31 * result + rankingSelectList.hashCode()
        result = 31 * result + rankTypeId
        result = 31 * result + rankTypeTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "RankingTab(iconUrl=$iconUrl, iconUrlActive=$iconUrlActive, rankingSelectList=$rankingSelectList, rankTypeId=$rankTypeId, rankTypeTitle=$rankTypeTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingTab) return false
        if (iconUrl != other.iconUrl) return false
        if (iconUrlActive != other.iconUrlActive) return false
        if (rankingSelectList != other.rankingSelectList) return false
        if (rankTypeId != other.rankTypeId) return false
        if (rankTypeTitle != other.rankTypeTitle) return false
        return true
    }
}

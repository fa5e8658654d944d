/*
 * Serializable value for one ranking option, holding a data type, a rank id and a title. Its
 * hand-written equals, hashCode and toString use exactly these three fields.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingSelect(
    val dataType: Int,
    val rankId: Int,
    val rankTitle: String
) : Serializable {
    override fun toString(): String {
        return "RankingSelect(dataType=$dataType, rankId=$rankId, rankTitle=$rankTitle)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankingSelect) return false
        if (dataType != other.dataType) return false
        if (rankId != other.rankId) return false
        if (rankTitle != other.rankTitle) return false
        return true
    }

    /**
     * Starts from dataType and folds in rankId and then the title hash, multiplying by 31 at each
     * step.
     */
    override fun hashCode(): Int {
        var result = dataType
        result = 31 * result + rankId
        result = 31 * result + rankTitle.hashCode()
        return result
    }
}

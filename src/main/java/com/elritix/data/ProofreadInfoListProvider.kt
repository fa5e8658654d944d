/*
 * Holds one page of proofread results and, when invoked, maps that page's data into ProofreadInfo
 * objects. ProofreadListMapper hands an instance to f_2.v together with the same page.
 */
package com.elritix.data

import app.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

internal class ProofreadInfoListProvider(
    private val pagination: PaginationModel<ProofreadInfoModel>
) : () -> List<ProofreadInfo> {

    override fun invoke(): List<ProofreadInfo> {
        // The mapping runs again on every call, so each invocation builds a new list from the held
        // page; an empty page gives an empty list.
        return pagination.data.map {
            ProofreadInfo(
                createTime = it.createTime,
                id = it.id,
                isVote = it.isVote,
                proofreadContent = it.proofreadContent,
                status = it.status,
                userAvatar = it.userAvatar,
                userId = it.userId,
                userNick = it.userNick,
                voteNum = it.voteNum
            )
        }
    }
}

/*
 * Converts a page of proofread models by passing both the page and a ProofreadInfoListProvider
 * built over it to f_2.v, and returns that result.
 */
package com.elritix.data

import app.model.Pagination
import app.model.ProofreadInfo
import com.facebook.internal.f_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

internal object ProofreadListMapper : (PaginationModel<ProofreadInfoModel>) -> Pagination<ProofreadInfo> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>): Pagination<ProofreadInfo> {
        return f_2.v(it, ProofreadInfoListProvider(it))
    }
}

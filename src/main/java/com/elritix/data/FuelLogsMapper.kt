/*
 * Converts a page of fuel log models into a Pagination of FuelLogItem by copying date, premium and
 * status for each item, and passes total, next and nextToken through unchanged.
 */
package com.elritix.data

import app.model.FuelLogItem
import app.model.Pagination
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel

object FuelLogsMapper : (PaginationModel<FuelLogItemModel>) -> Pagination<FuelLogItem> by {
    Pagination(
        it.data.map { model ->
            FuelLogItem(
                model.date,
                model.premium,
                model.status,
            )
        },
        it.total,
        it.next,
        it.nextToken
    )
}

/*
 * Copies expired, desc, dailyReceive and status from the network model into FuelPackage.
 */
package com.elritix.data

import app.model.FuelPackage
import com.elritix.data.network.model.FuelPackageModel

object FuelPackageMapper :
    (FuelPackageModel) -> FuelPackage by {
    FuelPackage(
        it.expired,
        it.desc,
        it.dailyReceive,
        it.status
    )
}

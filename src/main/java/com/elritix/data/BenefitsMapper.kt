/*
 * Exposes the map() conversion of BenefitsModel as a function value.
 */
package com.elritix.data

import app.model.Benefits
import com.elritix.data.network.model.BenefitsModel
import mapper.map

object BenefitsMapper : (BenefitsModel) -> Benefits by { it.map() }

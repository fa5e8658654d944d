/*
 * Builds an EmailCheck from the model, carrying over only its exists field.
 */
package com.elritix.data

import com.elritix.data.network.model.EmailCheckModel
import app.model.EmailCheck

internal object EmailCheckMapper : (EmailCheckModel) -> EmailCheck {
    override fun invoke(model: EmailCheckModel): EmailCheck {
        return EmailCheck(model.exists);
    }
}

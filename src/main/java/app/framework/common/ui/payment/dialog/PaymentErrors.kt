package app.framework.common.ui.payment.dialog

import com.elritix.common.transform.ExceptionTransform

/** The app error code of a failure, as the error resolvers give it. */
internal fun Throwable.getErrorCode(): Int = ExceptionTransform.resolveError(this).code

/** The text shown for a failure, as the error resolvers give it. */
internal fun Throwable.getDisplayMessage(): String = ExceptionTransform.resolveError(this).desc

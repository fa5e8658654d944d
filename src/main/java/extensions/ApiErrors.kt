package extensions

import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.transform.ExceptionTransform

/** The failure as the app's error code and description (ExceptionTransform.resolveError). */
val Throwable.asApiErrors: ResolvedErrorException
    get() = ExceptionTransform.resolveError(this)

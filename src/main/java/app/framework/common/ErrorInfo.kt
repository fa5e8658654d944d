package app.framework.common

import com.elritix.common.transform.ExceptionTransform

/** The app's error code for this failure (ExceptionTransform.resolveError). */
fun Throwable.errorCode(): Int = ExceptionTransform.resolveError(this).code

/** The description the server or the client gave for this failure. */
fun Throwable.errorDesc(): String = ExceptionTransform.resolveError(this).desc

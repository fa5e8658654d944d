/*
 * Builds a plain Moshi instance with no added adapters, used as ExceptionTransform's lazy
 * initializer.
 */
package com.elritix.common.transform

import com.squareup.moshi.Moshi

internal object SerializerFactory : Function0<Moshi> {
    override fun invoke(): Moshi {
        return Moshi.Builder().build()
    }
}

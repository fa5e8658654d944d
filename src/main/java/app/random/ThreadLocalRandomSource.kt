/*
 * A Kotlin Random that takes every draw from the calling thread's ThreadLocalRandom, so threads
 * share no seed and no lock. The suppressions are what allow subclassing the internal
 * AbstractPlatformRandom. Draws this class does not override go through impl, which looks up the
 * current thread's generator on every access and never caches one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.random

import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class ThreadLocalRandomSource : AbstractPlatformRandom() {
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override val impl: java.util.Random get() = ThreadLocalRandom.current()
}

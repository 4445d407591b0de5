package util.random

import java.util.Random

/**
 * Provides a separate [Random] instance for every thread.
 */
internal class ThreadLocalRandomSource: RandomSource() {

    /** Thread local storage for an instance of [Random] */
    private val randomHolder: ThreadLocal<Random> = RandomThreadLocal()

    /** Returns an instance of [Random] assosiated with the current thread. */
    override fun getRandom(): Random = randomHolder.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        // Each thread lazily gets its own default-seeded Random on its first get(), so threads
        // never share an instance.
        override fun initialValue(): Random = Random()
    }
}

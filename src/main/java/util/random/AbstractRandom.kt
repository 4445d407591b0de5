package util.random

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import platform.RandomProvider

/**
 * Base class of the pseudorandom number generators.
 *
 * The companion object delegates to the default implementation.
 */
abstract class AbstractRandom {

    /**
     * Returns a next pseudorandom number.
     * @param bitCount number of random bits to produce.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a next pseudorandom number.
     * It should be uniformly distributed between **0** (inclusive) and **1** (exclusive).
     */
    open fun nextDouble(): Double {
        // The two draws give 26 + 27 = 53 random bits, which matches the precision of a Double's
        // significand.
        return doubleFromParts(nextBits(26), nextBits(27))
    }

    /**
     * Returns a next pseudorandom number.
     * It should be uniformly distributed between **0** (inclusive) and **1** (exclusive).
     */
    open fun nextFloat(): Float = nextBits(24) / (1 shl 24).toFloat()

    /** Returns a next pseudorandom number. */
    open fun nextInt(): Int = nextBits(32)

    /**
     * Returns a next pseudorandom number that is uniformly distributed under the provided [until]
     * value from the random number generator's sequence.
     */
    open fun nextInt(until: Int): Int = nextInt(0, until)

    /**
     * Returns a next pseudorandom number that is uniformly distributed between the [from] (inclusive)
     * and the [until] value (exclusive) from the random number generator's sequence.
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRange(from, until)

        val n = until - from

        // Assuming from < until, n is non-positive only when until - from overflows Int, for
        // example from = -2e9 and until = 2e9. Whole Int draws are then rejected until one falls
        // in range.
        if (n <= 0 && n != Int.MIN_VALUE) {
            while (true) {
                val rnd = nextInt()
                if (rnd in from..(until - 1)) {
                    return rnd
                }
            }
        } else if ((-n and n) == n) {
            return from + nextBits(log2(n))
        }
        while (true) {
            // The unsigned shift leaves a non-negative 31-bit value.
            val bits = nextInt().ushr(1)
            val v = bits % n
            // The sum overflows negative only for draws in the last incomplete block of n values.
            // Rejecting those keeps the modulo result uniform.
            if (bits - v + (n - 1) >= 0) {
                return v + from
            }
        }
    }

    /** Returns a next pseudorandom number. */
    open fun nextLong(): Long {
        // The low word is sign-extended, so a negative low borrows from high. Each Long still
        // comes from exactly one (high, low) pair.
        val high = nextInt().toLong() shl 32
        val low = nextInt().toLong()
        return high + low
    }

    /**
     * Returns a next pseudorandom number that is uniformly distributed between the [from] (inclusive)
     * and the [until] value (exclusive) from the random number generator's sequence.
     */
    open fun nextLong(from: Long, until: Long): Long {
        checkRangeLong(from, until)

        val n = until - from

        if (n > 0L) {
            // For a power-of-two n, nLow is non-zero up to 2^31, nHigh is 1 at exactly 2^32, and
            // larger powers fall into the last branch.
            if ((-n and n) == n) {
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                return if (nLow != 0) {
                    // The mod(1L shl 32) reads the Int as unsigned, so -1 becomes 4294967295.
                    from + nextBits(log2(nLow)).toLong().mod(1L shl 32)
                } else if (nHigh == 1) {
                    from + nextInt().toLong().mod(1L shl 32)
                } else {
                    // For n = 2^k with k > 32, k - 32 bits fill the high word and a full unsigned
                    // Int fills the low word.
                    from + (nextBits(log2(nHigh)).toLong() shl 32) + nextInt().toLong().mod(1L shl 32)
                }
            } else {
                while (true) {
                    // This is the same rejection scheme as the Int version, applied to
                    // non-negative 63-bit values.
                    val bits = nextLong().ushr(1)
                    val v = bits % n
                    if (bits - v + (n - 1) >= 0) {
                        return v + from
                    }
                }
            }
        } else {
            // n is non-positive here only when until - from overflows Long, so whole Long draws
            // are rejected until one is in range.
            while (true) {
                val rnd = nextLong()
                if (rnd in from..(until - 1)) {
                    return rnd
                }
            }
        }
    }

    /**
     * Every call is delegated to the provider's default generator, so AbstractRandom can be used
     * directly without creating an instance.
     */
    companion object RandomDefault : AbstractRandom(), Serializable {

        private val defaultImplementation = RandomProvider.instance.defaultRandom()

        override fun nextBits(bitCount: Int): Int = defaultImplementation.nextBits(bitCount)

        override fun nextDouble(): Double = defaultImplementation.nextDouble()

        override fun nextFloat(): Float = defaultImplementation.nextFloat()

        override fun nextInt(): Int = defaultImplementation.nextInt()

        override fun nextInt(until: Int): Int = defaultImplementation.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = defaultImplementation.nextInt(from, until)

        override fun nextLong(): Long = defaultImplementation.nextLong()

        override fun nextLong(from: Long, until: Long): Long = defaultImplementation.nextLong(from, until)

        /**
         * Serialization writes the proxy instead, and the proxy's readResolve maps back to this
         * single companion instance.
         */
        private fun writeReplace(): Any = SerializedRandomDefault

        private fun readObject(input: ObjectInputStream) {
            throw InvalidObjectException("Deserialization is supported via proxy only")
        }

        // Serialization proxy that resolves back to the shared default instance.
        private object SerializedRandomDefault : Serializable {
            private const val serialVersionUID: Long = 0L

            private fun readResolve(): Any = RandomDefault
        }
    }
}

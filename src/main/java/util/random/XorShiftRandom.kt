package util.random

import java.io.Serializable

/**
 * XorShift generator.
 *
 * The first 64 values produced are discarded before returned values are generated.
 */
internal class XorShiftRandom constructor(
    private var state0: Int,
    private var state1: Int,
    private var state2: Int,
    private var state3: Int,
    private var state4: Int,
    private var counter: Int
) : AbstractRandom(), Serializable {

    init {
        // An all-zero state maps to itself on every step, which would leave only the counter
        // varying the output.
        require(state0 or state1 or state2 or state3 or state4 != 0) {
            "Initial state must have at least one non-zero element."
        }
        // The first 64 outputs are thrown away so that the seed words have mixed through all five
        // state words first.
        for (i in 0 until 64) {
            nextInt()
        }
    }

    /**
     * Creates a XorShift instance whose state is derived from [seed1] and [seed2].
     */
    constructor(seed1: Int, seed2: Int) : this(
        seed1,
        seed2,
        0,
        0,
        seed1.inv(),
        (seed1 shl 10) xor (seed2 ushr 4)
    )

    override fun nextBits(bitCount: Int): Int = takeUpperBits(nextInt(), bitCount)

    override fun nextInt(): Int {
        // The words shift down one slot, and the new state4 depends only on the old state0 and
        // state4.
        val t = state0 xor (state0 ushr 2)
        state0 = state1
        state1 = state2
        state2 = state3
        val v = state4
        state3 = v
        state4 = (v xor (v shl 4)) xor (t xor (t shl 1))

        // The counter advances by a fixed step and wraps on overflow. It affects only the returned
        // value, never state0..state4.
        counter += 362437
        return counter + state4
    }

    private companion object {
        /** Serialization ID */
        private const val serialVersionUID: Long = 0L
    }
}

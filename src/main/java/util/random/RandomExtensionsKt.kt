/*
 * Adds an unsigned 32-bit draw by reinterpreting nextInt's bits.
 */
package util.random

public fun AbstractRandom.nextUInt(): UInt = nextInt().toUInt()

package scroll

/**
 * The scroll delta WebtoonLayoutManager keeps to lay out extra space ahead of the scroll: the
 * direction of dy, as -1, 0 or 1.
 */
object ScrollDeltaCalculator {
    fun calculate(dy: Int): Int = Integer.signum(dy)
}

/*
 * Ordering checks built on compareTo. isBetween counts the start as inside and the end as outside,
 * so with start 5 and end 10, a value of 5 matches and a value of 10 does not.
 */
package app.filter;

import condition.FilterValue;

public class RangeOperator extends FilterOperator {
	public boolean isBetween(Comparable value, Comparable start, Comparable end) {
		return this.isEqual((FilterValue) value, (FilterValue) start) || this.isGreater(value, start) && this.isLess(value, end);
	}

	public boolean isGreater(Comparable first, Comparable second) {
		return first.compareTo(second) > 0;
	}

	public boolean isLess(Comparable first, Comparable second) {
		return first.compareTo(second) < 0;
	}
}

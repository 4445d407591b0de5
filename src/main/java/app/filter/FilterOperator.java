/*
 * Base for filter operators: equality means compareTo returns zero, and presence means a non-null
 * field value.
 */
package app.filter;

import condition.FilterValue;

public abstract class FilterOperator {
	public boolean isEqual(FilterValue first, FilterValue second) {
		return ((Comparable) first).compareTo(second) == 0;
	}
	public boolean hasValue(FilterValue value) {
		return value.getFieldValue() != null;
	}
}

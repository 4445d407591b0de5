/*
 * Text matching that tests the subject's field value against the pattern's value with contains,
 * endsWith or startsWith. Matches are case-sensitive.
 */
package app.filter;

import condition.FilterValue;

/**
 * Operator for String objects.
 */
public class StringOperator extends FilterOperator {
	/**
	 * A null field value on the subject throws NullPointerException here.
	 */
	public boolean containsText(Comparable subject, Comparable pattern) {
		return ((String) ((FilterValue) subject).getFieldValue()).contains((String) ((FilterValue) pattern).getValue());
	}

	public boolean endsWithText(Comparable subject, Comparable pattern) {
		return ((String) ((FilterValue) subject).getFieldValue()).endsWith((String) ((FilterValue) pattern).getValue());
	}

	public boolean startsWithText(Comparable subject, Comparable pattern) {
		return ((String) ((FilterValue) subject).getFieldValue()).startsWith((String) ((FilterValue) pattern).getValue());
	}
}

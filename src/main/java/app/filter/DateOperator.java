/*
 * Date comparisons built on RangeOperator. After and before map to greater and less. The window
 * checks pair the given bound with either the current time or a point one day later. Those bounds
 * are formatted as yyyy-MM-dd'T'HH:mm:ss strings in the default time zone.
 */
package app.filter;

import java.text.SimpleDateFormat;
import java.util.Date;

import condition.DateRange;
import condition.FilterValue;

public class DateOperator extends RangeOperator {

	public boolean isAfter(Comparable first, Comparable second) {
		return this.isGreater(first, second);
	}

	public boolean isBefore(Comparable first, Comparable second) {
		return this.isLess(first, second);
	}

	public boolean isInTheLast(Comparable value, Comparable start) {
		Object now = this.formatDate(new Date());
		return this.isBetween(value, start, new DateRange(now, "absolute", "inTheLast"));
	}

	public boolean isInTheNext(Comparable value, Comparable end) {
		Object now = this.formatDate(new Date());
		return this.isBetween(value, new DateRange(now, "absolute", "inTheNext"), end);
	}

	public boolean isOn(Comparable value, Comparable day) {
		// The window runs from day, which counts as inside, to one day later, which counts as
		// outside, because that is how isBetween treats its start and end.
		Object nextDay = this.formatTimestamp(day);
		return this.isBetween(value, day,
				new DateRange(nextDay, "absolute", "on"));
	}

	private Object formatTimestamp(Comparable timestamp) {
		// timestamp plus one day in milliseconds
		long nextDay = (long) ((Double) ((FilterValue) timestamp).getValue() + 8.64E07);
		// For a value of 1000.0 this formats the instant 86,401,000 ms. The cast throws
		// ClassCastException if getValue is not a Double.
		return this.formatDate(new Date(nextDay));
	}

	private Object formatDate(Date date) {
		return (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")).format(date);
	}
}

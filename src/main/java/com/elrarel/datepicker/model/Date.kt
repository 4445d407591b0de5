/*
 * Holds a calendar date as day, month and year fields plus a millisecond value, with
 * DateCalculator converting fields to milliseconds and milliseconds back to fields.
 */
package com.elrarel.datepicker.model

import ui.DateCalculator

class Date {
    var day: Int = 0
    var month: Int = 0
    var year: Int = 0
    var date: Long = 0L

    constructor() {
        this.date = DateCalculator.toMillis(year, month, day)
    }

    constructor(year: Int, month: Int, day: Int) {
        this.date = DateCalculator.toMillis(this.year, this.month, this.day)
        this.date = DateCalculator.toMillis(year, month, day)
        // Re-derives day, month and year from the computed millis, so the stored fields come from
        // DateCalculator's reading of that value rather than the raw arguments.
        updateDate(this.date)
    }

    constructor(date: Long) {
        this.date = DateCalculator.toMillis(year, month, day)
        updateDate(date)
    }

    private fun updateDate(date: Long) {
        this.date = date
        this.day = DateCalculator.dayOf(date)
        this.month = DateCalculator.monthOf(date)
        this.year = DateCalculator.yearOf(date)
    }

    override fun toString(): String {
        return "DateModel{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", date=" + date +
                '}'.toString()
    }
}

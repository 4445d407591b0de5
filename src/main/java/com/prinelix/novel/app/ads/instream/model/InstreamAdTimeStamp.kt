/*
 * Classifies ad timestamps in milliseconds into placement kinds. Negative values are special slots
 * (post-roll, streak and undefined), and non-negative values are time-based, with 0 as pre-roll.
 * The companion predicates take raw Long values, so callers can test a timestamp without first
 * converting it to an enum entry.
 */
package com.prinelix.novel.app.ads.instream.model

enum class InstreamAdTimeStamp(val value: Long, val description: String) {
    POST_ROLL(-1, "Post-roll ad"),
    STREAK_AD(-2, "Streak ad"),
    PRE_ROLL(0, "Pre-roll ad"),
    UNDEFINED_TIMESTAMP(-3, "Undefined TimeStamp");

    companion object {
        /**
         * Searches all four entries and returns null for any unmapped value, such as 5000 or -7.
         */
        fun fromValue(value: Long): InstreamAdTimeStamp? {
            return values().find { it.value == value }
        }

        fun isSpecialAdType(value: Long): Boolean {
            return value < 0
        }

        fun isTimeBasedAd(value: Long): Boolean {
            return value >= 0
        }

        /**
         * 0 passes both this check and isTimeBasedAd.
         */
        fun isPreRoll(value: Long): Boolean {
            return value == PRE_ROLL.value
        }

        fun isPostRoll(value: Long): Boolean {
            return value == POST_ROLL.value
        }

        fun isStreakAd(value: Long): Boolean {
            return value == STREAK_AD.value
        }

        fun getDescription(value: Long): String {
            // Any value without an entry falls back to this text, so 30000 gives "Mid-roll ad at
            // 30000ms".
            return fromValue(value)?.description ?: "Mid-roll ad at ${value}ms"
        }
    }
}

/*
 * Holds an advertising ID with its limit-tracking flag as 1 or 0.
 */
package app.advertising

class AdvertisingIdInfo(
        val advertisingId: String,
        val limitAdTracking: Int
)

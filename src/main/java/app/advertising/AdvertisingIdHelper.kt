/*
 * Reads the device advertising ID from Google Play Services and packs it, with the
 * limit-ad-tracking flag, into an AdvertisingIdInfo. Each failure path, whether services are
 * missing, need repair or throw any other exception, is logged and ends in null, as does an empty
 * ID.
 */
package app.advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import logging.Logger as Logger3

object AdvertisingIdHelper {

    @JvmStatic
    fun fetchAdvertisingInfo(context: Context): AdvertisingIdInfo? {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val advertisingId = adInfo.id
            // An absent or empty ID is treated like no ID at all, so callers only ever get
            // non-empty values.
            if (advertisingId == null || advertisingId.isEmpty()) {
                return null
            }
            val limitAdTracking = adInfo.isLimitAdTrackingEnabled
            // The boolean flag becomes 1 when tracking is limited and 0 otherwise.
            return AdvertisingIdInfo(
                advertisingId = advertisingId,
                limitAdTracking = if (limitAdTracking) 1 else 0
            )
        } catch (e: GooglePlayServicesNotAvailableException) {
            Logger3.print(1) {
                "Core_AdIdHelper getAdvertisementInfo() : Google Play Services not found."
            }
        } catch (e: GooglePlayServicesRepairableException) {
            Logger3.print(1) {
                "Core_AdIdHelper getAdvertisementInfo() : Google Play Services repairing."
            }
        } catch (e: Exception) {
            Logger3.print(1, e) {
                "Core_AdIdHelper getAdvertisementInfo() : "
            }
        }
        return null
    }
}

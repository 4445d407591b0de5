/*
 * Groups ad helpers on a singleton object that read shared app state and push settings into the
 * Google Mobile Ads, ironSource and Crashlytics SDKs. buildAdRequest attaches the stored consent
 * string as network extras. getInlineBannerSize relies on getMaxBannerHeight for its height cap.
 * applyChildSettings passes the stored age to applyAgeMetaData, which uses isMinorAge to choose
 * all-true or all-false ironSource privacy flags. getWaitTime reports timing problems to
 * Crashlytics, and sendSanityEvent reports active sessions as a Firebase event, then sets the
 * shared ad-enabled flag so it stops reporting.
 */
package app.ads3

import android.content.Context
import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ironsource.mediationsdk.IronSource
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.ads_comics.exceptions.RewardedAdException
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.SharedState
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.smaato.sdk.adapters.admob.banner.SMAAdMobSmaatoBannerAdapter
import com.smaato.sdk.adapters.admob.interstitial.SMAAdMobSmaatoInterstitialAdapter
import com.smaato.sdk.adapters.admob.nativead.SMAAdMobSmaatoNativeAdapter
import com.smaato.sdk.adapters.admob.rewarded.SMAAdMobSmaatoRewardedVideoAdapter

import app.share.nullToEmpty


import display.DisplayUtils

object AdsHelper {
    @JvmStatic
    fun buildAdRequest(): AdRequest {
        val builder = AdRequest.Builder()
        // Extras are attached only when a consent string exists. The same bundle goes to AdMob and to every
        // Smaato adapter.
        if (SharedState.tcString != null) {
            val bundle = Bundle()
            bundle.putString("IABTCF_TCString", SharedState.tcString)
            builder
                .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                .addNetworkExtrasBundle(SMAAdMobSmaatoBannerAdapter::class.java, bundle)
                .addNetworkExtrasBundle(SMAAdMobSmaatoNativeAdapter::class.java, bundle)
                .addNetworkExtrasBundle(SMAAdMobSmaatoInterstitialAdapter::class.java, bundle)
                .addNetworkExtrasBundle(SMAAdMobSmaatoRewardedVideoAdapter::class.java, bundle)
        }
        return builder.build()
    }

    /**
     * Gets inline banner ad size based on device width and max banner size from available
     * @param adSizes available ad sizes
     * @return AdSize
     */
    @JvmStatic
    fun getInlineBannerSize(adSizes: List<AdSize?>): AdSize {
        // The width is the screen width passed through DisplayUtils.pxToDp. The height cap is the
        // tallest given size and is never less than 50, so a list holding only smaller or null
        // sizes still allows a banner up to 50 high.
        return AdSize.getInlineAdaptiveBannerAdSize(
            DisplayUtils.pxToDp(
                ViewUtils.getScreenWidth()
            ), getMaxBannerHeight(adSizes)
        )
    }

    @JvmStatic
    fun isRewardedCtaSource(ctaSrc: String): Boolean {
        // The set is rebuilt on each call and the match is exact and case-sensitive, so any source
        // outside these four strings, including a differently cased one, is not treated as
        // rewarded.
        val rewardCtaSrcList: Set<String> = (
            arrayOf(
                "comic_detail_rv_cta",
                "option_selection_rv_cta",
                "episode_tile_rv_cta",
                "adlock_foreground_ri_cta"
            ).toSet()
        )
        return rewardCtaSrcList.contains(ctaSrc)
    }

    /**
     * Returns max banner height from given ad sizes, fallback is 50 for banner ad size
     */
    @JvmStatic
    fun getMaxBannerHeight(adSizes: List<AdSize?>): Int {
        // 50 is the floor, so heights at or below it never replace it. For example, sizes [null,
        // 32, 90] give 90, while [32] or an empty list give 50.
        var maxHeight = 50
        for (adSize in adSizes) {
            if (adSize != null && adSize.height > maxHeight) maxHeight = adSize.height
        }
        return maxHeight
    }

    @JvmStatic
    fun buildTrackingId(s: String?): String? {
        // Joins the current epoch millis and the input with an underscore. A null input leaves
        // only the time and a trailing underscore, so this code never returns null.
        return System.currentTimeMillis().toString() + "_" + nullToEmpty(s)
    }

    @JvmStatic
    fun getWaitTime(eventName: String, startTime: Long): Long {
        val currTime = System.currentTimeMillis()
        val diffTime = currTime - startTime
        // Only an elapsed time strictly between 0 and 300000 ms (five minutes) is returned. For
        // example, a start 1200 ms ago returns 1200, and anything else is logged below and yields
        // -1.
        if (diffTime > 0 && diffTime < 300000) {
            return diffTime
        }
        // A zero start is checked first because it makes diffTime the whole epoch time, which the
        // next check would otherwise report as over five minutes. A diff of exactly 0 matches none
        // of the named causes and falls through to cause_other.
        if (startTime == 0L) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "getWaitTime in " + eventName + " cause_start_time_zero",
                        Throwable("cause_start_time_zero")
                    )
                )
        } else if (diffTime >= 300000) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "getWaitTime in $eventName cause_wait_time_more_then_five \$cause_other curr_time$currTime start_time$startTime diff_time$diffTime",
                        Throwable("cause_wait_time_more_then_five")
                    )
                )
        } else if (diffTime < 0) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "getWaitTime in $eventName cause_wait_time_less_then_zerocause_other curr_time$currTime start_time$startTime diff_time$diffTime",
                        Throwable("cause_wait_time_less_then_zero")
                    )
                )
        } else {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "getWaitTime in $eventName cause_other curr_time$currTime start_time$startTime diff_time$diffTime",
                        Throwable("cause_other")
                    )
                )
        }
        // -1 is the single result for every rejected case, whatever cause was logged.
        return -1
    }

    @JvmStatic
    fun isMinorAge(userAge: Int): Boolean {
        // While the age check is ignored, no age counts as minor. Otherwise only ages 0 to 12 do, and
        // negative ages do not.
        if (SharingState.ignoreAgeCheck)
            return false

        //Age Restrictions
        return 0 <= userAge && userAge < 13
    }

    @JvmStatic
    fun sendSanityEvent(fireBaseEventUseCase: FirebaseEventUseCase) {
        val instance = SharedState.instance

        // Nothing is sent when there are no active sessions or ads are already enabled. Because
        // the last step sets ads enabled, later calls return here unless that flag is cleared.
        if (instance.getActiveSessions().isEmpty() || instance.isAdEnabled()) {
            return
        }

        val bundle = Bundle()

        var index = 1
        // Sessions are numbered from 1 in iteration order, so two sessions become adapter_1 and
        // adapter_2, and total_failed records the same count.
        for (session in instance.getActiveSessions()) {
            bundle.putString("adapter_" + index++, session)
        }
        bundle.putString("ad_server", "IRON_SOURCE")
        bundle.putString("status_type", "status_update")
        bundle.putInt("total_failed", instance.getActiveSessions().size)
        bundle.putString(
            "dfm_status",
            if (instance.getActiveSessions().isEmpty()) "all_passed" else "some_failed"
        )
        fireBaseEventUseCase.trackBundleSafely("dfm_sanity", bundle)
        instance.setAdEnabled(true)
    }

    @JvmStatic
    fun applyChildSettings(ctx: Context) {
        // Reads the stored age from CommonLib and passes it on, so the ironSource flags follow
        // whatever age is currently saved.
        val age = CommonLib.getAge()
        applyAgeMetaData(age)
    }

    @JvmStatic
    fun applyAdRequestConfiguration() {
        // Starts from the current global configuration so other settings are kept. It then marks
        // requests as neither child-directed nor under the age of consent and caps content at MA,
        // whatever the user's age, for requests made after this call.
        val requestConfiguration = MobileAds.getRequestConfiguration().toBuilder()
            .setTagForChildDirectedTreatment(
                RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
            )
            .setTagForUnderAgeOfConsent(
                RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
            )
            .setMaxAdContentRating(
                RequestConfiguration.MAX_AD_CONTENT_RATING_MA
            )
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    @JvmStatic
    fun applyAgeMetaData(age: Int) {
        // Both branches write the same keys, so a call with an adult age overwrites every true
        // flag set by an earlier minor call. Only the minor branch also logs a non-fatal
        // Crashlytics report that carries the age.
        if (isMinorAge(age)) {
            IronSource.setMetaData("is_deviceid_optout", "true")
            IronSource.setMetaData("is_child_directed", "true")//ironSource Meta Data
            IronSource.setMetaData("Google_Family_Self_Certified_SDKS", "true")
            IronSource.setMetaData("HyprMX_ageRestricted", "true")
            IronSource.setMetaData("AppLovin_AgeRestrictedUser", "true")
            IronSource.setMetaData("AdMob_TFCD", "true")
            IronSource.setMetaData("AdMob_TFUA", "true")
            IronSource.setMetaData("InMobi_AgeRestricted", "true")
            IronSource.setMetaData("Vungle_coppa", "true")
            IronSource.setMetaData("UnityAds_coppa", "true")
            IronSource.setMetaData("Mintegral_COPPA", "true")
            IronSource.setMetaData("META_Mixed_Audience", "true")
            IronSource.setMetaData("DT_IsChild", "true")
            IronSource.setMetaData("DT_COPPA", "true")
            IronSource.setMetaData("META_Mixed_Audience", "true")
            IronSource.setMetaData("Chartboost_Coppa", "true")
            IronSource.setMetaData("BidMachine_COPPA", "true")
            FirebaseCrashlytics.getInstance()
                .recordException(
                    RewardedAdException(
                        "MetaData - Minor",
                        Throwable("Age is " + age)
                    )
                )
        } else {
            IronSource.setMetaData("is_deviceid_optout", "false")
            IronSource.setMetaData("is_child_directed", "false")//ironSource Meta Data
            IronSource.setMetaData("Google_Family_Self_Certified_SDKS", "false")
            IronSource.setMetaData("HyprMX_ageRestricted", "false")
            IronSource.setMetaData("AppLovin_AgeRestrictedUser", "false")
            IronSource.setMetaData("AdMob_TFCD", "false")
            IronSource.setMetaData("AdMob_TFUA", "false")
            IronSource.setMetaData("InMobi_AgeRestricted", "false")
            IronSource.setMetaData("Vungle_coppa", "false")
            IronSource.setMetaData("UnityAds_coppa", "false")
            IronSource.setMetaData("Mintegral_COPPA", "false")
            IronSource.setMetaData("META_Mixed_Audience", "false")
            IronSource.setMetaData("DT_IsChild", "false")
            IronSource.setMetaData("DT_COPPA", "false")
            IronSource.setMetaData("Chartboost_Coppa", "false")
            IronSource.setMetaData("BidMachine_COPPA", "false")
        }
    }
}

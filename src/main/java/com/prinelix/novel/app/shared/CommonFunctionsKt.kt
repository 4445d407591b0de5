/*
 * Holds app-wide helpers for network errors, ad SDK lists, player language maps, text styling,
 * dialogs and toasts, and for loading config from remote config or built-in JSON. Config loaders
 * either return a value or write it into shared holders (SharedState, SharingState, AppConfig,
 * RatingColorCache, engineCache). Several loaders run on a new IO coroutine and return at once, so
 * callers reading those holders right after a call may still see the old value. Parse failures are
 * mostly sent to Crashlytics and replaced with built-in defaults. The text helpers build spans and
 * layouts on TextViews and must run on the main thread.
 */
@file:JvmName("CommonFunctionsKt")

package com.prinelix.novel.app.shared

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import app.config.PlayerSettings
import app.config.RatingColorCache
import app.config.DrmKeyHolder.engineCache
import app.config.DrmKeyHolder.performanceTrace
import app.databinding.ConstraintItemBinding
import app.dialogs.UiUtils.parseColorOrBlack
import logging.Logger

import app.share.addOnEndListener
import app.share.integerOrZero
import app.share.isNotEmpty
import app.share.isNotEmptyList
import app.share.isNotNull

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.ads.AdsSdkInitRelayManager
import com.prinelix.novel.app.common.BaseResponse
import com.prinelix.novel.app.mobile.events.OpenBookEvent
import com.prinelix.novel.app.models.AdsSDKListException
import com.prinelix.novel.app.models.BookModel
import com.prinelix.novel.app.models.ChapterModel
import com.prinelix.novel.app.models.DescGenreConfig
import com.prinelix.novel.app.models.ErrorLoggingConfig
import com.prinelix.novel.app.models.LaunchConfigModel
import com.prinelix.novel.app.models.NetworkResponse
import com.prinelix.novel.app.models.RaidComicEventConfigModel
import com.prinelix.novel.app.models.RewardedAds
import com.prinelix.novel.app.models.ToastStyle
import com.prinelix.novel.app.player.model.ReelPlayerData
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import retrofit2.HttpException

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

fun getBytePlusLanguageObject(code: Int): ReelPlayerData.BytePlusLanguageObject? {
    // The player map is keyed by the numeric code as a string, so the Int is converted before
    // lookup; unknown codes give null.
    return getBytePlusLanguageMap()[code.toString()]
}

// Returns the cached ad SDK list, or caches and returns the built-in defaults
fun getDefaultAdNetworks(): List<String> {
    // Also used as the fallback by getAdsSdkInitList and cacheDefaultAdsSDKInitList, so those
    // callers end up with these four names whenever no other list is cached.
    val defaults = listOf("GOOGLE", "APPLOVIN", "FACEBOOK", "IRONSOURCE")
    return try {
        // Returns the cached list if it is non-empty. Otherwise the defaults are written to
        // SharedState.pendingItems as a side effect, both here and on any exception.
        if (SharedState.pendingItems.isNotEmptyList()) {
            SharedState.pendingItems ?: defaults
        } else {
            SharedState.pendingItems = defaults
            defaults
        }
    } catch (e: Exception) {
        SharedState.pendingItems = defaults
        defaults
    }
}

/**
 * Reads the HTTP error body as JSON with an int "status" and a string "message". A null body,
 * non-JSON text or a missing key throws inside the try and yields a Failure holding only the
 * exception. Non-HTTP exceptions take that same form directly.
 */
fun Exception.toNetworkFailure(): NetworkResponse.Failure {
    return if (this is HttpException) {
        try {
            val json = response()?.errorBody()?.string()
            val jsonObj = JSONObject(json!!)
            val statusCode = jsonObj.getInt("status")
            val msg = jsonObj.getString("message")
            NetworkResponse.Failure(statusCode, msg, this)
        } catch (e: Exception) {
            NetworkResponse.Failure(exception = this)
        }
    } else {
        NetworkResponse.Failure(exception = this)
    }
}

/**
 * Lazily fills engineCache from the "subtitle_language_map" remote key. The safe-call check is
 * true when the cache is null or empty, so remote config is read again until a non-empty map is
 * stored. An empty remote string leaves the cache as it was, and a JSON error returns an empty map
 * without clearing it.
 */
fun getSubtitleLanguageMap(): Map<String, String> {
    return try {
        if (engineCache?.isEmpty() != false) {
            val config =
                RadioLyApplication.INSTANCE.remoteConfig
            val string = config.getString("subtitle_language_map")
            if (string.length > 0) {
                val type = object : TypeToken<HashMap<String, String>>() {}.type
                engineCache = Gson().fromJson(string, type)
            }
            if (engineCache.isNullOrEmpty())
                emptyMap()
            else engineCache ?: emptyMap()
        } else {
            engineCache ?: emptyMap()
        }
    } catch (ex: Exception) {
        emptyMap()
    }
}

/**
 * Formats a count of seconds as minutes and seconds. For example, 125 gives 2 minutes (125 / 60)
 * and 5 seconds (125 % 60), so "02:05". 3599 gives "59:59", and 3600 gives an empty string.
 */
fun Int.formatDuration(): String {
    return if (this < TimeUnit.HOURS.toSeconds(1L) && this >= 0) {
        String.format(
            "%02d:%02d",
            this % 3600 / 60,
            this % 60
        )
    } else {
        // Empty string if duration is negative or 1 hour or more
        ""
    }
}

/**
 * Runs a two-stage flash: a fade from transparent to a translucent white over duration1Ms, then a
 * fade back over duration2Ms. Afterward the view's background is a plain transparent colour,
 * whatever background it had before.
 */
fun animateBackgroundColor(
    view: View,
    duration1Ms: Long = 500L,
    duration2Ms: Long = 250L
) {
    // An ARGB value of 0 has zero alpha, so it is fully transparent.
    val initialColor = 0
    val brightColor = Color.parseColor("#22FFFFFF")// Define a bright color (e.g., white)

    ValueAnimator.ofObject(ArgbEvaluator(), initialColor, brightColor).apply {
        duration = duration1Ms // Bright background duration
        addUpdateListener { animator ->
            view.setBackgroundColor(animator.animatedValue as Int)
        }
        // The fade back starts only once the first animator ends, so the two stages never run at
        // the same time.
        addOnEndListener {
            animateBackgroundColorFromTo(
                fromColor = brightColor,
                toColor = initialColor,
                durationMs = duration2Ms,
                view = view
            )
        }
        start()
    }
}

private fun animateBackgroundColorFromTo(
    fromColor: Int,
    toColor: Int,
    durationMs: Long,
    view: View
) {
    ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor).apply {
        duration = durationMs
        addUpdateListener { animator ->
            view.setBackgroundColor(animator.animatedValue as Int)
        }
        start()
    }
}

/**
 * Both comparisons ignore case. A HYBRID chapter counts as a reel only when its preference type is
 * REEL.
 */
fun isReelChapter(type: String?, preferenceType: String?): Boolean {
    val isReel1 = type.equals(ChapterModel.Type.REEL.value, true)
    val isReel2 = type.equals(ChapterModel.Type.HYBRID.value, true) &&
            preferenceType.equals(ChapterModel.Type.REEL.value, true)
    return isReel1 || isReel2
}

fun logOfferWallEvent(
    fireBaseEventUseCase: FirebaseEventUseCase,
    status: String,
    source: String?,
    adUnitId: String,
    props: Map<String, Any?>? = null
) {
    // Each value goes into the bundle as a string. The whole props map is also stored once as a
    // JSON string under "props".
    val bundle = Bundle().apply {
        putString("ad_type", "offer_wall")
        putString("ad_unit_id", adUnitId)
        putString("status", status)
        putString("source", source)
        props?.let {
            putString("props", JSONObject(it).toString())
            // "load_time" is copied to its own top-level key as well, with a cast to String?.
            if (it.containsKey("load_time")) {
                putString("load_time", it["load_time"] as String?)
            }
        }
    }
    fireBaseEventUseCase.trackBundleSafely("ow_status", bundle)
}

fun buildOpenBookEvent(model: BookModel, flow: String?): OpenBookEvent {
    // Without a chapter, the event opens sequence number 1 with a null chapter id, type and
    // preference. Screen name, deeplink flag and reader flag are fixed, whatever the caller's
    // flow.
    return OpenBookEvent(
        bookModel = model,
        bookId = model.bookId.toString(),
        chapterSeqNUmber = model.chapterModel?.naturalSequenceNumber ?: 1,
        chapterId = model.chapterModel?.chapterId,
        screenName = "home",
        isFromDeeplink = true,
        type = model.chapterModel?.type,
        preference = model.chapterModel?.preferenceType,
        shouldOpenReader = true,
        source = flow
    )
}

fun popTwoBackStackEntries(fragmentManager: FragmentManager) {
    // Each popBackStack call only queues a pop, so both entries leave when the manager runs its
    // pending transactions.
    repeat(2) {
        fragmentManager.popBackStack()
    }
}

/**
 * Width is 0 before layout, so the measurement is deferred with post and tried once more. If there
 * is still no width, the untruncated text is shown.
 */
fun TextView?.setTruncatedText(text: String?, maxLines: Int = 2) {
    if (this == null || text.isNullOrEmpty()) return

    this.maxLines = maxLines
    val availableWidth = this.width
    if (availableWidth > 0) {
        applyTruncatedText(text, maxLines, availableWidth)
    } else {
        post {
            retryTruncatedText(text, maxLines)
        }
    }
}

private fun TextView.applyTruncatedText(
    text: String,
    maxLines: Int,
    availableWidth: Int
) {
    if (availableWidth <= 0) {
        this.text = text
        return
    }

    val textPaint = TextPaint(this.paint).apply {
        textSize = this@applyTruncatedText.textSize
        typeface = this@applyTruncatedText.typeface
    }

    // StaticLayout needs the content width, so horizontal padding is removed from the view width.
    val width = availableWidth - (paddingLeft + paddingRight)

    // The layout copies the view's paint, spacing and font padding so that its line breaks match
    // what the TextView would draw.
    val staticLayout = StaticLayout.Builder
        .obtain(text, 0, text.length, textPaint, width)
        .setMaxLines(maxLines)
        .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
        .setIncludePad(includeFontPadding)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .build()

    if (staticLayout.lineCount > maxLines) {
        // Cuts at the end of the last allowed line, then steps back 10 characters to leave room
        // for the suffix. For example, an end offset of 85 cuts at 75, while an offset of 10 or
        // less is kept as it is.
        val endOffset = staticLayout.getLineEnd(maxLines - 1)
        val safeEnd = if (endOffset > 10) endOffset - 10 else endOffset
        val truncated = text.substring(0, minOf(safeEnd, text.length))

        val trimmed = CommonLib.trimTrailingWhitespace(truncated)

        val append = " ...more"
        val spannableString = SpannableStringBuilder(trimmed)
        spannableString.append(append)
        val colorSpan = ForegroundColorSpan(parseColorOrBlack("#CFCFD0"))
        // Only the appended " ...more" suffix gets the grey span, so the body keeps the view's own
        // colour.
        val start = spannableString.length - append.length
        val end = spannableString.length

        spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = spannableString
    } else {
        this.text = text
    }
}

private fun TextView.retryTruncatedText(text: String, maxLines: Int) {
    val availableWidth = this.width
    if (availableWidth > 0) {
        applyTruncatedText(text, maxLines, availableWidth)
    } else {
        this.text = text
    }
}


fun setSubtitleText(
    textView: TextView,
    modalInfo: BaseResponse.ModalInfo?
) {
    // Nothing changes on the view when the modal or its subtitle is missing.
    val subtitleInfo = modalInfo?.subTitle
    if (modalInfo == null || subtitleInfo == null) return
    try {
        val subtitleColor = parseColorOrBlack(subtitleInfo.color)
        val timerColor = parseColorOrBlack(modalInfo.timer?.color)

        val subtitleText = subtitleInfo.text.orEmpty()
        val timerText = modalInfo.timer?.text.orEmpty()

        val placeholder = "hh:mm"
        // The timer is placed where the literal "hh:mm" sits in the server text.
        val startIndex = subtitleText.indexOf(placeholder)

        if (startIndex == -1) {
            // No placeholder found — show unstyled
            textView.text = subtitleText
            textView.setTextColor(subtitleColor)
            return
        }

        // For "Ends in hh:mm" with timer "02:15", startIndex is 8 and endIndex is 13, so exactly
        // the inserted timer takes the timer colour. replace swaps every placeholder, but only the
        // first one is coloured.
        val replacedText = subtitleText.replace(placeholder, timerText)
        val endIndex = startIndex + timerText.length

        // The timer span is set after the full-text span, so it takes over the colour of its
        // range.
        val spannable = SpannableString(replacedText).apply {
            // Apply subtitle color to the whole text
            setSpan(
                ForegroundColorSpan(subtitleColor),
                0,
                replacedText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Apply timer color to the placeholder portion
            setSpan(
                ForegroundColorSpan(timerColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        textView.text = spannable

    } catch (ex: Exception) {
        // Log the exception properly
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Error in setSubtitleText", ex)
        )

        // Fallback — show the raw subtitle in its own color
        textView.text = subtitleInfo.text
        textView.setTextColor(parseColorOrBlack(subtitleInfo.color))
    }
}

fun showTimedDialog(context: Context, message: String?, action: (() -> Unit)?) {
    // The view is inflated without a parent because the dialog attaches it.
    val binding = ConstraintItemBinding.inflate(LayoutInflater.from(context), null, false)

// Create the dialog builder
    val builder = AlertDialog.Builder(context).setCancelable(false)

// Add your view to the builder
    builder.setView(binding.root)

    // The dialog cannot be cancelled by back press or an outside tap. It closes on an image tap or
    // after the timeout.
    val dialog = builder.create()
    if (dialog.window != null) {

        // Bottom gravity and a transparent window background make the inflated layout look like a
        // floating bar, not a standard dialog frame.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    message?.let { binding.label.setText(it) }
    // The action runs before the dismiss, and a null action only dismisses.
    binding.image.setOnClickListener {
        action?.invoke()
        dialog.dismiss()
    }
    // Auto-dismiss after three seconds
    binding.root.postDelayed({
        // The check on isShowing skips a dialog the user has already closed. Errors from a late
        // dismiss are ignored.
        try {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }, 3000)
    dialog.show()
}

/**
 * Posting to the main looper lets background threads call this. A null context or a null or empty
 * message shows nothing.
 */
fun showToastOnMainThread(message: String?, context: Context?) {
    if (context != null && !TextUtils.isEmpty(message)) {
        Handler(Looper.getMainLooper()).post {  showToast(context, message)  }
    }
}

private fun showToast(context: Context,message: String?){
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/**
 * Clearing the holder after stopping turns a second call into a no-op instead of stopping the same
 * trace twice.
 */
fun stopTrace() {
    if (performanceTrace != null) {
        performanceTrace?.stop()
        performanceTrace = null
    }
}

/**
 * Expects JSON shaped as a map of maps whose values are string lists. Only a non-empty result
 * replaces SharingState.adEventsCache, and a parse error leaves the old cache in place without
 * logging.
 */
fun cacheAdEventsAllowedList(adEventsAllowedList: String) {
    try {
        val type = object : TypeToken<Map<String, Map<String, List<String>>>>() {}.type
        val adEventsType = AppConfig.getGson().fromJson(adEventsAllowedList, type) as Map<String, Map<String, List<String>>>?
        if (adEventsType.isNullOrEmpty().not())
            SharingState.adEventsCache = adEventsType!!
    } catch (e: Exception) {
    }
}

/**
 * Copies launch-config fields into the shared holders; a null model changes nothing. defaultSource
 * keeps its previous value when the model has none.
 */
fun applyLaunchConfig(launchConfigModel: LaunchConfigModel?) {
    if (launchConfigModel != null) {
        AppConfig.launchConfig = launchConfigModel
        SharingState.commentConfig = launchConfigModel.commentConfig
        SharingState.isVisible = launchConfigModel.isAutoReadEligible
        SharingState.shareSource = launchConfigModel.shareText
        SharedState.userConfig = launchConfigModel.userConfig
        SharedState.languageCode = launchConfigModel.loggedOutUid
        SharingState.isShareEnabled = launchConfigModel.isCustomShareEnabled
        AppConfig.successMessageThree = launchConfigModel.paymentProcessingSheet
        AppConfig.successMessageTwo = launchConfigModel.paymentFailedSheet
        AppConfig.successMessageOne = launchConfigModel.paymentCancellationSheetModel
        SharingState.isDefaultShare = launchConfigModel.isStickyBannerEligible
        AppConfig.raidComicEventConfig = launchConfigModel.readerTrackingConfig
        SharingState.defaultSource = launchConfigModel.defaultComicState ?: SharingState.defaultSource
        // Uses the user config's ad SDK list when it is non-empty. Otherwise it falls back to
        // getAdsSdkInitList, which may start a remote fetch or cache the defaults.
        if (SharedState.userConfig.isNotNull()) {
            if (SharedState.userConfig?.adsSdkToInitList.isNotEmptyList()) {
                SharedState.pendingItems = launchConfigModel.userConfig?.adsSdkToInitList
            } else {
                getAdsSdkInitList()
            }
        } else {
            getAdsSdkInitList()
        }
        // The relay is triggered only when some ad SDK list is present in SharedState.pendingItems
        // after the steps above.
        if (SharedState.pendingItems != null) { AdsSdkInitRelayManager.getInstance().onTrigger("ad_init_flag_enabled",true,"received backend config for ad sdk init")
        } else Logger.tag("AdsSdkInitRelayManager").log("received null in backend config for ad sdk init")
    }
}

/**
 * Returns at once; the fetch and parse run on an IO coroutine. An empty remote string makes Gson
 * return null, which clears pendingItems without an exception. Only a thrown error stores the
 * built-in defaults.
 */
fun cacheDefaultAdsSDKInitList() {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val config =
                RadioLyApplication.INSTANCE.remoteConfig
            val string = config.getString("ads_sdk_to_init")
            val type = object : TypeToken<List<String>>() {}.type
            SharedState.pendingItems = AppConfig.getGson().fromJson<List<String>>(string, type)
        } catch (e: Exception) {
            getDefaultAdNetworks()
            FirebaseCrashlytics.getInstance().recordException(AdsSDKListException("Error While Fetching Default Ads SDK Init List from firebase ", e))
        }
    }

}

/**
 * Runs on an IO coroutine. If the first attempt throws, the error is recorded and the same parse
 * is run once more.
 */
fun cacheRaidComicEventConfigAsync(gson: Gson) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            cacheRaidComicEventConfig(gson)
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Error While Fetching Raid Config Data", e))
            cacheRaidComicEventConfig(gson)
        }

    }
}

/**
 * Returns at once and fills RatingColorCache.cache on an IO coroutine. An empty remote string
 * gives a null cache without an exception. Only a thrown parse error installs the built-in table
 * of rating strings to hex colours.
 */
fun cacheRatingHexMap(
    gson: Gson,
    firebaseRemoteConfig: FirebaseRemoteConfig
) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val result = firebaseRemoteConfig.getString("show_rating_hex_mapv2")
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            RatingColorCache.cache = gson.fromJson<HashMap<String, String>>(result, type)
        } catch (e: Exception) {
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            RatingColorCache.cache =
                gson.fromJson<HashMap<String, String>>("{\"0.0\": \"#7E0100\",\"1.0\": \"#7E0100\", \"1.1\": \"#880100\", \"1.2\": \"#910100\", \"1.3\": \"#9C0100\", \"1.4\": \"#A70000\", \"1.5\": \"#B10000\", \"1.6\": \"#BC0000\", \"1.7\": \"#C70001\", \"1.8\": \"#D20001\", \"1.9\": \"#DC0001\", \"2.0\": \"#E70001\", \"2.1\": \"#EB0806\", \"2.2\": \"#EF1B11\", \"2.3\": \"#F32D1C\", \"2.4\": \"#F64229\", \"2.5\": \"#FA5534\", \"2.6\": \"#FE6B41\", \"2.7\": \"#FE773C\", \"2.8\": \"#FC8234\", \"2.9\": \"#FB8B2D\", \"3.0\": \"#FA9626\", \"3.1\": \"#F69922\", \"3.2\": \"#EB9B1B\", \"3.3\": \"#DF9D14\", \"3.4\": \"#D39F0E\", \"3.5\": \"#C7A107\", \"3.6\": \"#B8A509\", \"3.7\": \"#A9AA0A\", \"3.8\": \"#9AAF0C\", \"3.9\": \"#8CB40E\", \"4.0\": \"#7BB910\", \"4.1\": \"#75B711\", \"4.2\": \"#68AD14\", \"4.3\": \"#5CA516\", \"4.4\": \"#4F9B19\", \"4.5\": \"#42911C\", \"4.6\": \"#36881F\", \"4.7\": \"#297E22\", \"4.8\": \"#1C7524\", \"4.9\": \"#106C27\", \"5.0\": \"#0D6629\"}",
                        type)
        }
    }
}

/**
 * Picks a power-of-two decode scale. For example, a 4000x3000 image with a 1000x750 request has
 * halves of 2000x1500. A scale of 2 gives 1000x750, which still meets the request, so it doubles
 * again to 4. At 4 the halves give 500x375, which stop the loop, so 4 is returned.
 */
fun calculateInSampleSize(
    options: BitmapFactory.Options,
    reqWidth: Int,
    reqHeight: Int
): Int {
    // Raw height and width of image
    val (height: Int, width: Int) = options.outHeight to options.outWidth
    var inSampleSize = 1

    // Images already within the requested size decode at full scale, 1.
    if (height > reqHeight || width > reqWidth) {

        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // height and width larger than the requested height and width.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2
        }
    }

    return inSampleSize
}

fun listOfMaps(
    first: Map<*, *>,
    second: Map<*, *>
): List<Map<*, *>> {
    return listOf(first, second)
}

/**
 * Fields that are null are left unset. Corner radius is converted from dp to pixels, and the
 * border is a fixed 4-pixel stroke.
 */
fun createToastDrawable(style: ToastStyle): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.shape = GradientDrawable.RECTANGLE
    style.cornerRadius?.let { drawable.cornerRadius = ViewUtils.dpToPx(it.toFloat()) }
    style.bgColor?.let { drawable.setColor(it.toInt()) }
    style.borderColor?.let { drawable.setStroke(4, it.toInt()) }
    return drawable
}

/**
 * Parses a built-in JSON config. If parsing throws, the config is built directly from the same
 * values (true, 1 and 20).
 */
fun cacheDefaultDescGenreConfig(gson: Gson) {
    try {
        val type1 = object : TypeToken<DescGenreConfig>() {}.type
        AppConfig.descGenreConfig =
            gson.fromJson(
                "{   \"enabled\": true,   \"start_chapter\": 1,   \"end_chapter\": 20 }", type1
            )
    } catch (e: java.lang.Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    "Error While Fetching Default DescGenreConfig Data ", e
                )
            )
        AppConfig.descGenreConfig = getDefaultDescGenreConfig()

    }
}

/**
 * Stores a built-in config of 900, 30 and 3600 seconds. If parsing throws, the error is only
 * recorded and AppConfig.raidComicEventConfig keeps its previous value.
 */
fun cacheRaidComicEventConfig(gson: Gson) {
    try {
        val typeRaidEvent = object : TypeToken<RaidComicEventConfigModel>() {}.type
        AppConfig.raidComicEventConfig =
            gson.fromJson(
                """{  "milestone_in_sec" : 900,    "event_duration_in_sec" : 30,      "event_interval_in_sec": 3600}""",
                typeRaidEvent
            )
    } catch (e: java.lang.Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    "Error While Fetching Default Read Config Data ", e
                )
            )
    }
}

/**
 * Counts full years between the given date and now. One is taken off when this year's anniversary
 * (same month and day of month) has not yet been reached.
 */
fun getYearsSinceDate(dateString: String?): Int {
    val formatter: DateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)

    // Returns -1 for an empty input, a null parse result or a ParseException.
    if (dateString.isNotEmpty()) {
        try {
            val date = formatter.parse(dateString)
            if (date.isNotNull()) {
                val targetedCalendar = Calendar.getInstance().apply {
                    time = date
                }

                //CURRENT DATE
                val now = Calendar.getInstance()

                //COMPARE WITH NOW CALENDAR
                var diffYear = now.get(Calendar.YEAR) - targetedCalendar.get(Calendar.YEAR)
                if (now.get(Calendar.MONTH) == targetedCalendar.get(Calendar.MONTH)) {

                    //SAME MONTH CHECK FOR DATE
                    if (now.get(Calendar.DATE) < targetedCalendar.get(Calendar.DATE)) {

                        // today is smaller than the given day of month. Subtract 1.
                        --diffYear
                    }
                } else if (now.get(Calendar.MONTH) < targetedCalendar.get(Calendar.MONTH)) {

                    //ANNIVERSARY NOT YET REACHED THIS YEAR
                    --diffYear
                }

                return diffYear
            }
        } catch (ex: ParseException) {
            FirebaseCrashlytics.getInstance().recordException(Exception(ex.message))
        }
    }
    return -1
}

fun getApiEnvironment(): String {
    // Throws if no endpoint is set. The QA host is matched ignoring case, and anything else counts
    // as production.
    val endpoint = CommonLib.currentEndpoint!!
    return if (endpoint.contains("api-qa.host.example", true)) {
        "qa"
    } else { "prod" }
}

fun convertLanguageMap(
    map: Map<String, ReelPlayerData.BytePlusLanguageObject>?
): Map<*, *> {

    // Turns the map around into language code to numeric key. For example, {"5": object with code
    // "en"} gives {"en": 5}. Entries with a null code or a non-numeric key are dropped, and for a
    // code that repeats, toMap keeps the last entry.
    val pairs: List<Pair<String, Int>> = map
        ?.entries
        ?.mapNotNull { (key, value) ->
            val code = value.code
            val intKey = key.toIntOrNull()
            if (code != null && intKey != null) code to intKey
            else null
        }.orEmpty()

    return pairs.toMap()
}

fun getBytePlusLanguageMap(): Map<String, ReelPlayerData.BytePlusLanguageObject> {
    // Returns an empty map when the player config has no reel data or no language map.
    return PlayerSettings.getPlayerConfig().reelPlayerData?.bytePlusLanguageMap ?: emptyMap()
}

/**
 * Returns the last chapter whose sequence number matches, or -1 for a null list or when nothing
 * matches.
 */
fun List<ChapterModel>?.indexOfChapter(sequenceNumber: Int): Int =
    this?.indexOfLast { it.naturalSequenceNumber == sequenceNumber } ?: -1

fun getPhoneNumberPair(): Pair<String, String>? {
    // Returns null when the current country has no dial code. The prefix is stripped only if the
    // stored number starts with it.
    val countryDialCode = CommonLib.countryDialCodes[CommonLib.countryCode] ?: return null
    val phoneNumber = CommonLib.getPhoneNumber().removePrefix(countryDialCode)
    return Pair(countryDialCode, phoneNumber)
}

/**
 * Returns the cached list when it is non-empty. Otherwise it starts a remote fetch in the
 * background. The fetch does not block, so the second check only sees a list that was already
 * stored, and otherwise falls back to the defaults.
 */
fun getAdsSdkInitList(): List<String> {
    return try {
        if (SharedState.pendingItems.isNotEmptyList()) SharedState.pendingItems ?: emptyList()
        else {
            cacheDefaultAdsSDKInitList()
            if (SharedState.pendingItems.isNotEmptyList()) SharedState.pendingItems ?: emptyList()
            else getDefaultAdNetworks()
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(AdsSDKListException("Error While Fetching Ads SDK Init List from Server ", e))
        getDefaultAdNetworks()
    }
}

fun getDefaultDescGenreConfig() = DescGenreConfig(true, 1, 20)

/**
 * Returns at once; the remote "desc_genre_config" value is parsed on an IO coroutine. An empty
 * remote string gives a null config without an exception, while thrown errors fall back to the
 * built-in config.
 */
fun getDescGenreConfig() {
    CoroutineScope(Dispatchers.IO).launch {
        val instance = RadioLyApplication.INSTANCE
        val gson = AppConfig.getGson()
        val remoteConfig = instance.remoteConfig
        try {
            val result = remoteConfig.getString("desc_genre_config")
            val typeRaidEvent = object : TypeToken<DescGenreConfig>() {}.type
            AppConfig.descGenreConfig = gson.fromJson(result, typeRaidEvent)
        } catch (e: java.lang.Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(
                    Exception(
                        "Error While Fetching DescGenreConfig Data ", e
                    )
                )
            cacheDefaultDescGenreConfig(gson)
        }
    }

}

/**
 * Runs on the calling thread. A thrown parse error records the error and stores a config built
 * from false and false.
 */
fun cacheErrorLoggingConfig(){
    val instance = RadioLyApplication.INSTANCE
    val gson = AppConfig.getGson()
    val remoteConfig = instance.remoteConfig
    try {
        val result = remoteConfig.getString("should_log_player_error")
        val typeRaidEvent = object : TypeToken<ErrorLoggingConfig>() {}.type
        SharingState.errorLoggingConfig = gson.fromJson(result, typeRaidEvent)
    } catch (e: java.lang.Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(
                Exception(
                    "Error While Fetching Player Logging Data ", e
                )
            )
        SharingState.errorLoggingConfig = ErrorLoggingConfig(false, false)
    }

}

/**
 * Available when there is no config, no usage limit or no usage count, or when usage is below the
 * limit. For example, a limit of 3 with 2 used is true, and 3 used is false.
 */
fun RewardedAds?.isRewardedAdAvailable(): Boolean {
    return this?.maxUsageLimit == null ||
            this.currentUsage == null ||
            (this.maxUsageLimit.integerOrZero() > this.currentUsage.integerOrZero())
}

/** Shows the modal's subtitle in textView, in the subtitle's own colour when the server gives one. */
fun setModalSubTitle(textView: TextView, modalInfo: com.prinelix.novel.app.common.BaseResponse.ModalInfo?) {
    // The text is set even when it is null. The view's colour changes only when the subtitle
    // brings a non-empty colour.
    val subTitle = modalInfo?.subTitle ?: return
    textView.text = subTitle.text
    if (!subTitle.color.isNullOrEmpty()) textView.setTextColor(parseColorOrBlack(subTitle.color))
}

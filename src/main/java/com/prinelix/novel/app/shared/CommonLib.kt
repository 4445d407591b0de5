/*
 * Keeps per-install and per-user state as keys of the "user_pref" SharedPreferences. These are
 * reached through the private string, flag, long and int readers and the put and mark writers,
 * with whole objects stored as Gson JSON through putJson and json. Many public members read or
 * write a single key, and many are aliases that call another member, so several names often end at
 * one key and change together. A few values live only in memory for the life of the process: the
 * cache-invalidation and session-start flags, the current endpoint, the user attributes and the
 * last tracked events. The rest are helpers for counts, times, sizes, bitmaps, messages, dialogs,
 * spans, intents, URLs and worker Data, and those taking no Context use the application instance.
 */
package com.prinelix.novel.app.shared

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.palette.graphics.Palette
import androidx.work.Data
import app.config.RatingColorCache
import app.prefs.PrefsRegistry
import app.viewmodel.ContentViewModel
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.ads_comics.model.PaymentSuccessMessage
import com.prinelix.novel.app.models.BannerText
import com.prinelix.novel.app.models.DropDownSelectionModel
import com.prinelix.novel.app.models.GoogleBillingSyncModel
import com.prinelix.novel.app.models.IpLocaleModel
import com.prinelix.novel.app.models.LinkText
import com.prinelix.novel.app.models.LoginStatesModel
import com.prinelix.novel.app.models.OnboardingStatesModel
import com.prinelix.novel.app.models.PendingNotificationModel
import com.prinelix.novel.app.models.RaidComicEventConfigModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TrueCallerProfileResponse
import com.prinelix.novel.app.models.UserModel
import com.prinelix.novel.app.onboarding.ui.WalkthroughActivity
import com.prinelix.novel.app.onboarding.ui.WalkthroughFragment
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.random.Random

/**
 * The app's shared state and helpers: the signed-in user and the device, what the user has seen and
 * done (kept in the "user_pref" preferences), the API configuration, and small UI, formatting and
 * navigation helpers that screens of every part call.
 */
@SuppressLint("StaticFieldLeak")
object CommonLib {

    /**
     * Log tag for logBillingError, logDebug and the debug output of track.
     */
    private const val TAG = "CommonLib"
    /**
     * One Gson instance serves putJson, json and buildDeepLinkJson.
     */
    private val gson = Gson()

    /**
     * A getter, not a stored field, so the object keeps no Context of its own. Every helper
     * without a Context argument uses the application instance.
     */
    private val context: Context get() = RadioLyApplication.instance
    /**
     * Fetched from PrefsRegistry on each access. Every key below lives in this one file, so the
     * clear() in resetUserData removes all of them at once.
     */
    private val prefs: SharedPreferences get() = PrefsRegistry.getPrefs("user_pref")

    /**
     * Readers with fixed defaults: a missing key reads as null, false, 0L or 0. A flag never
     * marked is therefore false, and a counter never written starts at 0.
     */
    private fun string(key: String): String? = prefs.getString(key, null)
    private fun flag(key: String): Boolean = prefs.getBoolean(key, false)
    private fun long(key: String): Long = prefs.getLong(key, 0L)
    private fun int(key: String): Int = prefs.getInt(key, 0)
    /**
     * Writers use apply(): the in-memory value changes at once, so a read right after a put sees
     * it, and the disk write follows in the background. Putting a null string removes the key.
     */
    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    private fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    /**
     * mark only ever sets true. Clearing a flag takes put(key, false) or resetUserData.
     */
    private fun mark(key: String) = put(key, true)
    /**
     * A null value is stored as a null string, which removes the key, so json() later returns
     * null.
     */
    private fun <T> putJson(key: String, value: T?) = put(key, value?.let { gson.toJson(it) })
    /**
     * The reified TypeToken keeps generic types such as MutableMap<String, Long>. A missing key,
     * or JSON that Gson cannot read as T, gives null instead of throwing.
     */
    private inline fun <reified T> json(key: String): T? =
        string(key)?.let { runCatching { gson.fromJson<T>(it, object : TypeToken<T>() {}.type) }.getOrNull() }

    // ---- configuration -----------------------------------------------------------------------

    /** Where the app's API lives. comicsApiRoot starts from the build's base-URL setting. */
    object ApiConfig {
        /**
         * buildHttpRequest uses this as the host; when it is null, that method falls back to
         * localhost.
         */
        @JvmField
        var comicsApiRoot: String? = buildinfo.BuildValues.baseUrl

        @JvmField
        var baseUrl: String? = null

        /**
         * buildHttpRequest puts this scheme in front of comicsApiRoot.
         */
        @JvmField
        var httpScheme: String = "https"
    }

    /**
     * apiConfig and serverConfig are both the ApiConfig object itself, so a write through either
     * is seen through the other and through ApiConfig.
     */
    @JvmField
    val apiConfig = ApiConfig

    @JvmField
    val serverConfig = ApiConfig

    /**
     * versionCode is read once, when AppVersion is first touched, and stays fixed for the process.
     * It uses longVersionCode from API 28 and the older int field below that; any failure of the
     * package lookup gives "0".
     */
    object AppVersion {
        @JvmField
        val versionCode: String = runCatching {
            val info = RadioLyApplication.instance.packageManager.getPackageInfo(RadioLyApplication.instance.packageName, 0)
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()).toString()
        }.getOrDefault("0")
    }

    /**
     * versionName is read once, on first use. A failed lookup or a null name both give an empty
     * string.
     */
    object AppInfo {
        @JvmField
        val version: String = runCatching {
            RadioLyApplication.instance.packageManager.getPackageInfo(RadioLyApplication.instance.packageName, 0).versionName
        }.getOrNull() ?: ""
    }

    @JvmField
    val appVersion = AppVersion

    /** The endpoint of the request in flight, as the interceptor last saw it. */
    @JvmStatic
    var currentEndpoint: String? = null

    /**
     * Stored under debug_enabled, so it survives restarts. track and logDebug read it on each call
     * and print to the log only while it is true.
     */
    @JvmStatic
    var debugEnabled: Boolean
        get() = flag("debug_enabled")
        set(value) = put("debug_enabled", value)

    /** The debug state for this run: on in debuggable builds. */
    @JvmStatic
    fun getCurrentRandomState(): Boolean =
        (context.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * Held in memory only, so it is false again whenever the process starts.
     */
    private var cacheInvalidationRequired = false

    @JvmStatic
    fun setCacheInvalidationRequired(required: Boolean) {
        cacheInvalidationRequired = required
    }

    @JvmStatic
    fun isCacheInvalidationRequired(): Boolean = cacheInvalidationRequired

    /** Only GET responses of feed and content lookups are cached; user, auth and payment keys never are. */
    @JvmStatic
    fun isCacheableKey(cacheKey: String?): Boolean =
        !cacheKey.isNullOrEmpty() && listOf("user", "auth", "payment", "wallet", "order").none { cacheKey.contains(it, true) }

    /** True for requests about the signed-in user, whose responses must not come from a cache. */
    @JvmStatic
    fun isCurrentUserUrl(url: String?): Boolean {
        // A plain substring test. With uid "abc", any URL containing "abc" anywhere counts. With
        // no uid stored, every URL gives false.
        val uid = getUid()
        return url != null && !uid.isNullOrEmpty() && url.contains(uid)
    }

    // ---- the signed-in user ------------------------------------------------------------------

    @JvmStatic
    fun getUid(): String? = string("uid")

    /**
     * Passing null removes the uid, which also makes isLoggedIn false.
     */
    @JvmStatic
    fun setUid(uid: String?) = put("uid", uid)

    /**
     * Non-null form of getUid: a missing uid reads as an empty string. uid3(), the uid3 property
     * and the getters down to getUserId all end at the same "uid" key.
     */
    @JvmStatic
    fun getUid3(): String = getUid().orEmpty()

    @JvmStatic
    fun uid3(): String = getUid3()

    /**
     * Without this JvmName, the property getter would compile to getUid3() and clash with the
     * function above; Java calls it uid3Value().
     */
    @get:JvmName("uid3Value")
    val uid3: String get() = getUid3()

    @JvmStatic
    fun getUiD(): String? = getUid()

    @JvmStatic
    fun getCurrentUid(): String? = getUid()

    @JvmStatic
    fun getCurrentUserUid(): String? = getUid()

    @JvmStatic
    fun getUserId(): String? = getUid()

    /**
     * Two separate token keys: auth-token (with a hyphen) is removed by clearAuthToken, and
     * access_token by clearUser.
     */
    @JvmStatic
    fun getAuthToken(): String? = string("auth-token")

    @JvmStatic
    fun getAccessToken(): String? = string("access_token")

    @JvmStatic
    fun clearAuthToken() = prefs.edit().remove("auth-token").apply()

    /** The headers that every app request carries: the device's auth token, the user and the device. */
    @JvmStatic
    fun getAuthenticationHeaders(): Map<String, String?> = linkedMapOf(
        "auth-token" to getAuthToken(),
        "access-token" to getAccessToken(),
        "uid" to getUid(),
        "device-id" to getDeviceId(),
        "app-version" to AppVersion.versionCode,
        "language" to getLanguage(),
        "appsflyer-id" to appsFlyerId
    )

    /**
     * Signed in means both a uid and an access token are stored. A uid alone, as
     * saveDeviceRegisterResponse may store, still reads as logged out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean = !getUid().isNullOrEmpty() && !getAccessToken().isNullOrEmpty()

    /**
     * isUserLoggedIn and isFirebaseLoggedIn are aliases of isLoggedIn, and isLoggedOut is its
     * negation, so all four change together.
     */
    @JvmStatic
    fun isUserLoggedIn(): Boolean = isLoggedIn()

    @JvmStatic
    fun isLoggedOut(): Boolean = !isLoggedIn()

    @JvmStatic
    fun isFirebaseLoggedIn(): Boolean = isLoggedIn()

    /**
     * A null or empty uid never matches, so isUserEntity(null) and a story without a uid are both
     * false.
     */
    @JvmStatic
    fun isCurrentUser(uid: String?): Boolean = !uid.isNullOrEmpty() && uid == getUid()

    @JvmStatic
    fun isUserEntity(story: StoryModel?): Boolean = isCurrentUser(story?.uid)

    /** Keeps the profile of the user who signed in. */
    @JvmStatic
    fun saveUserModel(user: UserModel?) {
        // A null user leaves every stored field as it was.
        user ?: return
        // uid, access token, email and phone keep their stored values when the model's field is
        // null. The other fields are overwritten, so a null name or image removes that key.
        prefs.edit()
            .putString("uid", user.uid ?: getUid())
            .putString("access_token", user.accessToken ?: getAccessToken())
            .putString("first_name", user.firstName)
            .putString("full_name", user.fullName)
            .putString("user_name", user.userName)
            .putString("gender", user.gender)
            .putString("dob", user.dob)
            .putInt("age", user.age)
            .putString("user_email", user.email ?: string("user_email"))
            .putString("user_phone", user.phoneNumber ?: string("user_phone"))
            .putString("image_url", user.imageUrl)
            .putString("user_type", user.type)
            .apply()
    }

    @JvmStatic
    fun saveUser(user: UserModel?) = saveUserModel(user)

    /** Saves the profile in the background, off the caller's thread. */
    @JvmStatic
    fun saveUserProfileAsync(user: UserModel?) {
        // Runs saveUserModel on a new thread for each call and returns at once. A read straight
        // after the call may still see the old profile.
        Thread { saveUserModel(user) }.start()
    }

    @JvmStatic
    fun saveUserProfile(fullName: String?, gender: String?, language: String?, dob: String?, age: Int?) {
        // A null age is stored as 0. A null name, gender or dob removes that key.
        prefs.edit().putString("full_name", fullName).putString("gender", gender).putString("dob", dob)
            .putInt("age", age ?: 0).apply()
        // A null or empty language leaves the saved language alone.
        if (!language.isNullOrEmpty()) saveLanguage(language)
    }

    /**
     * The keys clearUser removes. Device, onboarding and milestone keys are kept. auth-token is
     * not in this list, which is why clearUserSession also calls clearAuthToken.
     */
    private val userKeys = listOf(
        "uid", "access_token", "first_name", "full_name", "user_name", "gender", "dob", "age", "user_email",
        "user_phone", "image_url", "user_type", "is_vip"
    )

    @JvmStatic
    fun clearUser() = prefs.edit().apply { userKeys.forEach { remove(it) } }.apply()

    /** Signs the user out here: the profile and the tokens are dropped. */
    @JvmStatic
    fun clearUserSession() {
        clearUser()
        clearAuthToken()
    }

    /** Everything the user did or chose is forgotten, as after a reinstall; the device stays the same. */
    @JvmStatic
    fun resetUserData() {
        // Read before clear(), since getDeviceId may create the id right here. It is written back
        // in the same edit, so the install keeps its id.
        val deviceId = getDeviceId()
        prefs.edit().clear().putString("device_id", deviceId).apply()
    }

    /**
     * Falls back to the first word of the full name: "first second" gives "first". A one-word full
     * name returns itself.
     */
    @JvmStatic
    fun getFirstName(): String? = string("first_name") ?: getFullName()?.substringBefore(' ')

    @JvmStatic
    fun setFirstName(name: String?) = put("first_name", name)

    @JvmStatic
    fun getFullName(): String? = string("full_name")

    @JvmStatic
    fun getFillName(): String? = getFullName()

    /**
     * Trims first, then needs a space: "first middle last" gives "last", and a single word gives
     * null.
     */
    @JvmStatic
    fun getLastNameFromFullName(): String? =
        getFullName()?.trim()?.takeIf { it.contains(' ') }?.substringAfterLast(' ')

    @JvmStatic
    fun getExistingUserName(): String? = getFullName()

    @JvmStatic
    fun getUserName(): String? = string("user_name")

    @JvmStatic
    fun getGender(): String? = string("gender")

    @JvmStatic
    fun getDob(): String? = string("dob")

    @JvmStatic
    fun getAge(): Int = int("age")

    @JvmStatic
    fun getUserEmail(): String? = string("user_email")

    @JvmStatic
    fun getUserPhone(): String? = string("user_phone")

    /**
     * Same JvmName rename as uid3Value, so the getter does not clash with getUserPhone(). The
     * other *Value properties below follow the same pattern.
     */
    @get:JvmName("userPhoneValue")
    val userPhone: String? get() = getUserPhone()

    @JvmStatic
    fun getPhoneNumber(): String = getUserPhone().orEmpty()

    @JvmStatic
    fun getProfileImageUrl(): String? = string("image_url")

    @get:JvmName("profileImageUrlValue")
    val profileImageUrl: String? get() = getProfileImageUrl()

    @JvmStatic
    fun getProfileImage(): String? = getProfileImageUrl()

    @JvmStatic
    fun getUserImageUrl(): String? = getProfileImageUrl()

    @JvmStatic
    fun getUserTg(): String? = string("user_tg")

    @JvmStatic
    fun setUserTg(tag: String?) = put("user_tg", tag)

    /**
     * is_vip is one of userKeys, so clearUser drops it together with the profile.
     */
    @JvmStatic
    fun setUserVipStatus(vip: Boolean) = put("is_vip", vip)

    @JvmStatic
    fun setReferPromoValid(valid: Boolean) = put("refer_promo_valid", valid)

    @JvmStatic
    fun isReferPromoValid(): Boolean = flag("refer_promo_valid")

    @JvmStatic
    fun setSavedFbLoginId(id: String?) = put("fb_login_id", id)

    @JvmStatic
    fun saveTrueCallerProfile(profile: TrueCallerProfileResponse?) {
        profile ?: return
        // The full name joins the non-null name parts with a space and trims them, so both parts
        // null gives an empty string. Unlike saveUserModel, a null phone, email or avatar here
        // removes the stored value.
        prefs.edit()
            .putString("full_name", listOfNotNull(profile.firstName, profile.lastName).joinToString(" ").trim())
            .putString("first_name", profile.firstName)
            .putString("user_phone", profile.phoneNumber)
            .putString("user_email", profile.email)
            .putString("image_url", profile.avatarUrl)
            .apply()
    }

    @JvmStatic
    fun saveBranchDeeplink(link: String?) = put("branch_deeplink", link)

    @JvmStatic
    fun setProfileShareLink(link: String?) = put("profile_share_link", link)

    @JvmStatic
    fun setHasShows(hasShows: Boolean) = put("has_shows", hasShows)

    @JvmStatic
    fun setAtLeastOneUpload(uploaded: Boolean) = put("at_least_one_upload", uploaded)

    /**
     * A missing counter reads as 0, so the first call stores 1. The other counters below use the
     * same read-plus-one pattern.
     */
    @JvmStatic
    fun incrementStoryUploadCount() = put("story_upload_count", int("story_upload_count") + 1)

    @JvmStatic
    fun setLastShowMeta(showId: String?, title: String?) =
        prefs.edit().putString("last_show_id", showId).putString("last_show_title", title).apply()

    /**
     * Missing values come back as empty strings, never as null.
     */
    @JvmStatic
    fun getLastShowMeta(): android.util.Pair<String, String> =
        android.util.Pair(string("last_show_id").orEmpty(), string("last_show_title").orEmpty())

    /** The stored path of an uploaded story's audio, once it has been uploaded. */
    @JvmStatic
    fun isStoryUploaded(path: String?): Boolean = path != null && string("uploaded_$path") != null

    // ---- the device --------------------------------------------------------------------------

    /** A random id made on first use and kept for the life of the install. */
    @JvmStatic
    fun getDeviceId(): String = string("device_id") ?: UUID.randomUUID().toString().also { put("device_id", it) }

    /**
     * Reading this property creates and stores a device id when none exists yet.
     */
    @get:JvmName("deviceIdValue")
    val deviceId: String get() = getDeviceId()

    /**
     * getGoogleAdId returns "" when no ad id is stored, and ifEmpty then falls back to the
     * install's device id.
     */
    @JvmStatic
    fun getDeviceIdForDeviceMeta(): String = getGoogleAdId().ifEmpty { getDeviceId() }

    /**
     * Read from the system settings on each call, not from the preferences, so resetUserData does
     * not touch it.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun getUniqueId(): String = getDeviceId()

    @JvmStatic
    fun getDeviceInstallId(): String? = string("device_install_id")

    @JvmStatic
    fun saveDeviceInstallId(id: String?) = put("device_install_id", id)

    /**
     * The saved install id when present, otherwise the device id, which getDeviceId creates on
     * first use.
     */
    @JvmStatic
    fun getInstallTrackingId(): String = getDeviceInstallId() ?: getDeviceId()

    @JvmStatic
    fun getDeviceRegisterTime(): Long = long("device_register_time")

    @get:JvmName("deviceRegisterTimeValue")
    val deviceRegisterTime: Long get() = getDeviceRegisterTime()

    /** Keeps what the server registered for this device: its profile fields and creation time. */
    @JvmStatic
    fun saveDeviceRegisterResponse(response: com.prinelix.novel.app.models.DeviceRegisterResponseModel?) {
        response ?: return
        // For name, gender and dob, an empty value from the server keeps the stored one.
        // createTime always replaces the register time.
        prefs.edit()
            .putString("full_name", response.fullName.ifEmpty { getFullName() })
            .putString("gender", response.gender.ifEmpty { getGender() })
            .putString("dob", response.dob.ifEmpty { getDob() })
            .putLong("device_register_time", response.createTime)
            .apply()
        // An empty language keeps the current one.
        if (response.language.isNotEmpty()) saveLanguage(response.language)
        // A returned uid is taken only when none is stored, so it never replaces the uid of a
        // signed-in user.
        response.uid?.let { if (getUid().isNullOrEmpty()) setUid(it) }
    }

    @JvmStatic
    fun getGoogleAdId(): String = string("google_ad_id").orEmpty()

    @JvmStatic
    fun setGoogleAdId(id: String?) = put("google_ad_id", id)

    @JvmStatic
    fun getAppInstanceId(): String? = string("app_instance_id")

    @JvmStatic
    fun setAppInstanceId(id: String?) = put("app_instance_id", id)

    @JvmStatic
    fun saveFirebaseToken(token: String?) = put("firebase_token", token)

    @JvmStatic
    fun setFirebaseTokenSentToServer(sent: Boolean) = put("firebase_token_sent", sent)

    @JvmStatic
    fun isFirebaseTokenSent(): Boolean = flag("firebase_token_sent")

    @JvmStatic
    fun getOneSignalToken(): String? = getAppInstanceId()

    @JvmStatic
    fun getClevertapSignalToken(): String? = string("firebase_token")

    @JvmStatic
    fun getLastAppVersionCode(): Int = int("app_version_code")

    /**
     * versionCode is a String. If it does not parse as an Int, 0 is stored; getLastAppVersionCode
     * also reads 0 before the first save.
     */
    @JvmStatic
    fun saveAppVersionCode() = put("app_version_code", AppVersion.versionCode.toIntOrNull() ?: 0)

    /**
     * Java calls the accessors appsFlyerIdValue() and appsFlyerIdSet(value).
     * getAuthenticationHeaders reads this value on every call.
     */
    @get:JvmName("appsFlyerIdValue")
    @set:JvmName("appsFlyerIdSet")
    var appsFlyerId: String?
        get() = string("appsflyer_id")
        set(value) = put("appsflyer_id", value)

    @JvmStatic
    fun getScreenDensityDpi(): Int = context.resources.displayMetrics.densityDpi

    @JvmStatic
    fun getStorageDirectory(context: Context): String = context.filesDir.absolutePath

    /**
     * Creates filesDir/user_data when it is missing and returns its absolute path; a null context
     * gives null. The path is returned even if mkdirs fails.
     */
    @JvmStatic
    fun getUserDataPath(context: Context?): String? = context?.let { File(it.filesDir, "user_data").apply { mkdirs() }.absolutePath }

    /**
     * File.renameTo reports failure by returning false rather than throwing.
     */
    @JvmStatic
    fun renameFile(from: String, to: String): Boolean = File(from).renameTo(File(to))

    // ---- location and language ---------------------------------------------------------------

    @JvmStatic
    fun getIpAddress(): String? = string("ip_address")

    @get:JvmName("ipAddressValue")
    val ipAddress: String? get() = getIpAddress()

    /** Reads the device's addresses; the first non-loopback IPv4 address is kept. */
    @JvmStatic
    fun collectIpAddresses(ipv4Only: Boolean) {
        // Any failure while listing interfaces gives null. With ipv4Only false, the first
        // non-loopback address of any family is taken, which may be IPv6.
        val address = runCatching {
            java.net.NetworkInterface.getNetworkInterfaces().toList().flatMap { it.inetAddresses.toList() }
                .firstOrNull { !it.isLoopbackAddress && (!ipv4Only || it is java.net.Inet4Address) }?.hostAddress
        }.getOrNull()
        // When no address is found, the previously stored one stays.
        if (address != null) put("ip_address", address)
    }

    @JvmStatic
    fun saveLocaleData(model: IpLocaleModel?) {
        // Stores the model as JSON (null removes it) and stamps last_locale_sync with the current
        // time in either case.
        putJson("ip_locale", model)
        put("last_locale_sync", System.currentTimeMillis())
    }

    @JvmStatic
    fun getIpLocaleModel(): IpLocaleModel? = json("ip_locale")

    @JvmStatic
    fun getSavedCityFromIp(): String? = string("ip_city")

    @JvmStatic
    fun setSavedCityFromIp(city: String?) = put("ip_city", city)

    @JvmStatic
    fun getSavedStateFromIp(): String? = string("ip_state")

    @JvmStatic
    fun setSavedStateFromIp(state: String?) = put("ip_state", state)

    @JvmStatic
    fun getSavedZipcodeFromIp(): String? = string("ip_zip")

    @JvmStatic
    fun setSavedZipcodeFromIp(zip: String?) = put("ip_zip", zip)

    @JvmStatic
    fun getLastLocaleSync(): Long = long("last_locale_sync")

    /** The country: the one the IP lookup gave, else the SIM's or network's, else the locale's. */
    @JvmStatic
    fun getCountryCode(): String =
        (getIpLocaleModel()?.countryCode?.takeIf { it.isNotEmpty() } ?: getCountryBasedOnSimCardOrNetwork()).uppercase(Locale.ROOT)

    @get:JvmName("countryCodeValue")
    val countryCode: String get() = getCountryCode()

    @JvmStatic
    fun getCountryBasedOnSimCardOrNetwork(): String {
        // as? gives null when the service is missing; both telephony lookups are then skipped in
        // favour of the locale's country.
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Locale.getDefault().country can be empty. getCountryCode then returns "", and isIndia
        // and isUsRegion are both false.
        return telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotEmpty() }
            ?: Locale.getDefault().country
    }

    /**
     * Compares against the upper-cased code, so an IP lookup that gave "in" still matches.
     */
    @JvmStatic
    fun isIndia(): Boolean = getCountryCode() == "IN"

    @JvmStatic
    fun isUsRegion(): Boolean = getCountryCode() == "US"

    @JvmStatic
    fun isNotUsRegion(): Boolean = !isUsRegion()

    @JvmStatic
    fun isSupportedRegion(): Boolean = isIndia() || isUsRegion()

    /** Dialling codes by country, for the countries the app reads phone numbers from. */
    @JvmField
    val countryDialCodes: Map<String, String> = mapOf("IN" to "+91", "US" to "+1", "GB" to "+44", "ID" to "+62", "PH" to "+63")

    @JvmField
    val countryToCountryCodeMap: MutableMap<String?, String?> = mutableMapOf()

    /**
     * Defaults to "en" while nothing is saved. saveLanguage(null) removes the key, so reads return
     * "en" again.
     */
    @JvmStatic
    fun getLanguage(): String = string("language") ?: "en"

    @JvmStatic
    fun saveLanguage(language: String?) = put("language", language)

    /**
     * Only fills in a first language. Once any language has been saved, including through
     * saveUserProfile or saveDeviceRegisterResponse, this call does nothing.
     */
    @JvmStatic
    fun setDefaultLanguage(language: String?) {
        if (string("language") == null) saveLanguage(language)
    }

    /**
     * The selected, content, feed and primary languages are all the one saved language, so they
     * change together.
     */
    @JvmStatic
    fun getSelectedLanguage(): String = getLanguage()

    @JvmStatic
    fun getContentLanguage(): String = getLanguage()

    @JvmStatic
    fun getFeedLanguage(): String = getLanguage()

    @JvmStatic
    fun getPrimaryLanguage(): String? = getLanguage()

    @JvmStatic
    fun getSecondaryLanguage(): String? = string("secondary_language")

    @JvmStatic
    fun setGlobalPlaybackLanguageId(id: Int) = put("playback_language_id", id)

    /**
     * Joins language and country: "en" with US gives "en_US", and an empty country gives "en_".
     */
    @JvmStatic
    fun getLocale(): String = getLanguage() + "_" + getCountryCode()

    // ---- onboarding and sign-in --------------------------------------------------------------

    /** The onboarding states are complete when the server gave at least one active state. */
    @JvmStatic
    fun hasRequiredOnboardingStates(model: OnboardingStatesModel?): Boolean =
        model?.states?.any { it.isActive } == true

    /**
     * True only while the completed flag is unset and the server model has an active state. A null
     * model or an empty state list gives false.
     */
    @JvmStatic
    fun shouldShowOnboarding(model: OnboardingStatesModel?): Boolean =
        !isOnboardingCompleted() && hasRequiredOnboardingStates(model)

    /** Asks for the user's onboarding states and hands them to the callback once they arrive. */
    @JvmStatic
    fun observeOnboardingStates(
        userViewModel: ContentViewModel,
        owner: LifecycleOwner,
        callback: WalkthroughFragment.OnStatesLoadedListener,
        skipAdGroup: Boolean,
        traceId: String,
        spanId: String,
        source: String
    ) {
        userViewModel.getOnboardingStates(skipAdGroup, traceId, spanId, source).observe(owner) { callback.onResult(it) }
    }

    /** The same, for screens without the user view model: through the app's user use case. */
    @JvmStatic
    fun fetchOnboardingStates(
        @Suppress("UNUSED_PARAMETER") viewModel: ViewModel,
        owner: LifecycleOwner,
        callback: WalkthroughFragment.OnStatesLoadedListener,
        skipAdGroup: Boolean
    ) {
        // Passes a fresh trace id, an empty span id and the source "splash".
        RadioLyApplication.instance.userUseCase.get().getOnboardingStates(skipAdGroup, getUniqueTraceID(), "", "splash")
            .observe(owner) { callback.onResult(it) }
    }

    /**
     * Reads the same variant_id key that getVariantId and setVariantId use.
     */
    @JvmStatic
    fun getOnboardingStatesParam(): String? = string("variant_id")

    @JvmStatic
    fun saveLoginStates(model: LoginStatesModel?) = putJson("login_states", model)

    @JvmStatic
    fun getLoginStatesModel(): LoginStatesModel? = json("login_states")

    @JvmStatic
    fun isOnboardingCompleted(): Boolean = flag("onboarding_completed")

    @JvmStatic
    fun markOnboardingCompleted() = mark("onboarding_completed")

    @JvmStatic
    fun markDefaultOnboardingShown() = mark("default_onboarding_shown")

    @JvmStatic
    fun hasFilledPersonalDetails(): Boolean = flag("personal_details_filled")

    @JvmStatic
    fun markPersonalDetailsFilled() = mark("personal_details_filled")

    @JvmStatic
    fun setIntraOnboardingDone(done: Boolean) = put("intra_onboarding_done", done)

    @JvmStatic
    fun setRecentOnboardingCallTime(time: Long) = put("recent_onboarding_call_time", time)

    @JvmStatic
    fun setRecentIntermediateLoginShown(time: Long) = put("recent_intermediate_login_shown", time)

    @JvmStatic
    fun setShowOnbScreen(show: Boolean) = put("show_onb_screen", show)

    /**
     * null counts as false. setShowOnbScreen writes the same show_onb_screen key.
     */
    @JvmStatic
    fun setShowOnboardingScreen(show: Boolean?) = put("show_onb_screen", show == true)

    @JvmStatic
    fun isOnboardingStateSaved(): Boolean = flag("onboarding_state_saved")

    @JvmStatic
    fun setOnboardingStateSaved(saved: Boolean) = put("onboarding_state_saved", saved)

    /**
     * Marks onboarding complete if it already was, or if show_onb_screen is false or missing. A
     * completed flag is never turned back to false here.
     */
    @JvmStatic
    fun syncOnboardingState() = put("onboarding_completed", flag("onboarding_completed") || !flag("show_onb_screen"))

    /**
     * Topic selection stays due while no topics are stored. setSelectedTopics with a null or empty
     * collection stores "", so it stays due.
     */
    @JvmStatic
    fun shouldShowTopicSelection(): Boolean = string("selected_topics").isNullOrEmpty()

    @JvmStatic
    fun setSelectedTopics(topics: Collection<*>?) = put("selected_topics", joinWithComma(topics))

    @JvmStatic
    fun getSelectedTopicsJoined(): String? = string("selected_topics")

    @JvmStatic
    fun saveThreeSelectedShows(showIds: String?) = put("three_selected_shows", showIds)

    @JvmStatic
    fun getThreeLikedShows(): String? = string("three_selected_shows")

    @JvmStatic
    fun getShowSelectionParam(): String? = getThreeLikedShows()

    @JvmStatic
    fun isUserAfterDynamicOnboarding(): Boolean = flag("user_came_after_dynamic")

    @JvmStatic
    fun setUserCameAfterDynamic(value: Boolean) = put("user_came_after_dynamic", value)

    @JvmStatic
    fun isPrefsSavedAfterDynamicOnboarding(): Boolean = flag("prefs_saved_after_dynamic")

    @JvmStatic
    fun markPrefsSavedAfterDynamic() = mark("prefs_saved_after_dynamic")

    @JvmStatic
    fun isUpfrontLoginEnabled(): Boolean = flag("upfront_login_enabled")

    @JvmStatic
    fun isLoginMandatory(): Boolean = flag("login_mandatory")

    /** Opens the sign-in screen for a result. */
    @JvmStatic
    fun openLoginScreen(tracker: Any?, activity: Activity, requestCode: Int, extras: Bundle?, showBack: Boolean, source: String?) {
        val intent = Intent(activity, WalkthroughActivity::class.java)
            .putExtra("login_trigger_source_screen", source)
            .putExtra("show_back", showBack)
        // The extras are merged after the two fixed extras, so a bundle holding
        // login_trigger_source_screen or show_back replaces those values.
        extras?.let { intent.putExtras(it) }
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * screen wins over source when both are given, and no extras bundle is passed.
     */
    @JvmStatic
    fun openLogin(tracker: Any?, activity: Activity, requestCode: Int, source: String?, showBack: Boolean, screen: String?) =
        openLoginScreen(tracker, activity, requestCode, null, showBack, screen ?: source)

    /** Starts the home screen, opening the ad's deep link there when one came with the install. */
    @JvmStatic
    fun openFeedActivity(activity: Activity, adDeepLink: String?) {
        // NEW_TASK with CLEAR_TASK drops every activity already in the task, so the home screen
        // starts as the task's only activity.
        val intent = Intent().setClassName(activity, "com.prinelix.novel.FeedActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Without a link, the home screen starts with no data.
        if (!adDeepLink.isNullOrEmpty()) intent.data = Uri.parse(adDeepLink)
        activity.startActivity(intent)
        // The caller is finished as well, so back from the home screen does not return to it.
        activity.finish()
    }

    /**
     * Both aliases only pass their link to openFeedActivity, so they too clear the task and finish
     * the caller.
     */
    @JvmStatic
    fun openAdDeepLink(activity: Activity, adDeepLink: String?) = openFeedActivity(activity, adDeepLink)

    @JvmStatic
    fun openDeepLink(activity: Activity, deepLink: String?) = openFeedActivity(activity, deepLink)

    // ---- attribution and referral ------------------------------------------------------------

    @JvmStatic
    fun getBranchReferringParams(): String = string("branch_referring_params") ?: "{}"

    @JvmStatic
    fun getAppsFlyerReferringParams(): String? = string("appsflyer_referring_params")

    @JvmStatic
    fun setAppsFlyerReferringParams(params: String?) = put("appsflyer_referring_params", params)

    @JvmStatic
    fun getAppFlyerGCDDeeplink(): String? = string("appsflyer_gcd_deeplink")

    @JvmStatic
    fun getFbAdUri(): String? = string("fb_ad_uri")

    @JvmStatic
    fun setAdUri(uri: String?) = put("fb_ad_uri", uri)

    @JvmStatic
    fun getSavedGoogleDeeplink(): String? = string("google_ad_uri")

    @JvmStatic
    fun setGoogleAdUri(uri: String?) = put("google_ad_uri", uri)

    /**
     * Prefers the stored appsflyer params. Otherwise it returns the branch params, which read as
     * "{}" when missing, so the result is never null despite its type.
     */
    @JvmStatic
    fun getAttributionData(): String? = getAppsFlyerReferringParams() ?: getBranchReferringParams()

    @JvmStatic
    fun getReferralData(): String? = string("referral_data")

    @JvmStatic
    fun setReferralData(data: String?) = put("referral_data", data)

    @JvmStatic
    fun setReferrerTag(tag: String?) = put("referrer_tag", tag)

    /** The utm_source of an install referrer such as "utm_source=google-play&utm_medium=organic". */
    @JvmStatic
    fun parseUtmSource(referrer: String?): String? =
        referrer?.split('&')?.map { it.split('=', limit = 2) }?.firstOrNull { it[0] == "utm_source" }?.getOrNull(1)

    /**
     * Only stores the uid under referrer_uid; no event is recorded.
     */
    @JvmStatic
    fun trackReferrer(referrerUid: String?) = put("referrer_uid", referrerUid)

    @JvmStatic
    fun isReferralEnabled(): Boolean = flag("referral_enabled")

    @JvmStatic
    fun isReferralFlowEnabled(): Boolean = isReferralEnabled()

    @JvmStatic
    fun getVariantId(): String? = string("variant_id")

    @JvmStatic
    fun setVariantId(id: String?) = put("variant_id", id)

    @JvmStatic
    fun getAdShowId(): String? = string("ad_show_id")

    @JvmStatic
    fun setAdShowId(id: String?) = put("ad_show_id", id)

    @JvmStatic
    fun getAdShowIdSecondary(): String? = string("ad_show_id_secondary")

    @JvmStatic
    fun setAdShowIdSecondary(id: String?) = put("ad_show_id_secondary", id)

    @JvmStatic
    fun setFeedTypeSource(source: String?) = put("feed_type_source", source)

    /**
     * The simple class name of the object, so an instance of FeedActivity gives "FeedActivity".
     * null gives "", and so does an anonymous class, whose simple name is empty.
     */
    @JvmStatic
    fun getSourceScreen(screen: Any?): String = screen?.javaClass?.simpleName.orEmpty()

    // ---- install and session milestones ------------------------------------------------------

    @JvmStatic
    fun setFreshInstall(fresh: Boolean) = put("fresh_install", fresh)

    @JvmStatic
    fun setNewUser(newUser: Boolean) = put("new_user", newUser)

    /**
     * setReinstalled and setReinstalledUser write the same reinstalled key.
     */
    @JvmStatic
    fun setReinstalled(value: Boolean) = put("reinstalled", value)

    @JvmStatic
    fun setReinstalledUser(value: Boolean) = put("reinstalled", value)

    @JvmStatic
    fun setInstallTime(time: Long) = put("install_time", time)

    @JvmStatic
    fun getDaysSinceInstall(): Long {
        // A missing or zero install time gives 0 days rather than a count from the epoch.
        val installTime = long("install_time").takeIf { it > 0 } ?: return 0
        // Counts whole days, rounded down: 47 hours since install gives 1.
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime)
    }

    @JvmStatic
    fun setFirstOpenEpoch(time: Long) = put("first_open_epoch", time)

    @JvmStatic
    fun setSplashStarted(started: Boolean) = put("splash_started", started)

    /**
     * Held in memory only, so it resets to false whenever the process starts.
     */
    private var appSessionStartPending = false

    @JvmStatic
    fun setAppSessionStartPending(pending: Boolean) {
        appSessionStartPending = pending
    }

    @JvmStatic
    fun isAppSessionStartPending(): Boolean = appSessionStartPending

    @JvmStatic
    fun recordAppOpen() = put("app_open_count", int("app_open_count") + 1)

    /**
     * Both helpers stamp the current time, and each call overwrites the previous stamp.
     */
    @JvmStatic
    fun logFirstOpen() = setFirstOpenEpoch(System.currentTimeMillis())

    @JvmStatic
    fun logInstallEvent() = setInstallTime(System.currentTimeMillis())

    @JvmStatic
    fun getActiveUserCount(): Int = int("active_user_count")

    @JvmStatic
    fun setActiveUserCount(count: Int) = put("active_user_count", count)

    @JvmStatic
    fun getAppLaunchRecomDate(): String? = string("app_launch_recom_date")

    @JvmStatic
    fun setAppLaunchRecomDate(date: String?) = put("app_launch_recom_date", date)

    @JvmStatic
    fun getShouldFetchPackageName(): String? = string("should_fetch_package_name")

    @JvmStatic
    fun setForceAppUpdate() = mark("force_app_update")

    @JvmStatic
    fun setUserUnlockedStatus(unlocked: Boolean) = put("user_unlocked", unlocked)

    @JvmStatic
    fun isUserUnlocked(): Boolean = flag("user_unlocked")

    /**
     * isUserAfterDailyUnlock and isDailyUnlockClaimed read the same daily_unlock_claimed key.
     */
    @JvmStatic
    fun isUserAfterDailyUnlock(): Boolean = flag("daily_unlock_claimed")

    /**
     * Needs a signed-in user, meaning both a uid and an access token, and daily_unlock_blocked
     * unset.
     */
    @JvmStatic
    fun isDailyUnlockEligible(): Boolean = isLoggedIn() && !flag("daily_unlock_blocked")

    @JvmStatic
    fun isDailyUnlockClaimed(): Boolean = flag("daily_unlock_claimed")

    @JvmStatic
    fun isDailyUnlockBlocked(): Boolean = flag("daily_unlock_blocked")

    @JvmStatic
    fun isFreeCoinAdded(): Boolean = flag("free_coin_added")

    @JvmStatic
    fun setFreeCoinAdded(added: Boolean) = put("free_coin_added", added)

    @JvmStatic
    fun isDarkModeEnabled(): Boolean = flag("dark_mode")

    @JvmStatic
    fun isSubscriptionEnabled(): Boolean = flag("subscription_enabled")

    @JvmStatic
    fun isRelatedStoryAbEnabled(): Boolean = flag("related_story_ab")

    @JvmStatic
    fun isExploreScreen(): Boolean = flag("explore_screen")

    @JvmStatic
    fun setFullscreenUi(decorView: View) {
        // Assigns the flags rather than ORing them, so any earlier flag on the decor view, such as
        // the light status bar, is cleared. Call this before setLightStatusBarFlag.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setLightStatusBarFlag(decorView: View) {
        // ORs onto the current flags, so flags set by setFullscreenUi stay.
        @Suppress("DEPRECATION")
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        // statusBarColor only takes effect while the window has FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
        // so that flag is added first.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        activity.window.statusBarColor = color
    }

    @JvmStatic
    fun isFeedInvalidated(): Boolean = flag("feed_invalidated")

    @JvmStatic
    fun markFeedInvalidated() = mark("feed_invalidated")

    @JvmStatic
    fun isDeviceUpdateCalled(): Boolean = flag("device_update_called")

    @JvmStatic
    fun markDeviceUpdateCalled() = mark("device_update_called")

    /**
     * With JvmStatic on a Boolean property named is..., Java calls CommonLib.isDeviceMetaCalled().
     */
    @JvmStatic
    val isDeviceMetaCalled: Boolean get() = flag("device_meta_called")

    @JvmStatic
    fun markDeviceMetaCalled() = mark("device_meta_called")

    @JvmStatic
    fun hasSentInstallInfo(): Boolean = flag("install_info_sent")

    @JvmStatic
    fun markInstallInfoSent() = mark("install_info_sent")

    @JvmStatic
    fun isInstallTracked(): Boolean = flag("install_tracked")

    @JvmStatic
    fun markInstallTracked() = mark("install_tracked")

    @JvmStatic
    fun isInstallEventLogged(): Boolean = flag("install_event_logged")

    @JvmStatic
    fun markInstallEventLogged() = mark("install_event_logged")

    @JvmStatic
    fun isFirstOpenLogged(): Boolean = flag("first_open_logged")

    @JvmStatic
    fun markFirstOpenLogged() = mark("first_open_logged")

    @JvmStatic
    fun isFirstOpenRecorded(): Boolean = flag("first_open_recorded")

    @JvmStatic
    fun markFirstOpenRecorded() = mark("first_open_recorded")

    /**
     * Reads the fresh_install key that setFreshInstall writes.
     */
    @JvmStatic
    fun isNewInstallFlagged(): Boolean = flag("fresh_install")

    @JvmStatic
    fun isNewInstallHandled(): Boolean = flag("new_install_handled")

    @JvmStatic
    fun isNewUserFlagSaved(): Boolean = flag("new_user_flag_saved")

    @JvmStatic
    fun markNewUserFlagSaved() = mark("new_user_flag_saved")

    @JvmStatic
    fun isUserStateSynced(): Boolean = flag("user_state_synced")

    @JvmStatic
    fun markUserStateSynced() = mark("user_state_synced")

    @JvmStatic
    fun isDay2EventSent(): Boolean = flag("day2_event_sent")

    @JvmStatic
    fun markDay2EventSent() = mark("day2_event_sent")

    @JvmStatic
    fun isDay7EventSent(): Boolean = flag("day7_event_sent")

    @JvmStatic
    fun markDay7EventSent() = mark("day7_event_sent")

    @JvmStatic
    fun hasCompleteRegistrationEventSent(): Boolean = flag("registration_event_sent")

    @JvmStatic
    fun markRegistrationEventSent() = mark("registration_event_sent")

    @JvmStatic
    fun hasAchieveUnlockedEventSent(): Boolean = flag("achieve_unlocked_event_sent")

    @JvmStatic
    fun markAchieveUnlockedEventSent() = mark("achieve_unlocked_event_sent")

    @JvmStatic
    fun isUserActivatedEventLogged(): Boolean = flag("user_activated_event_logged")

    @JvmStatic
    fun markUserActivatedEventLogged() = mark("user_activated_event_logged")

    @JvmStatic
    fun getPlayerProgressEventCount(): Int = int("player_progress_event_count")

    @JvmStatic
    fun incrementPlayerProgressEventCount() = put("player_progress_event_count", getPlayerProgressEventCount() + 1)

    /**
     * Half the progress event count, rounded down, must reach 15. 29 events give 14 and false; 30
     * events give 15 and true, until markListened15Min sets the flag and makes it false for good.
     */
    @JvmStatic
    fun isListened15Min(): Boolean = getPlayerProgressEventCount() / 2 >= 15 && !flag("listened_15_min")

    @JvmStatic
    fun markListened15Min() = mark("listened_15_min")

    /**
     * The same rule with 30: 60 events are the first count that gives true.
     */
    @JvmStatic
    fun isListened30Min(): Boolean = getPlayerProgressEventCount() / 2 >= 30 && !flag("listened_30_min")

    @JvmStatic
    fun markListened30Min() = mark("listened_30_min")

    @JvmStatic
    fun isNewUserNotListened30Sec(): Boolean = flag("new_user_not_listened_30_sec")

    @JvmStatic
    fun setNewUserNotListened30Sec(value: Boolean) = put("new_user_not_listened_30_sec", value)

    @JvmStatic
    fun isLdauEventFired(): Boolean = flag("ldau_event_fired")

    @JvmStatic
    fun isRead5MinMarked(): Boolean = flag("read_5_min")

    @JvmStatic
    fun markRead5Min() = mark("read_5_min")

    @JvmStatic
    fun isReadTenMinutesMarked(): Boolean = flag("read_10_min")

    @JvmStatic
    fun markReadTenMinutes() = mark("read_10_min")

    @JvmStatic
    fun isRead15MinMarked(): Boolean = flag("read_15_min")

    @JvmStatic
    fun markRead15Min() = mark("read_15_min")

    @JvmStatic
    fun isRead30MinMarked(): Boolean = flag("read_30_min")

    @JvmStatic
    fun markRead30Min() = mark("read_30_min")

    @JvmStatic
    fun isRead75MinMarked(): Boolean = flag("read_75_min")

    @JvmStatic
    fun markRead75Min() = mark("read_75_min")

    @JvmStatic
    fun isRead90MinMarked(): Boolean = flag("read_90_min")

    @JvmStatic
    fun isRead90Min(): Boolean = isRead90MinMarked()

    @JvmStatic
    fun markRead90Min() = mark("read_90_min")

    @JvmStatic
    fun getTotalSecsRead(): Long = long("total_secs_read")

    @JvmStatic
    fun setTotalSecsRead(seconds: Long) = put("total_secs_read", seconds)

    /**
     * Not stored in the preferences; read from AppConfig on each call.
     */
    @JvmStatic
    fun getRaidComicEventConfig(): RaidComicEventConfigModel? = AppConfig.raidComicEventConfig

    @JvmStatic
    fun setLastPlayedChapterId(chapterId: String?) = put("last_played_chapter_id", chapterId)

    /**
     * A null count is stored as 0.
     */
    @JvmStatic
    fun setLastKnownBookCount(count: Int?) = put("last_known_book_count", count ?: 0)

    // ---- ratings, reviews, comments, tooltips ------------------------------------------------

    @JvmStatic
    fun hasGivenRating(): Boolean = flag("rating_given")

    @JvmStatic
    fun markRatingGiven() = mark("rating_given")

    @JvmStatic
    fun markPostedShowReview() = mark("posted_show_review")

    @JvmStatic
    fun markCommentPostCounted() = put("comment_post_count", int("comment_post_count") + 1)

    @JvmStatic
    fun onCommentPosted() = markCommentPostCounted()

    @JvmStatic
    fun onSuggestionSelected() = put("suggestion_selected_count", int("suggestion_selected_count") + 1)

    @JvmStatic
    fun markTimesTagMaxCount() = put("times_tag_max_count", int("times_tag_max_count") + 1)

    @JvmStatic
    fun isMoreTooltipShown(): Boolean = flag("more_tooltip_shown")

    @JvmStatic
    fun setMoreTooltipShown() = mark("more_tooltip_shown")

    /**
     * shouldShowTooltip passes while the stored count is 0, 1 or 2, so three onTooltipShown calls
     * turn it off.
     */
    private const val MAX_TOOLTIP_SHOWS = 3

    @JvmStatic
    fun shouldShowTooltip(): Boolean = int("tooltip_shown_count") < MAX_TOOLTIP_SHOWS

    @JvmStatic
    fun onTooltipShown() = put("tooltip_shown_count", int("tooltip_shown_count") + 1)

    @JvmStatic
    fun isPlayerBottomSheetNewTagShown(): Boolean = flag("player_sheet_new_tag_shown")

    @JvmStatic
    fun markPlayerBottomSheetTagShown() = mark("player_sheet_new_tag_shown")

    // ---- notifications and downloads ---------------------------------------------------------

    @JvmStatic
    fun isNotificationScheduled(): Boolean = flag("notification_scheduled")

    @JvmStatic
    fun setNotificationScheduled(scheduled: Boolean) = put("notification_scheduled", scheduled)

    @JvmStatic
    fun getNotificationPos(): Int = int("notification_pos")

    @JvmStatic
    fun setNotificationPos(position: Int) = put("notification_pos", position)

    @JvmStatic
    fun setNotificationPnTime(time: Long) = put("notification_pn_time", time)

    @JvmStatic
    fun setLocalSchedule(scheduled: Boolean) = put("local_schedule", scheduled)

    /**
     * Stored as JSON; null removes it. A stored value that no longer parses reads back as null.
     */
    @JvmStatic
    fun saveLocalNotification(notification: PendingNotificationModel?) = putJson("pending_notification", notification)

    @JvmStatic
    fun getPendingNotification(): PendingNotificationModel? = json("pending_notification")

    /** Each notification kind is on until the user turns it off in the settings. */
    @JvmStatic
    fun isCommentRepliesNotification(): Boolean = prefs.getBoolean("notify_comment_replies", true)

    /**
     * The getters of these settings default to true, so only false changes what they return. Each
     * setter writes the key its getter reads.
     */
    @JvmStatic
    fun setNotificationCommentReplies(on: Boolean) = put("notify_comment_replies", on)

    @JvmStatic
    fun isNotificationActivityOnShow(): Boolean = prefs.getBoolean("notify_activity_on_show", true)

    @JvmStatic
    fun setNotificationActivityOnShow(on: Boolean) = put("notify_activity_on_show", on)

    @JvmStatic
    fun isRecommendationNotification(): Boolean = prefs.getBoolean("notify_recommendation", true)

    @JvmStatic
    fun setNotificationShowRecommendation(on: Boolean) = put("notify_recommendation", on)

    @JvmStatic
    fun isSubscribedNotificationShown(): Boolean = prefs.getBoolean("notify_subscribed_show", true)

    @JvmStatic
    fun setNotificationSubscribedShow(on: Boolean) = put("notify_subscribed_show", on)

    @JvmStatic
    fun notify7Days(resources: Any?) = put("notify_7_days_time", System.currentTimeMillis())

    @JvmStatic
    fun isDownloadOverMobileData(): Boolean = flag("download_over_mobile_data")

    @JvmStatic
    fun setDownloadOverMobileData(on: Boolean) = put("download_over_mobile_data", on)

    @JvmStatic
    fun isLatestEpisodeShow(): Boolean = flag("latest_episode_show")

    @JvmStatic
    fun setLatestEpisodeShow(on: Boolean) = put("latest_episode_show", on)

    // ---- payments ----------------------------------------------------------------------------

    @JvmStatic
    fun saveGoogleBillingSyncModel(model: GoogleBillingSyncModel) = putJson("billing_sync_${model.orderId}", model)

    /**
     * One key per order, billing_sync_<orderId>. Saving again under the same order id replaces the
     * model.
     */
    @JvmStatic
    fun getGoogleBillingSyncModel(orderId: String): GoogleBillingSyncModel? = json("billing_sync_$orderId")

    @JvmStatic
    fun clearGoogleBillingSyncModel(orderId: String) = prefs.edit().remove("billing_sync_$orderId").apply()

    @JvmStatic
    fun saveGoogleTransaction(model: GoogleBillingSyncModel) = saveGoogleBillingSyncModel(model)

    /** Remembers when an order's event was recorded, so that it is recorded once. */
    @JvmStatic
    fun recordTransaction(orderId: String?, event: String?) {
        // Reads the whole map, sets "<orderId>_<event>" to now and writes the map back, so
        // recording the same pair again moves its time forward. A null order id or event becomes
        // the text "null" in the key.
        putJson("recorded_transactions", getRecordedTransactions().apply { put("${orderId}_$event", System.currentTimeMillis()) })
    }

    /**
     * A missing or unreadable value starts from a new empty map.
     */
    @JvmStatic
    fun getRecordedTransactions(): MutableMap<String, Long> = json<MutableMap<String, Long>>("recorded_transactions") ?: mutableMapOf()

    /**
     * Gives 0 when the pair was never recorded, so any non-zero value means it was.
     */
    @JvmStatic
    fun getRecordedTransactionTime(orderId: String?, event: String?): Long = getRecordedTransactions()["${orderId}_$event"] ?: 0L

    /**
     * key is the full "<orderId>_<event>" form that recordTransaction builds.
     */
    @JvmStatic
    fun removeRecordedTransaction(key: String) {
        putJson("recorded_transactions", getRecordedTransactions().apply { remove(key) })
    }

    @JvmStatic
    fun getLastKnownGeneratedOrderId(): String? = string("last_known_order_id")

    @JvmStatic
    fun setLastKnownOrderId(orderId: String?) = put("last_known_order_id", orderId)

    @JvmStatic
    fun setLastKnownPaytmOrder(orderId: String?, unlockAll: Int) =
        prefs.edit().putString("last_known_paytm_order", orderId).putInt("last_known_paytm_unlock_all", unlockAll).apply()

    @JvmStatic
    fun updatePaymentSelection(method: String?, position: Int) =
        prefs.edit().putString("payment_method", method).putInt("payment_position", position).apply()

    @JvmStatic
    fun setLastKnownPrimeDaysCount(days: Int?) = put("last_known_prime_days", days ?: 0)

    @JvmStatic
    fun getLastKnownReferralCounts(): Int = int("last_known_referral_count")

    @JvmStatic
    fun setLastKnownReferralCounts(count: Int) = put("last_known_referral_count", count)

    @JvmStatic
    fun setLastShownTimeForStoreNudge(time: Long) = put("store_nudge_shown_time", time)

    @JvmStatic
    fun setNativePlans(native: Boolean) = put("native_plans", native)

    /**
     * These four setters store any object as its Gson JSON; null removes the key.
     */
    @JvmStatic
    fun setEntitlements(entitlements: Any?) = putJson("payment_entitlements", entitlements)

    @JvmStatic
    fun setGoogleProducts(products: Any?) = putJson("google_products", products)

    @JvmStatic
    fun setOnScreenList(flags: Any?) = putJson("onscreen_flags", flags)

    @JvmStatic
    fun setPaywallProducts(paywalls: Any?) = putJson("paywall_products", paywalls)

    /** The message shown after coins are added: the count, and where they came from. */
    @JvmStatic
    fun getPaymentSuccessMessage(context: Context, coins: Int, source: String?, subHeading: String?): PaymentSuccessMessage =
        PaymentSuccessMessage(heading = "$coins coins added", subHeading = subHeading ?: "Added to your wallet by $source")

    /**
     * Same message. For example, 50 coins with source "daily bonus" and no sub-heading give "50
     * coins added" and "Added to your wallet by daily bonus". A null source reads "by null".
     */
    @JvmStatic
    fun buildPaymentSuccessMessage(context: Context, coins: Int, source: String?, subHeading: String?): PaymentSuccessMessage =
        getPaymentSuccessMessage(context, coins, source, subHeading)

    /**
     * Logged at error level every time, whether or not debugEnabled is set.
     */
    @JvmStatic
    fun logBillingError(message: String) {
        Log.e(TAG, message)
    }

    // ---- analytics ---------------------------------------------------------------------------

    private val userAttributes = mutableMapOf<String, Any?>()
    /**
     * Every change to the queue happens inside synchronized(trackedEvents), so calls to track from
     * any thread do not interleave.
     */
    private val trackedEvents = ArrayDeque<Map<String, Any?>>()
    /**
     * Once 200 events are held, each new one drops the oldest.
     */
    private const val MAX_TRACKED = 200

    /** Keeps the latest events the app recorded here, for the analytics batch and for debugging. */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        synchronized(trackedEvents) {
            // Removing before adding keeps the size at MAX_TRACKED at most.
            if (trackedEvents.size == MAX_TRACKED) trackedEvents.removeFirst()
            // Later pairs win in mapOf, so a parameter that is itself named "event" would replace
            // the event name.
            trackedEvents.addLast(mapOf("event" to event, *params))
        }
        // Logging happens outside the lock and reads debugEnabled from the preferences on each
        // call.
        if (debugEnabled) Log.d(TAG, "$event ${params.toList()}")
    }

    @JvmStatic
    fun setMoEngageUserAttribute(context: Context?, name: String, value: Any?) {
        // Held only in the in-memory map. A later value under the same name replaces the earlier
        // one, and the map is empty again in a new process.
        userAttributes[name] = value
    }

    @JvmStatic
    fun setMoengageAttrUpdated(updated: Boolean) = put("moengage_attr_updated", updated)

    /** The bundle's values as a map, with bundles inside turned into maps too. */
    @JvmStatic
    fun bundleToMap(bundle: Bundle?): MutableMap<String, Any?>? {
        bundle ?: return null
        val map = HashMap<String, Any?>()
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            // Nested bundles recurse, so a bundle inside a bundle becomes a map inside a map.
            // Other values, including lists of bundles, are kept as they are.
            map[key] = if (value is Bundle) bundleToMap(value) else value
        }
        return map
    }

    /**
     * Exact key names only: "user_email" is removed, but "email_verified" is not.
     */
    private val sensitiveKeys = listOf("user_phone", "user_email", "phone", "email", "dob", "ip")

    @JvmStatic
    fun stripSensitiveBundleFields(bundle: Bundle?) {
        // A null bundle is skipped.
        sensitiveKeys.forEach { bundle?.remove(it) }
    }

    /**
     * The phone comes from getPhoneNumber, which gives "" when none is stored.
     */
    @JvmStatic
    fun buildCommonFields(): com.prinelix.novel.app.batchnetworking.CommonFields =
        com.prinelix.novel.app.batchnetworking.CommonFields.Builder(getDeviceId(), getPhoneNumber())
            .setManufacturer(Build.MANUFACTURER)
            .setDensity(getScreenDensityDpi().toString())
            .setAppVersionCode(AppVersion.versionCode)
            .build()

    /**
     * Every track helper from here to trackBannerEvent only adds to the in-memory trackedEvents
     * through track. The event name is either fixed or the event argument, and each parameter
     * keeps its name even when its value is null.
     */
    @JvmStatic
    fun trackDebugEvent(tracker: Any?, screen: String, method: String, detail: String?, extra: String?) =
        track("debug", "screen" to screen, "method" to method, "detail" to detail, "extra" to extra)

    @JvmStatic
    fun logDebug(message: String) {
        if (debugEnabled) Log.d(TAG, message)
    }

    @JvmStatic
    fun trackDeeplinkFetched(tracker: Any?, source: String?, screen: String?, deeplink: String?) =
        track("deeplink_fetched", "source" to source, "screen" to screen, "deeplink" to deeplink)

    @JvmStatic
    fun trackAgeGroup(age: String?, tracker: Any?) = track("age_group", "age" to age)

    @JvmStatic
    fun trackBookEvent(book: Any?, event: String, source: Any?) = track(event, "entity" to book, "source" to source)

    @JvmStatic
    fun trackBookEventWithPosition(book: Any?, event: String, source: Any?, sourceType: Any?) =
        track(event, "entity" to book, "source" to source, "source_type" to sourceType)

    @JvmStatic
    fun trackBookView(book: Any?, event: String, window: String?, mediaSource: String?, partnerEvent: String?) =
        track(event, "entity" to book, "window" to window, "media_source" to mediaSource, "partner_event" to partnerEvent)

    @JvmStatic
    fun trackEntityClick(title: String?, comicId: String?, entityType: String?, event: String, source: Any?, episodeId: String?) =
        track(event, "title" to title, "comic_id" to comicId, "entity_type" to entityType, "source" to source, "episode_id" to episodeId)

    @JvmStatic
    fun trackExitImpression(exitData: Any?, event: String, source: Any?, eventType: String?) =
        track(event, "entity" to exitData, "source" to source, "event_type" to eventType)

    @JvmStatic
    fun trackExitRecommendation(book: Any?, event: String, source: Any?, sourceEntityId: String?) =
        track(event, "entity" to book, "source" to source, "source_entity_id" to sourceEntityId)

    @JvmStatic
    fun trackGenericEvent(event: String, source: Any?) = track(event, "source" to source)

    @JvmStatic
    fun trackPlaybackEvent(book: Any?, event: String, source: Any?, extras: Any?) =
        track(event, "entity" to book, "source" to source, "extras" to extras)

    @JvmStatic
    fun trackPremierEvent(premier: Any?, event: String, source: Any?) = track(event, "entity" to premier, "source" to source)

    @JvmStatic
    fun trackStoryEvent(story: Any?, event: String, source: Any?, isDownloaded: Boolean, extra: String?) =
        track(event, "entity" to story, "source" to source, "downloaded" to isDownloaded, "extra" to extra)

    @JvmStatic
    fun trackTopBookEvent(book: Any?, event: String, source: Any?) = track(event, "entity" to book, "source" to source)

    @JvmStatic
    fun trackBannerEvent(banner: Any?, event: String, source: Any?) = track(event, "entity" to banner, "source" to source)

    // ---- ids, text and numbers ---------------------------------------------------------------

    @JvmStatic
    fun generateRandomUuid(): String = UUID.randomUUID().toString()

    /** A 32-hex-digit trace id, as distributed traces use. */
    @JvmStatic
    fun getUniqueTraceID(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * Nulls are dropped and items use toString, so [1, null, "a"] gives "1,a". A null or empty
     * collection gives "".
     */
    @JvmStatic
    fun joinWithComma(items: Collection<*>?): String = items.orEmpty().filterNotNull().joinToString(",")

    @JvmStatic
    fun commaSeperatedList(items: Collection<*>?): String = joinWithComma(items)

    @JvmStatic
    fun joinList(items: Collection<*>?): String = joinWithComma(items)

    @JvmStatic
    fun listToString(items: Collection<*>?): String = joinWithComma(items)

    /** 950 stays "950", 1,500 reads "1.5K", 2,300,000 "2.3M", 1,000,000,000 "1B". */
    @JvmStatic
    fun formatCount(count: Long): String {
        fun short(value: Double, unit: String): String {
            // Rounds down, never up: 1,999 is 1.999K, which becomes 1.9K.
            val rounded = Math.floor(value * 10) / 10
            // A whole result prints without a decimal: 2,000,000 gives 2.0, which prints as "2M".
            return (if (rounded % 1.0 == 0.0) rounded.toLong().toString() else String.format(Locale.US, "%.1f", rounded)) + unit
        }
        return when {
            // Checked from the largest unit down, so 1,000,000 takes M rather than 1000K. A count
            // just below a unit stays in the smaller one: 999,999 gives "999.9K". Negative counts
            // print as plain numbers.
            count >= 1_000_000_000 -> short(count / 1_000_000_000.0, "B")
            count >= 1_000_000 -> short(count / 1_000_000.0, "M")
            count >= 1_000 -> short(count / 1_000.0, "K")
            else -> count.toString()
        }
    }

    @JvmStatic
    fun formatCount(count: Int): String = formatCount(count.toLong())

    @JvmStatic
    fun formatViewCount(count: Long): String = formatCount(count)

    @JvmStatic
    fun convertViewsToRomanFormat(count: Long): String = formatCount(count)

    /** Seconds as "m:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun formatElapsedTime(seconds: Long): String {
        // 3,725 seconds give h = 1, m = 2 and s = 5, printed as "1:02:05". 125 seconds give
        // "2:05". Minutes are not zero-padded when there are no hours.
        val h = seconds / 3600
        val m = (seconds % 3600) / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s) else String.format(Locale.US, "%d:%02d", m, s)
    }

    /** Milliseconds as "hh:mm:ss". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        // Truncates to whole seconds and pads every field: 3,725,400 ms gives "01:02:05". Hours
        // beyond 99 simply widen the first field.
        val total = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60)
    }

    /**
     * Uses the device's time zone with US month names. A new SimpleDateFormat is made per call,
     * since one instance must not be shared across threads. An invalid pattern throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(Date(time))

    /** A time in milliseconds as a date in India's time zone, such as "05 Mar 2024, 09:30 PM". */
    @JvmStatic
    fun formatDateIst(time: Long): String = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("Asia/Kolkata") }.format(Date(time))

    @JvmStatic
    fun trimTrailingWhitespace(text: CharSequence): CharSequence {
        var end = text.length
        // Walks back from the end. Empty or all-whitespace text gives an empty sequence, and
        // leading whitespace is kept.
        while (end > 0 && Character.isWhitespace(text[end - 1])) end--
        return text.subSequence(0, end)
    }

    /**
     * Null or empty text is rejected before the platform email pattern runs.
     */
    @JvmStatic
    fun isValidEmail(text: CharSequence?): Boolean = !text.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** The rating's colour: from the remote rating map, else by band (red below 2.5, amber below 4, green). */
    @JvmStatic
    fun getRemoteColor(rating: String?): String {
        // A null or unparsable rating counts as 0.0 and falls in the lowest band.
        val value = rating?.toDoubleOrNull() ?: 0.0
        // Map keys use one decimal: "4" and "4.0" both look up "4.0", and "3.75" looks up "3.8"
        // because %.1f rounds half up.
        val key = String.format(Locale.US, "%.1f", value)
        // With no cache, or no entry for the key, the fixed bands below decide.
        return RatingColorCache.cache?.get(key) ?: when {
            // The bands use the unrounded value: 2.46 looks up "2.5" in the map, but without an
            // entry there it still counts as below 2.5.
            value < 2.5 -> "#E70001"
            value < 4.0 -> "#FA9626"
            else -> "#42911C"
        }
    }

    /** The text and background colour resources of a rating pill. */
    @JvmStatic
    fun getRatingStyle(rating: Float): kotlin.Pair<Int, Int> = when {
        // Same thresholds as getRemoteColor: exactly 2.5 is mid and exactly 4.0 is high.
        rating < 2.5f -> com.prinelix.toons.R.color.rating_low_text to com.prinelix.toons.R.color.rating_low_background
        rating < 4f -> com.prinelix.toons.R.color.rating_mid_text to com.prinelix.toons.R.color.rating_mid_background
        else -> com.prinelix.toons.R.color.rating_high_text to com.prinelix.toons.R.color.rating_high_background
    }

    // ---- sizes, screen and views -------------------------------------------------------------

    @JvmStatic
    fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun pxToDp(px: Float, context: Context): Float = px / context.resources.displayMetrics.density

    /**
     * A null context falls back to the application instance. This applies to getScreenHeight too.
     */
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: this.context).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: this.context).resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform dimen by name. When it is not found, the id is 0 and the height is
        // 0.
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun hideKeyboardForView(view: View?) {
        view ?: return
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) = hideKeyboardForView(view)

    /**
     * Uses the focused view, or else the decor view, so a window token is found even when nothing
     * has focus.
     */
    @JvmStatic
    fun hideKeyboard(activity: Activity) = hideKeyboardForView(activity.currentFocus ?: activity.window.decorView)

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        // Focus is requested first so that the input method targets this view.
        view.requestFocus()
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun vibrateDevice(context: Context?) {
        // A null context, or a missing vibrator service, returns without vibrating.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        // A 40 ms one-shot at default strength. Below API 26, the older int-only vibrate call is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) vibrator.vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE))
        else @Suppress("DEPRECATION") vibrator.vibrate(40)
    }

    /**
     * At most one overlay per frame, found by this tag. Repeated addDimOverlay calls change its
     * alpha rather than stacking layers.
     */
    private const val OVERLAY_TAG = "common_lib_dim_overlay"

    /** Lays a black layer of the given opacity over the frame's content. */
    @JvmStatic
    fun addDimOverlay(frame: ViewGroup?, alpha: Float) {
        frame ?: return
        // The new overlay is added as the last child, so it draws above the children present now;
        // children added later draw over it.
        val overlay = frame.findViewWithTag<View>(OVERLAY_TAG) ?: View(frame.context).apply {
            tag = OVERLAY_TAG
            setBackgroundColor(Color.BLACK)
            frame.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // alpha runs from 0, clear, to 1, fully black. clearOverlay removes the view instead of
        // fading it.
        overlay.alpha = alpha
    }

    @JvmStatic
    fun clearOverlay(frame: ViewGroup?) {
        frame?.findViewWithTag<View>(OVERLAY_TAG)?.let { frame.removeView(it) }
    }

    @JvmStatic
    fun setImageTint(view: ImageView?, color: Int) {
        view?.let { ImageViewCompat.setImageTintList(it, ColorStateList.valueOf(color)) }
    }

    /** Shows the user's picture, or the upload icon while the user has none. */
    @JvmStatic
    fun loadUploadImage(view: ImageView?) {
        view ?: return
        val url = getProfileImageUrl()
        // A null or empty stored URL shows the platform upload icon.
        if (url.isNullOrEmpty()) view.setImageResource(android.R.drawable.ic_menu_upload) else app.share.ImageLoader.loadAvatar(view, url)
    }

    /** Gives a banner line its colour and its style ("bold" or "italic"). */
    @JvmStatic
    fun applyBannerTextStyle(view: TextView, text: BannerText?) {
        text ?: return
        // A colour that cannot be parsed leaves the current text colour.
        app.share.parseColorOrNull(text.textColor)?.let { view.setTextColor(it) }
        // The type is compared lower-cased, so "Bold" also works. Any other value leaves the
        // typeface alone.
        when (text.type.lowercase(Locale.ROOT)) {
            "bold" -> view.setTypeface(view.typeface, Typeface.BOLD)
            "italic" -> view.setTypeface(view.typeface, Typeface.ITALIC)
        }
    }

    @JvmStatic
    fun createRandomGradient(): GradientDrawable {
        // The hue falls anywhere in 0 to 360.
        val hue = Random.nextFloat() * 360
        val start = Color.HSVToColor(floatArrayOf(hue, 0.6f, 0.9f))
        // The end hue is 40 degrees further round the colour wheel, wrapping, so 340 gives 20. The
        // end colour is more saturated and darker than the start.
        val end = Color.HSVToColor(floatArrayOf((hue + 40) % 360, 0.7f, 0.6f))
        // Corners are 8 dp, converted with the application's display metrics.
        return GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(start, end)).apply { cornerRadius = dpToPx(8f) }
    }

    /** The bitmap's most common colour and its dark variant, for gradients behind it. */
    @JvmStatic
    fun getDominantColors(context: Context, bitmap: Bitmap): android.util.Pair<Int, Int> {
        // Palette runs synchronously on the calling thread.
        val palette = Palette.from(bitmap).generate()
        // DKGRAY is used when Palette finds no dominant colour. The dark muted colour then falls
        // back to the dominant one.
        val dominant = palette.getDominantColor(Color.DKGRAY)
        return android.util.Pair(dominant, palette.getDarkMutedColor(dominant))
    }

    /** The bitmap with a transparent-to-black gradient over its lower part, starting at the given percent of its height. */
    @JvmStatic
    fun adjustBitmap(bitmap: Bitmap, startPercent: Int): Bitmap {
        // Draws on a mutable ARGB_8888 copy, so the input bitmap is left as it was.
        val output = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        // startPercent 60 on a 1,000 px tall bitmap starts the gradient at 600 px, and it reaches
        // full black at the bottom edge. A value of 100 or more draws nothing.
        val start = output.height * startPercent / 100f
        val paint = Paint().apply { shader = LinearGradient(0f, start, 0f, output.height.toFloat(), Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP) }
        Canvas(output).drawRect(0f, start, output.width.toFloat(), output.height.toFloat(), paint)
        return output
    }

    /** The bitmap cut to the given height in dp from its top, for headers. */
    @JvmStatic
    fun transformBitmap(bitmap: Bitmap, heightDp: Int): Bitmap {
        // Clamped to between 1 px and the bitmap's height, so a header taller than the bitmap
        // keeps the whole image.
        val height = dpToPx(heightDp.toFloat()).toInt().coerceIn(1, bitmap.height)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, height)
    }

    // ---- messages ----------------------------------------------------------------------------

    @JvmStatic
    fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        // Posted to the main looper, so any thread may call it; the toast appears on a later turn
        // of that loop, not at once.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(context: Context?, message: String?) = showToast(message)

    @JvmStatic
    fun showToastOnMainThread(message: String?) = showToast(message)

    @JvmStatic
    fun showSimpleSnackbar(view: View?, message: String) {
        // Without a view, the message falls back to a toast. The other snackbar helpers below do
        // the same.
        view ?: return showToast(message)
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSimpleSnackbar(view: View?, message: String, long: Boolean) {
        view ?: return showToast(message)
        Snackbar.make(view, message, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(view: View?, message: String) = showSimpleSnackbar(view, message)

    @JvmStatic
    fun showSnackbar(view: View?, message: String) = showSimpleSnackbar(view, message)

    @JvmStatic
    fun showSnackbar(view: View?, message: String, long: Boolean) = showSimpleSnackbar(view, message, long)

    @JvmStatic
    fun showSnackbar(view: View?, message: String, long: Boolean, onTop: Boolean) = showSimpleSnackbar(view, message, long)

    /** A snackbar for a library change; the change is recorded with the book. */
    @JvmStatic
    fun showSnackbarWithAction(view: View?, message: String, long: Boolean, tracker: Any?, bookId: String?) {
        // library_snackbar is recorded even when the view is null and a toast is shown instead.
        track("library_snackbar", "message" to message, "book_id" to bookId)
        showSimpleSnackbar(view, message, long)
    }

    @JvmStatic
    fun showSnackbarWithCallback(view: View?, message: String, action: String?, long: Boolean?, onAction: () -> Unit) {
        view ?: return showToast(message)
        // An empty action text gives a snackbar without a button, and a null long counts as short.
        Snackbar.make(view, message, if (long == true) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
            .apply { if (!action.isNullOrEmpty()) setAction(action) { onAction() } }
            .show()
    }

    @JvmStatic
    fun showSnackBar(view: View?, message: String, action: String?, long: Boolean?, onAction: () -> Unit) =
        showSnackbarWithCallback(view, message, action, long, onAction)

    @JvmStatic
    fun showSnackbarWithTrack(view: View?, message: String, action: String?, tracker: Any?, source: String?, long: Boolean, onAction: () -> Unit) {
        // snackbar_clicked is recorded only when the action is tapped, and before onAction runs.
        showSnackbarWithCallback(view, message, action, long) {
            track("snackbar_clicked", "message" to message, "source" to source)
            onAction()
        }
    }

    @JvmStatic
    fun showConfirmDialog(context: Context?, title: String?, message: String?, positive: String, negative: String, onResult: (Boolean) -> Unit) {
        context ?: return
        // Back or a tap outside dismisses the dialog without calling onResult.
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onResult(true) }
            .setNegativeButton(negative) { _, _ -> onResult(false) }
            .show()
    }

    @JvmStatic
    fun showOptionsDialog(context: Context?, title: String?, options: List<DropDownSelectionModel>?, positive: String, negative: String, onSelected: (String) -> Unit) {
        context ?: return
        // Null reasons show as empty rows.
        val items = options.orEmpty().map { it.reason.orEmpty() }.toTypedArray()
        // The selection starts at the first item, so OK without a tap picks items[0]. With no
        // options, getOrNull gives null and onSelected is not called.
        var selected = 0
        AlertDialog.Builder(context).setTitle(title)
            .setSingleChoiceItems(items, 0) { _, which -> selected = which }
            .setPositiveButton(positive) { _, _ -> items.getOrNull(selected)?.let(onSelected) }
            .setNegativeButton(negative, null)
            .show()
    }

    @JvmStatic
    fun showExitDialog(activity: Activity?) {
        activity ?: return
        AlertDialog.Builder(activity).setMessage("Leave without finishing?")
            .setPositiveButton("Leave") { _, _ -> activity.finish() }
            .setNegativeButton("Stay", null)
            .show()
    }

    // ---- links, intents and spans ------------------------------------------------------------

    /** The parts one after another; those with a link are tappable, in the given colour and font. */
    @JvmStatic
    fun getClickableString(parts: List<OnboardingStatesModel.State.LinkTextOptions>?, color: Int, fontRes: Int = 0): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        // A font that fails to load gives null, and linked parts keep the default font.
        val typeface = if (fontRes != 0) runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull() else null
        parts.orEmpty().forEach { part ->
            val start = builder.length
            builder.append(part.text.orEmpty())
            // return@forEach only skips the styling of this part; its text is already appended.
            if (part.link.isNullOrEmpty()) return@forEach
            // start is the length before this part was appended, so each span covers exactly this
            // part's text.
            builder.setSpan(linkSpan(part.link, color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices
            // keep the default font.
            if (typeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) builder.setSpan(TypefaceSpan(typeface), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    /** The parts one after another; those with a link are tappable. */
    @JvmStatic
    fun buildLinkedText(parts: List<LinkText>?): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        parts.orEmpty().forEach { part ->
            val start = builder.length
            builder.append(part.text.orEmpty())
            // Unlike getClickableString, every link here is blue and uses the default font.
            if (!part.link.isNullOrEmpty()) builder.setSpan(linkSpan(part.link!!, Color.BLUE), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun linkSpan(link: String, color: Int) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // A failed start, such as no app that handles the link, is swallowed, so the tap does
            // nothing.
            runCatching {
                widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // Each link is underlined in addition to its colour.
            ds.isUnderlineText = true
        }
    }

    @JvmStatic
    fun buildDeepLinkJson(deepLink: String?): String {
        // A null link gives "{}".
        val uri = deepLink?.let { Uri.parse(it) } ?: return "{}"
        // Each query parameter name maps to its first value.
        val map = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
        return gson.toJson(map + ("path" to uri.path))
    }

    /** The web address of an entity page, to which query parameters are added. */
    @JvmStatic
    fun buildHttpRequest(entityId: String?): HttpUrl.Builder =
        "${ApiConfig.httpScheme}://${ApiConfig.comicsApiRoot ?: "localhost"}/".toHttpUrl().newBuilder()
            .addPathSegment("page").addQueryParameter("id", entityId)

    /**
     * A progressive source plays a single media file read through the given data source factory.
     */
    @JvmStatic
    fun buildMediaSource(url: String, dataSourceFactory: DataSource.Factory): MediaSource =
        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url))

    /**
     * FLAG_IMMUTABLE is ORed into whatever flags the caller passes. Android 12 and later require
     * every PendingIntent to state whether it is mutable.
     */
    @JvmStatic
    fun createBroadcastPendingIntent(context: Context, requestCode: Int, intent: Intent, flags: Int): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent, flags or PendingIntent.FLAG_IMMUTABLE)

    /**
     * The key names in these three builders are what the receiving worker reads back. Null strings
     * are put as null, and the whole Data must stay within WorkManager's 10 KB limit.
     */
    @JvmStatic
    fun buildWorkerData(entityId: String?, entityType: String?, action: Int, creatorUid: String?, source: String?): Data =
        Data.Builder().putString("entity_id", entityId).putString("entity_type", entityType).putInt("action", action)
            .putString("creator_uid", creatorUid).putString("source", source).build()

    @JvmStatic
    fun buildProgressWorkerData(entityId: String?, entityType: String?, action: Int, creatorUid: String?, storyId: String?, source: String?): Data =
        Data.Builder().putString("entity_id", entityId).putString("entity_type", entityType).putInt("action", action)
            .putString("creator_uid", creatorUid).putString("story_id", storyId).putString("source", source).build()

    @JvmStatic
    fun createInputDataForUri(entityId: String?, entityType: String?, progress: Int, uri: String?, duration: String?, source: String?): Data =
        Data.Builder().putString("entity_id", entityId).putString("entity_type", entityType).putInt("progress", progress)
            .putString("uri", uri).putString("duration", duration).putString("source", source).build()

    /**
     * The market: scheme needs a store app. Without one, startActivity throws
     * ActivityNotFoundException, which this helper does not catch, unlike openEmailApp.
     */
    @JvmStatic
    fun getAppStoreIntent(context: Context): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun buildRateAppIntent(context: Context): Intent = getAppStoreIntent(context)

    @JvmStatic
    fun openEmailApp(activity: Activity) {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_EMAIL).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With no email app installed, the user gets a toast instead of a crash.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast("No email app found")
        }
    }

    @JvmStatic
    fun openShareActivity(context: Context) {
        // Shares the link saved by setProfileShareLink, or empty text when there is none.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, string("profile_share_link") ?: "")
        // NEW_TASK lets a non-activity context start the chooser. A null title leaves the
        // chooser's default heading.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun openAudioPicker(fragment: androidx.fragment.app.Fragment, tracker: Any?, requestCode: Int) {
        // The pick comes back to the fragment's onActivityResult under the given requestCode.
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), requestCode)
    }

    /** Screens call this when they start; the activity needs nothing from here. */
    @JvmStatic
    fun noOpForActivity(activity: Activity?) = Unit

    @JvmStatic
    fun releaseActivity(activity: Activity?) {
        // Hides the keyboard only when a view in the activity has focus.
        activity?.currentFocus?.let { hideKeyboardForView(it) }
    }
}

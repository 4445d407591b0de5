/*
 * Gathers small top-level helpers that the app shares: null-tolerant visibility and layout tweaks
 * for views, text and drawable formatting, nullable unboxing whose Kotlin contracts give callers
 * smart casts, dp and count formatting, bundle and insets calls that pick the API-level variant,
 * and copying picked content into the cache folder. The file-level opt-in is what allows the
 * contract blocks in the null and empty checks. Many helpers come in pairs, an extension and a
 * plain function with its own JvmName, so that Kotlin and Java callers reach the same logic
 * without clashing JVM signatures. The functions keep no state; they work only on their arguments,
 * system resources and the content resolver.
 */
@file:OptIn(ExperimentalContracts::class)

package app.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prinelix.novel.app.models.UserFeedRequest
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.Locale
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract
import kotlin.math.min
import kotlin.math.roundToInt

/*
 * Small helpers that the whole app shares. Java calls them through CommonExtensionsKt.
 */

// ---- view visibility ----

fun View?.setGone() {
    // A null receiver returns at once, so callers can use views that may not be inflated yet.
    this ?: return
    visibility = View.GONE
}

fun View?.setVisible() {
    this ?: return
    visibility = View.VISIBLE
}

fun View?.setInvisible() {
    this ?: return
    visibility = View.INVISIBLE
}

/**
 * The first view and each extra one are handled one by one; nulls among them are skipped instead
 * of failing.
 */
fun setGone(view: View?, vararg more: View?) {
    view?.setGone()
    more.forEach { it?.setGone() }
}

fun setVisible(view: View?, vararg more: View?) {
    view?.setVisible()
    more.forEach { it?.setVisible() }
}

fun setInvisible(view: View?, vararg more: View?) {
    view?.setInvisible()
    more.forEach { it?.setInvisible() }
}

/**
 * A false flag gives GONE, not INVISIBLE, so the view also stops taking layout space.
 */
fun setVisibleIf(view: View?, visible: Boolean) {
    if (visible) view?.setVisible() else view?.setGone()
}

fun View?.gone() = setGone()

fun View?.visible() = setVisible()

fun View?.hide() = setGone()

fun View?.show() = setVisible()

fun View?.showView() = setVisible()

fun View?.hideOrShow() = setGone()

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * The JvmName keeps this apart from the isVisible extension above, which compiles to a static
 * method with the same View parameter.
 */
@JvmName("isVisibleView")
fun isVisible(view: View?): Boolean = view?.isVisible() == true

fun isViewVisible(view: View?): Boolean = isVisible(view)

fun View.setOnClickAction(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/** Sets one click listener on every view that the group references. */
fun setClickListenerOnReferencedViews(group: Group?, onClick: (View) -> Unit) {
    // A Group only stores ids, so views are looked up in the parent ConstraintLayout; a null group
    // or one outside such a layout sets nothing, and ids with no matching view are skipped.
    val parent = group?.parent as? ConstraintLayout ?: return
    group.referencedIds.forEach { id -> parent.findViewById<View>(id)?.setOnClickListener { onClick(it) } }
}

fun View.setTopMargin(topMargin: Int) {
    // Views whose params carry no margins are left as they are; assigning the params back is what
    // makes the view lay itself out again.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = topMargin
    layoutParams = params
}

fun View.setMargins(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(margin, margin, margin, margin)
    layoutParams = params
}

/** Puts back scale, translation and rotation, as a recycled row needs. */
fun View.resetTransform() {
    scaleX = 1f
    scaleY = 1f
    translationX = 0f
    translationY = 0f
    rotation = 0f
}

private const val DISABLED_ALPHA = 0.5f

fun View.applyDisabledStyle() {
    // Dims and disables together, so the view also stops taking clicks; clearDisabledStyle undoes
    // both.
    alpha = DISABLED_ALPHA
    isEnabled = false
}

fun View.clearDisabledStyle() {
    alpha = 1f
    isEnabled = true
}

// ---- text views ----

fun TextView.isEllipsized(): Boolean {
    // Before the first layout pass there is no Layout, so a new view reports false even if its
    // text will later be cut.
    val layout = layout ?: return false
    return (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
}

fun TextView.setTextWhen(text: CharSequence?, predicate: () -> Boolean) {
    if (predicate()) {
        this.text = text
        setVisible()
    } else {
        setGone()
    }
}

/** Shows the subtitle with the characters from startIndex to endIndex in the colour; -1 or a range outside it colours none. */
fun TextView.applySubtitleSpan(subtitle: String, color: String?, startIndex: Int, endIndex: Int) {
    val spannable = SpannableString(subtitle)
    val colorInt = parseColorOrNull(color)
    // The span is set only when the colour parses and 0 <= startIndex <= endIndex <= length; "Top
    // 10 today" with 4 and 6 colours "10", while a start of -1 or an end of 20 leaves the text
    // plain.
    if (colorInt != null && startIndex in 0..endIndex && endIndex <= subtitle.length) {
        spannable.setSpan(ForegroundColorSpan(colorInt), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
}

fun setTruncatedText(textView: TextView, text: String?, maxLength: Int) {
    val value = text.orEmpty()
    // Null becomes empty text; "Hello world" with maxLength 5 gives "Hello…", one character longer
    // than maxLength.
    textView.text = if (value.length > maxLength) value.take(maxLength) + "…" else value
}

fun TextView.setCompoundDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null
) {
    // A null argument keeps the drawable already on that edge; the intrinsic-bounds setter then
    // sizes each drawable to its own natural size.
    val current = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        start ?: current[0], top ?: current[1], end ?: current[2], bottom ?: current[3]
    )
}

/** Gives the drawables on the named edges a square size in pixels, keeping the others. */
fun TextView.setCompoundDrawableBounds(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val drawables = compoundDrawablesRelative
    listOf(start, top, end, bottom).forEachIndexed { index, size ->
        if (size != null) drawables[index]?.setBounds(0, 0, size, size)
    }
    // The plain setter, unlike the intrinsic-bounds one, keeps the bounds just set; edges without
    // a drawable stay empty.
    setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
}

fun parseColorOrNull(color: String?): Int? =
    if (color.isNullOrBlank()) null else try {
        Color.parseColor(color.trim())
    } catch (e: IllegalArgumentException) {
        null
    }

// ---- null checks and unboxing ----

fun Any?.isNotNull(): Boolean {
    // The contract lets the compiler treat the receiver as non-null after a true result, so
    // callers need no !!.
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}

@JvmName("isNotNullValue")
fun isNotNull(value: Any?): Boolean {
    contract { returns(true) implies (value != null) }
    return value != null
}

fun Any?.isNull(): Boolean {
    // Here a false result is what proves the value non-null, matching the negated meaning of the
    // check.
    contract { returns(false) implies (this@isNull != null) }
    return this == null
}

@JvmName("isNullValue")
fun isNull(value: Any?): Boolean {
    contract { returns(false) implies (value != null) }
    return value == null
}

fun String?.isNotEmpty(): Boolean {
    contract { returns(true) implies (this@isNotEmpty != null) }
    return !isNullOrEmpty()
}

fun notEmpty(value: String?): Boolean = value.isNotEmpty()

@JvmName("isNotEmptyValue")
fun isNotEmpty(value: String?): Boolean {
    contract { returns(true) implies (value != null) }
    return !value.isNullOrEmpty()
}

fun String?.isNotNullOrEmpty(): Boolean {
    contract { returns(true) implies (this@isNotNullOrEmpty != null) }
    return !isNullOrEmpty()
}

fun String?.hasText(): Boolean {
    contract { returns(true) implies (this@hasText != null) }
    return !isNullOrBlank()
}

fun Any?.nullToEmpty(): String = this?.toString() ?: ""

@JvmName("nullToEmptyValue")
fun nullToEmpty(value: String?): String = value ?: ""

fun String?.safeString(): String = this ?: ""

fun Any?.toStringOrEmpty(): String = this?.toString() ?: ""

inline fun String.ifBlankThen(defaultValue: () -> String?): String? = ifBlank { defaultValue() }

fun Boolean?.unboxOrFalse(): Boolean = this ?: false

fun Boolean?.unboxOrTrue(): Boolean = this ?: true

/**
 * Null and false both give false, the same result as the elvis variants above.
 */
fun Boolean?.unboxOrFalseSafe(): Boolean = this == true

@JvmName("unboxOrFalseSafeValue")
fun unboxOrFalseSafe(value: Boolean?): Boolean = value == true

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.isTrue(): Boolean = this == true

@JvmName("isTrueValue")
fun isTrue(value: Boolean?): Boolean = value == true

fun Int?.orZero(): Int = this ?: 0

fun Long?.orZero(): Long = this ?: 0L

fun Int?.integerOrZero(): Int = this ?: 0

val Int?.integerOrZero: Int get() = this ?: 0

fun Long?.unboxLong(): Long = this ?: 0L

fun longOrZero(value: Long?): Long = value ?: 0L

fun Float?.unbox(): Float = this ?: 0f

/**
 * Spaces are trimmed; null, empty or non-numeric text, or a number beyond Int range, gives 0.
 */
fun parseIntOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

fun Throwable.printStackTraceIf(condition: Boolean) {
    if (condition) printStackTrace()
}

@JvmName("printStackTraceIfGiven")
fun printStackTraceIf(throwable: Throwable?, condition: Boolean) {
    throwable?.printStackTraceIf(condition)
}

// ---- numbers and sizes ----

private val density: Float get() = Resources.getSystem().displayMetrics.density

/**
 * Uses the system display density, so 16 dp on a screen of density 2.75 gives 44 px; the Int
 * variants round, so 10.5 px becomes 11.
 */
fun Number.dpToPixels(): Float = toFloat() * density

@JvmName("dpToPixelsOf")
fun dpToPixels(dp: Number): Float = dp.dpToPixels()

fun Number.dpToPixelsInt(): Int = dpToPixels().roundToInt()

val Number.dpToPixelsInt: Int get() = dpToPixelsInt()

@JvmName("dpToPixelsIntOf")
fun dpToPixelsInt(dp: Number): Int = dp.dpToPixelsInt()

fun Number.dpToPx(): Int = dpToPixelsInt()

@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Int = dp.dpToPixelsInt()

/**
 * 3.14159 becomes 314.159, rounds to 314 and divides back to 3.14.
 */
fun Double.roundToTwoDecimals(): Double = (this * 100).roundToInt() / 100.0

/** 999 stays as it is, 1,500 reads "1.5K", 2,000,000 "2M". */
fun formatViewCount(count: Number?): String {
    val value = count?.toDouble() ?: 0.0
    // The value is rounded to tenths; a whole number of tenths drops the decimal, so 1,500 gives
    // 15 tenths and "1.5K", and 2,000,000 gives 20 tenths and "2M".
    fun short(v: Double, unit: String) = Math.round(v * 10).let { r ->
        (if (r % 10 == 0L) (r / 10).toString() else String.format(Locale.US, "%.1f", r / 10.0)) + unit
    }
    return when {
        // Thresholds sit at 999,950 rather than a round million because of the rounding: 999,950 /
        // 1,000 would round to 1000 and read "1000K", whereas / 1,000,000 gives 10 tenths and
        // "1M"; 999,949 still reads "999.9K".
        value >= 999_950_000 -> short(value / 1_000_000_000, "B")
        value >= 999_950 -> short(value / 1_000_000, "M")
        value >= 1_000 -> short(value / 1_000, "K")
        else -> value.toLong().toString()
    }
}

/**
 * A null rating gives 0; 3.5 rounds up to 4.
 */
fun toRatingValue(rating: Float?): Int = rating?.roundToInt() ?: 0

// ---- collections ----

fun Collection<*>?.isNotEmptyList(): Boolean {
    // Same contract as isNotNull, so a true result lets callers use the collection without a null
    // check.
    contract { returns(true) implies (this@isNotEmptyList != null) }
    return !isNullOrEmpty()
}

@JvmName("isNotEmptyListValue")
fun isNotEmptyList(list: Collection<*>?): Boolean {
    contract { returns(true) implies (list != null) }
    return !list.isNullOrEmpty()
}

fun Collection<*>?.hasItems(): Boolean {
    contract { returns(true) implies (this@hasItems != null) }
    return !isNullOrEmpty()
}

/**
 * Always builds a new list, so later changes to the result never reach the source; null gives an
 * empty list.
 */
fun <T> Iterable<T>?.toArrayList(): ArrayList<T> = if (this == null) ArrayList() else ArrayList(toList())

fun <T> copyToList(list: List<T>?): ArrayList<T> = list.toArrayList()

/**
 * A null list or an index out of range, negative included, gives null instead of throwing.
 */
fun <T> safeGet(list: List<T>?, index: Int): T? = list?.getOrNull(index)

inline fun <T, R> Iterable<T>.filterAndMap(predicate: (T) -> Boolean, transform: (T) -> R): List<R> =
    filter(predicate).map(transform)

/** The key under which a feed request is remembered, as FeedState builds it: type and language. */
fun buildFeedKey(request: UserFeedRequest): String = "${request.apiType.orEmpty()}_${request.language.orEmpty()}"

fun Map<String, String>.getViewId(): String? = get("view_id")

/**
 * Extra pairs are added after the map's entries, so an extra with a key already present replaces
 * that value.
 */
fun Map<String, Any?>?.toGsonObject(vararg extra: Pair<String, Any?>): JsonObject =
    Gson().toJsonTree(this.orEmpty() + extra).asJsonObject

/**
 * Null values are dropped before the JSONObject is built, so those keys do not appear in it.
 */
fun Map<String, Any?>?.toJsonObject(vararg extra: Pair<String, Any?>): JSONObject =
    JSONObject((this.orEmpty() + extra).filterValues { it != null })

// ---- bundles ----

fun <T : Parcelable> Bundle?.getParcelableCompat(key: String, clazz: Class<T>): T? =
    if (this == null) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelable(key, clazz)
    else @Suppress("DEPRECATION") clazz.cast(getParcelable(key))

/**
 * On API 33 and later the typed overload is used; older releases fall back to the untyped call,
 * with the element type taken from the caller.
 */
fun <T : Parcelable> Bundle?.getParcelableArrayListCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    if (this == null) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableArrayList(key, clazz)
    else @Suppress("DEPRECATION") getParcelableArrayList(key)

/**
 * Below API 33, Class.cast throws ClassCastException when the stored value has another type; a
 * missing key passes through as null.
 */
fun <T : Serializable> Bundle?.getSerializableCompat(key: String, clazz: Class<T>): T? =
    if (this == null) null else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable(key, clazz)
    else @Suppress("DEPRECATION") clazz.cast(getSerializable(key))

// ---- windows and activities ----

/** Draws the activity behind the system bars and pads the view by their insets. */
fun enableEdgeToEdgeWithInsets(activity: Activity, view: View) {
    // Turning off decor fitting lets content draw behind the status and navigation bars; the
    // listener then pads the view back.
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        v.updatePadding(left = bars.left, top = bars.top, right = bars.right, bottom = bars.bottom)
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    // Asks for a fresh insets pass, so the padding applies even when the view is already attached.
    ViewCompat.requestApplyInsets(view)
}

@JvmName("enableEdgeToEdgeWithInsetsOn")
fun Activity.enableEdgeToEdgeWithInsets(view: View) = enableEdgeToEdgeWithInsets(this, view)

fun enableEdgeToEdge(activity: Activity, view: View) = enableEdgeToEdgeWithInsets(activity, view)

fun Activity.applyEdgeToEdge(view: View) = enableEdgeToEdgeWithInsets(this, view)

fun Activity.applyEdgeToEdgeWithInsets(view: View) = enableEdgeToEdgeWithInsets(this, view)

fun addKeyboardVisibilityListener(activity: Activity, onChange: (Boolean) -> Unit) {
    // The listener goes on the content root's tree observer and nothing here removes it; with no
    // content view, nothing is registered.
    val root = activity.findViewById<View>(android.R.id.content) ?: return
    root.viewTreeObserver.addOnGlobalLayoutListener(object : KeyboardVisibilityDetector(root) {
        override fun onKeyboardVisibilityChanged(visible: Boolean) = onChange(visible)
    })
}

fun getInstallerPackage(context: Context): String? = try {
    // API 30 and later read the installer from InstallSourceInfo; older releases use the
    // deprecated call. An unknown package or any other exception gives null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
    } else {
        @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName)
    }
} catch (e: Exception) {
    null
}

val Context.installerPackage: String? @JvmName("installerPackageOf") get() = getInstallerPackage(this)

fun Context.isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Builds an android.resource uri of package, type and entry name, such as a drawable named by its
 * resource name.
 */
fun Context.getResourceUri(resId: Int): Uri = Uri.Builder()
    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
    .authority(resources.getResourcePackageName(resId))
    .appendPath(resources.getResourceTypeName(resId))
    .appendPath(resources.getResourceEntryName(resId))
    .build()

/** Runs the block with the fragment's context while the fragment is attached. */
inline fun Fragment.checkIfFragmentAttached(block: Context.() -> Unit) {
    // Needs both isAdded and a non-null context; otherwise the block silently does not run.
    if (isAdded) context?.block()
}

/** Scrolls the pager to the page over the given time, with a fake drag. */
fun ViewPager2.smoothScrollToPage(page: Int, durationMs: Long) {
    // Distance in pixels: from page 1 to page 3 on a pager 1080 px wide gives 2160.
    val distance = (page - currentItem) * width
    // The same page, a zero width or a fake drag already under way leaves the pager as it is.
    if (distance == 0 || isFakeDragging) return
    var previous = 0
    ValueAnimator.ofInt(0, distance).apply {
        duration = durationMs
        addUpdateListener {
            val value = it.animatedValue as Int
            // Each frame drags only by the change since the last frame; the sign is negative
            // because moving content left brings later pages in.
            fakeDragBy(-(value - previous).toFloat())
            previous = value
        }
        addOnEndListener { endFakeDrag() }
        // The fake drag begins before the animator starts, since fakeDragBy only acts during one;
        // the end listener lets the pager settle.
        beginFakeDrag()
        start()
    }
}

fun Animator.addOnEndListener(onEnd: (Animator) -> Unit) {
    addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onEnd(animation)
    })
}

// ---- files and bitmaps ----

/** Copies the content behind the uri into the cache folder and gives the copy's path. */
fun Fragment.copyUriToCache(uri: Uri, keepExtension: Boolean): String? {
    // A detached fragment has no context, so nothing is copied and null comes back.
    val context = context ?: return null
    val extension = if (keepExtension) {
        // The extension comes from the resolver's MIME type; an unknown type gives a name without
        // extension.
        android.webkit.MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri))?.let { ".$it" }.orEmpty()
    } else ""
    // The millisecond timestamp keeps successive picks from overwriting each other in the cache
    // folder.
    val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}$extension")
    return try {
        // A null stream from the resolver returns null before any path; read, write or permission
        // errors also give null.
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}

fun decodeBitmap(context: Context, uri: Uri): Bitmap? = try {
    // Null when the stream cannot be opened, when decodeStream cannot decode it, or when anything
    // throws.
    context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    null
}

/** The path of the file that a picker result points at: a file uri as is, other content copied to the cache. */
fun resolveFilePath(context: Context, resultCode: Int, data: Intent?): String? {
    // A cancelled picker or a result without a uri gives null; a file uri's own path is returned
    // without copying.
    if (resultCode != Activity.RESULT_OK) return null
    val uri = data?.data ?: return null
    if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
    // Content from any other scheme is copied under a timestamp name, without an extension.
    val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}")
    return try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
        } ?: return null
        file.absolutePath
    } catch (e: Exception) {
        null
    }
}

/** The centred square of the bitmap, scaled by the factor. */
fun Bitmap.cropToSquareAndScale(scale: Float): Bitmap {
    // A 1200 x 800 bitmap gives side 800 and offsets 200 and 0; a scale of 0.5 then gives 400 x
    // 400.
    val side = min(width, height)
    val square = Bitmap.createBitmap(this, (width - side) / 2, (height - side) / 2, side, side)
    // Kept at least 1 px, since a scaled bitmap cannot have zero size.
    val target = (side * scale).roundToInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(square, target, target, true)
}

fun Bitmap.roundCorners(radiusDp: Float): Bitmap {
    // ARGB_8888 keeps the areas outside the rounded corners transparent.
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(this@roundCorners, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
    // The radius is given in dp and converted, so 8 dp at density 2.75 gives 22 px.
    val radius = radiusDp.dpToPixels()
    Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
    return output
}

// ---- media ----

/** "video" for a video mime type, "image" for an image, "audio" for audio, else the type as given. */
fun String?.mediaTypeOf(): String? = when {
    // Only the prefix is checked: "video/mp4" gives "video", while "application/pdf" comes back
    // unchanged.
    this == null -> null
    startsWith("video") -> "video"
    startsWith("image") -> "image"
    startsWith("audio") -> "audio"
    else -> this
}

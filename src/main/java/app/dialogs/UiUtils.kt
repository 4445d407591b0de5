package app.dialogs

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.share.isNotEmpty
import com.prinelix.novel.app.ViewUtils

object UiUtils {

    /**
     * Create A Gradient Drawable
     *
     * @param hexColor this is color we want apply main
     * @param strokeColor this is border color
     * @param strokeWidth width of border
     * @param gradientType type = 0 => Linear gradient
     *
     * @return gradient drawable
     */
    fun createGradientDrawable(
        hexColor: String,
        cornerRadius: Float? = null,
        strokeColor: String? = null,
        strokeWidth: Int = 1,
        gradientType: Int = 0
    ): GradientDrawable {
        return GradientDrawable().apply {
            // corner radius in dp
            cornerRadius?.let {
                // Only cornerRadius is converted from dp. strokeWidth goes to setStroke
                // unconverted, in pixels.
                setCornerRadius(ViewUtils.dpToPx(it))
            }
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setColor(parseColorOrBlack(hexColor))
            if (strokeColor.isNotEmpty()) {
                setStroke(strokeWidth, parseColorOrBlack(strokeColor))
            }
            setGradientType(gradientType)
        }
    }

    /**
     * Create A Gradient Drawable with alpha
     *
     * @param hexColor this is color we want apply main
     * @param strokeColor this is border color
     * @param strokeWidth width of border
     * @param gradientType type = 0 => Linear gradient
     * @param alpha transparency
     *
     * @return gradient drawable
     */
    fun createGradientDrawableWithAlpha(
        hexColor: String,
        cornerRadius: Float? = null,
        strokeColor: String? = null,
        strokeWidth: Int = 1,
        gradientType: Int = 0,
        alpha: Float = 1f
    ): GradientDrawable {
        return GradientDrawable().apply {
            // corner radius in dp
            cornerRadius?.let {
                setCornerRadius(ViewUtils.dpToPx(it))
            }
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            setColor(parseColorOrBlack(hexColor))
            if (strokeColor.isNotEmpty()) {
                setStroke(strokeWidth, parseColorOrBlack(strokeColor))
            }
            setGradientType(gradientType)
            // alpha is expected in 0..1 and is scaled to 0..255 with truncation. For example, 0.5
            // gives 127.
            setAlpha((alpha * 255).toInt())
        }
    }

    /**
     * Create A Gradient Drawable based on multiple colors
     *
     * @param hexColorList this is list of color we want apply main
     * @param gradientType type = 0 => Linear gradient
     * @param alpha transparency
     *
     * @return gradient drawable
     */
    fun createMultiColorGradientDrawable(
        hexColorList: Array<String>,
        cornerRadius: Float? = null,
        gradientType: Int = 0,
        alpha: Float = 1f
    ): GradientDrawable {
        // A single colour goes through the solid-colour path, so no stroke is applied there.
        if (hexColorList.size == 1) {
            return createGradientDrawableWithAlpha(
                hexColor = hexColorList[0],
                cornerRadius = cornerRadius,
                gradientType = gradientType,
                alpha = alpha
            )
        }
        return GradientDrawable().apply {
            // corner radius in dp
            cornerRadius?.let {
                setCornerRadius(ViewUtils.dpToPx(it))
            }
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            colors = hexColorList.map { parseColorOrBlack(it) }.toIntArray()
            setGradientType(gradientType)
            setAlpha((alpha * 255).toInt())
        }
    }

    /**
     * Will parse the color as Color Int. If parsing fails will return Black color
     */
    @JvmStatic
    fun parseColorOrBlack(hexColor: String?): Int {
        return try {
            Color.parseColor(hexColor)
        } catch (ex: Exception) {
            // Null, empty or malformed input all end here, so callers always get a usable colour
            // int.
            Color.parseColor("#000000")
        }
    }

    @JvmName("parseColorOrBlackOf") fun String?.parseColorOrBlack(): Int = parseColorOrBlack(this)

    // This function will calculate the percentage of the view's height visible on the screen
    fun getVisiblePercentage(view: View?): Double {
        if (view == null) {
            // -1 marks a missing view, which keeps it apart from a view that is present but hidden
            // (0.0).
            return -1.toDouble()
        } else {
            val rect = Rect()
            val isVisible = view.getLocalVisibleRect(rect)
            val heightVisible: Int = rect.height()
            // For example, 150 px visible of a 300 px measured height gives 50.0. A measured
            // height of 0 makes this division give NaN or Infinity.
            val percentage = (heightVisible.toDouble() / view.measuredHeight) * 100
            return if (isVisible) percentage else 0.0
        }
    }

    /**
     * it will change the scrolling speed i.e touch slop
     */
    fun ViewPager2.scaleViewPagerTouchSlop(factor: Int) {
        try {
            // This reads private fields by name. If the field is absent, the empty catch leaves
            // the slop unchanged.
            val recyclerView = ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
                isAccessible = true
            }.get(this) as RecyclerView

            val touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
                isAccessible = true
            }
            val mTouchSlop = touchSlop.get(recyclerView)
            // The current slop is multiplied. A slop of 8 px with factor 2 becomes 16 px, so a
            // drag must go twice as far before paging starts. Each call multiplies again.
            touchSlop.set(recyclerView, (mTouchSlop as Int) * factor)


        } catch (e: Exception) {

        }
    }
}

// Stand-in for kusu's LoadingButton (not served here): a plain button that shows its text, its colour and its loading state.
package com.kusu.loadingbutton

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** The label shown while the button is not loading. */
    var buttonText: CharSequence = text ?: ""
        set(value) {
            field = value
            if (!isLoading) text = value
        }

    var isLoading: Boolean = false
        private set

    fun setButtonColor(color: Int) {
        background = GradientDrawable().apply {
            setColor(color)
            cornerRadius = 8 * resources.displayMetrics.density
        }
    }

    /** Shows the loading state: the label gives way to an ellipsis and the button takes no clicks. */
    fun showLoading() {
        if (isLoading) return
        buttonText = text ?: ""
        isLoading = true
        text = "…"
        isClickable = false
    }

    /** Leaves the loading state and shows the label again. */
    fun hideLoading() {
        if (!isLoading) return
        isLoading = false
        text = buttonText
        isClickable = true
    }
}

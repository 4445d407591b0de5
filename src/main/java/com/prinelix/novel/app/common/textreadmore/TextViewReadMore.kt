package com.prinelix.novel.app.common.textreadmore

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.readmore.TextExpandListener
import com.prinelix.toons.R

/**
 * A text view that shows a long text cut to its first [TRIM_LENGTH] characters with a "read more"
 * link while collapsed, and the whole text with a "read less" link while expanded. The links call
 * the click listeners; the caller toggles the view from there.
 */
class TextViewReadMore @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence? = null
    private var collapsed = true
    private var rendering = false
    private var readMoreClickListener: ((View) -> Unit)? = null
    private var readLessClickListener: ((View) -> Unit)? = null
    private var expandListener: TextExpandListener? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setOnReadMoreClickListener(listener: (View) -> Unit) {
        readMoreClickListener = listener
    }

    fun setOnReadLessClickListener(listener: (View) -> Unit) {
        readLessClickListener = listener
    }

    fun setTextExpandListener(listener: TextExpandListener?) {
        expandListener = listener
        render()
    }

    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
        render()
    }

    fun isCollapsed(): Boolean = collapsed

    /** Flips between the cut and the whole text and tells the expand listener. */
    fun toggle() {
        setCollapsed(!collapsed)
        expandListener?.onCollapsedChanged(collapsed)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (rendering) {
            super.setText(text, type)
            return
        }
        fullText = text
        render()
    }

    private fun render() {
        val text = fullText ?: ""
        val cut = text.length > TRIM_LENGTH
        val shown = if (collapsed && cut) text.subSequence(0, TRIM_LENGTH) else text
        val builder = expandListener?.formatText(shown.toString()) ?: SpannableStringBuilder(shown)
        if (cut) {
            val start = builder.length
            builder.append(context.getString(if (collapsed) R.string.read_more else R.string.read_less))
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (collapsed) readMoreClickListener?.invoke(widget) else readLessClickListener?.invoke(widget)
                }
            }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        rendering = true
        super.setText(builder, BufferType.SPANNABLE)
        rendering = false
    }

    companion object {
        const val TRIM_LENGTH = 150
    }
}

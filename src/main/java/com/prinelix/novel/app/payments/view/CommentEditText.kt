/*
 * A multi-line comment field that grows with its text up to four lines and accepts PNG, GIF and
 * JPEG content committed from the keyboard. Each text change posts a height recalculation.
 * onCreateInputConnection advertises the accepted MIME types and wraps the connection with
 * commitContentListener. That listener requests read permission when it is granted, then forwards
 * matching content to the callback set through setKeyBoardInputCallbackListener.
 */
package com.prinelix.novel.app.payments.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.BuildCompat
import androidx.core.view.inputmethod.EditorInfoCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import kotlin.math.max

class CommentEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    val callback: InputConnectionCompat.OnCommitContentListener
        get() = commitContentListener

    private val maxLineCount = 4
    private var acceptedMimeTypes = arrayOf<String>()
    private var heightLocked = false

    private val commitContentListener = InputConnectionCompat.OnCommitContentListener { inputContentInfo, flags, opts ->
        handleCommitContent(inputContentInfo, flags, opts)
    }

    private var keyboardInputCallback: CommitContentCallback? = null

    init {
        setupEditor()
    }

    private fun requestHeightUpdate() {
        // Posting defers the measurement until after the current text change is handled, so
        // lineCount reflects the new text.
        post(::updateHeight)
    }

    /**
     * Height is lineHeight times the line count, capped at maxLineCount and never below minHeight;
     * e.g. lineHeight 40 with 6 lines gives 4*40=160.
     */
    private fun updateHeight() {
        val lineCount = this.lineCount
        if (lineCount < maxLineCount) {
            val textHeight = lineHeight * lineCount
            //assign max calculated height to layoutParams
            layoutParams.height = max(textHeight, minHeight)
            minLines = lineCount
            heightLocked = false
        } else {
            //assign max calculated height to layoutParams
            val textHeight: Int = lineHeight * maxLineCount
            layoutParams.height = max(textHeight, minHeight)
            minLines = maxLineCount
        }
        invalidate()
    }

    private fun handleCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // From API 25 the keyboard may grant temporary read access to the content URI, which is
        // requested here; if the request throws, the commit is rejected.
        if (BuildCompat.isAtLeastNMR1() && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false // return false if failed
            }
        }
        // Content goes to the callback only if it matches an accepted MIME type; the first match
        // fires the callback once and returns.
        acceptedMimeTypes.forEach {
            if (inputContentInfo.description.hasMimeType(it)) {
                keyboardInputCallback?.onCommitContent(inputContentInfo, flags, opts)
                return true  // return true if succeeded
            }
        }
        return false // return false if failed
    }

    private fun setupEditor() {
        // These types are also advertised to the keyboard in onCreateInputConnection.
        acceptedMimeTypes = arrayOf("image/png", "image/gif", "image/jpeg")
        this.minLines = 1
        this.maxLines = maxLineCount
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                requestHeightUpdate()
            }
        })
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val ic: InputConnection = super.onCreateInputConnection(outAttrs)!!
        EditorInfoCompat.setContentMimeTypes(outAttrs, acceptedMimeTypes)
        // Without this wrapper, commitContentListener is never invoked for keyboard content.
        return InputConnectionCompat.createWrapper(ic, outAttrs, commitContentListener)
    }

    fun setKeyBoardInputCallbackListener(listener: CommitContentCallback?) {
        keyboardInputCallback = listener
    }

    interface CommitContentCallback {
        fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?)
    }
}

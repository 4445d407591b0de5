/*
 * Shows snackbars and toasts, tracking at most one live snackbar and its anchor view through weak
 * references. Each show method calls dismissCurrent first, so a new snackbar replaces the old one.
 * It then records the new pair with rememberSnackbar before calling show. showCustom puts an
 * inflated ItemTextImageBinding layout in place of the snackbar's own content and falls back to
 * showSimple when that fails. dismissIfSameRoot clears the tracked snackbar only when it shares a
 * view hierarchy with the given view.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.databinding.ItemTextImageBinding
import app.share.isNotEmpty
import app.share.setGone
import com.google.android.material.snackbar.Snackbar
import com.prinelix.novel.app.RadioLyApplication
import java.lang.ref.WeakReference

object SnackbarHelper {
    private var currentSnackbar: WeakReference<Snackbar>? = null
    private var anchorView: WeakReference<View>? = null  // ← track which view owns the current snackbar

    @JvmStatic
    fun dismissCurrent() {
        // The safe calls cover a snackbar that was never shown or was already collected; both
        // fields are cleared either way.
        currentSnackbar?.get()?.dismiss()
        currentSnackbar = null
        anchorView = null
    }

    @JvmStatic
    fun dismissIfSameRoot(newAnchorView: View?) {
        if (newAnchorView == null) return
        val currentAnchor = anchorView?.get()
        val snackbar = currentSnackbar?.get()
        // Comparing rootView means any view in the same hierarchy matches, not only the exact
        // anchor; if either reference was collected, nothing is dismissed and the fields stay as
        // they are.
        if (snackbar != null && currentAnchor != null && currentAnchor.rootView == newAnchorView.rootView) {
            snackbar.dismiss()
            currentSnackbar = null
            anchorView = null
        }
    }

    @JvmStatic
    fun showCustom(
        view: View,
        text: String,
        actionText: String?,
        isShowIcon: Boolean,
        duration: Int,
        action: (() -> Unit)?
    ): Snackbar {
        dismissCurrent()

        // The text is empty because the default content is removed below and replaced by the
        // custom layout.
        val snackbar = Snackbar.make(view, "", duration)

        try {
            val context = view.context
            val inflater = LayoutInflater.from(context)
            // The cast throws if the view has no ViewGroup parent; the catch below then shows a
            // plain snackbar instead.
            val binding = ItemTextImageBinding.inflate(inflater, view.parent as ViewGroup, false)

            val snackbarLayout = snackbar.view as? Snackbar.SnackbarLayout
                ?: return showSimple(view, text, duration)

            snackbarLayout.apply {
                removeAllViews()
                setBackgroundColor(android.graphics.Color.TRANSPARENT)
                addView(binding.root)
            }

            binding.message.text = text

            if (actionText.isNotEmpty()) {
                binding.time.text = actionText
                binding.time.visibility = View.VISIBLE
                // A click dismisses the snackbar before running action, which may be null.
                binding.time.setOnClickListener {
                    dismissAndRun(snackbar, action)
                }
            } else {
                binding.time.setGone()
            }

            binding.senderImage.visibility = if (isShowIcon) View.VISIBLE else View.GONE
            rememberSnackbar(snackbar, view)
            snackbar.show()
            return snackbar

        } catch (e: Exception) {
            // Any failure while building the custom layout falls back to a plain text snackbar
            // with the same text and duration.
            return showSimple(view, text, duration)
        }
    }

    private fun dismissAndRun(snackbar: Snackbar, action: (() -> Unit)?) {
        snackbar.dismiss()
        action?.invoke()
    }

    @JvmStatic
    fun showSimple(view: View, text: String, duration: Int): Snackbar {
        dismissCurrent()
        val snackbar = Snackbar.make(view, text, duration)
        rememberSnackbar(snackbar, view)
        snackbar.show()
        return snackbar
    }

    @JvmStatic
    fun showWithAction(
        view: View, text: String, actionText: String,
        duration: Int, action: (() -> Unit)
    ): Snackbar {
        dismissCurrent()
        val snackbar = Snackbar.make(view, text, duration)
        snackbar.setAction(actionText) { action.invoke() }
        rememberSnackbar(snackbar, view)
        snackbar.show()
        return snackbar
    }

    @JvmStatic
    fun showToast(text: String, duration: Int = Toast.LENGTH_SHORT) {
        // Uses the application context, so no view or anchor is needed.
        Toast.makeText(RadioLyApplication.appContext(), text, duration).show()
    }

    /**
     * Weak references let the snackbar and view be garbage collected while tracked, so readers
     * must handle get() returning null.
     */
    private fun rememberSnackbar(snackbar: Snackbar, anchor: View) {
        currentSnackbar = WeakReference(snackbar)
        anchorView = WeakReference(anchor)  // ← remember which view owns it
    }
}

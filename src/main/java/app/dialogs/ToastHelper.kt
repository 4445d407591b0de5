/*
 * Shows a short toast-like message as an AlertDialog pinned to the bottom of the window, with a
 * transparent background, no dimming and outside touches passed through to the views behind.
 * showToast inflates SpacedItemBinding, applies the ToastStyle drawable, the label and an optional
 * icon, then closes the dialog by itself 2000 ms later.
 */
package app.dialogs

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.DrawableRes
import app.databinding.SpacedItemBinding
import app.share.setVisible
import com.prinelix.novel.app.models.ToastStyle
import com.prinelix.novel.app.shared.createToastDrawable
import com.prinelix.toons.R

abstract class ToastHelper {

    companion object {

        /**
         * The default style uses toast_default for both colors and 16f.
         */
        fun showToast(
            context: Context?,
            message: CharSequence?,
            @DrawableRes icon: Int? = null,
            style: ToastStyle = ToastStyle(
                context?.getColor(R.color.toast_default),
                context?.getColor(R.color.toast_default),
                16f
            ),
        ) {
            message?.let {
                // Returns from showToast itself, so a null context, like a null message, shows
                // nothing.
                if (context == null) return

                val binding = SpacedItemBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )

                val alertDialogBuilder =
                    AlertDialog.Builder(context).setCancelable(true)
                alertDialogBuilder.setView(binding.root)
                val dialog = alertDialogBuilder.create()
                if (dialog.window != null) {
                    val window = dialog.window
                    window?.setGravity(Gravity.BOTTOM)
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach windows behind
                    // it, and clearing FLAG_DIM_BEHIND keeps the screen undimmed.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                }

                binding.container.setBackground(createToastDrawable(style))
                binding.label.text = it

                icon?.let {
                    // The spacer and icon are made visible only when an icon is given; otherwise
                    // they keep their layout visibility.
                    binding.spacer.setVisible()
                    binding.icon.setVisible()
                    binding.icon.setImageResource(it)
                }

                // The 2000 ms dismissal is scheduled before show, so the toast closes on its own
                // even though it can also be cancelled.
                binding.root.postDelayed({
                    dialog.dismiss()
                }, 2000)
                dialog.show()
            }
        }
    }
}

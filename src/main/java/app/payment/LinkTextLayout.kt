/*
 * Provides a vertical, centred LinearLayout into which setupLinkText inflates a title view whose
 * text responds to link taps.
 */
package app.payment

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.TitleBinding3

/**
 * Vertical, centred [LinearLayout] that shows a text with clickable links.
 */
class LinkTextLayout constructor(
    context: Context,
) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
    }

    /**
     * Each call inflates and appends a new view, so calling it twice adds two copies.
     * LinkMovementMethod makes link spans clickable.
     */
    fun setupLinkText() {
        val binding = TitleBinding3.inflate(LayoutInflater.from(context))
        binding.avatarText.movementMethod = LinkMovementMethod.getInstance()
        addView(
            binding.root
        )
    }


}

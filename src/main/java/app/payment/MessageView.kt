/*
 * Vertical, centred layout that stacks one text label per addMessage call. A null message still
 * adds a label, leaving its text as inflated.
 */
package app.payment

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.SingleTextBinding2

class MessageView(context: Context) : LinearLayout(context) {
    init {
        this@MessageView.orientation = VERTICAL
        this@MessageView.gravity = Gravity.CENTER
    }

    fun addMessage(message: String?) {
        val view = SingleTextBinding2.inflate(LayoutInflater.from(context))
        message?.let {
            view.label.text = it
        }
        addView(view.root)
    }


}

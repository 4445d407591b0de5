/*
 * Switches an EditText's font after every edit: the emptyInput font while the text is null or
 * empty, the filledInput font otherwise. The other two callbacks do nothing.
 */
package com.prinelix.novel.app.mobile.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.prinelix.toons.R

class FontWatcher(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) {
            editText.setTypeface(editText.context.resources.getFont(R.font.emptyInput))
        } else {
            editText.setTypeface(editText.context.resources.getFont(R.font.filledInput))
        }
    }
}

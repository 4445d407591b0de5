/*
 * Builds each row as a TextView in code: full width, centred, with 16 dp padding on every side.
 * Binding decides selection by looking up the language's title in selectedLanguages, while the row
 * shows visibleTitle. The adapter never changes selectedLanguages itself. For the colours to
 * change after a tap, the owner must update the list and rebind the rows.
 */
package com.prinelix.novel.app.onboarding.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.models.LanguageConfigModel
import com.prinelix.novel.app.shared.CommonLib

/**
 * The language grid of LanguageSelectionFragment: each language shows its own name, the selected
 * one in inverted colours, and a tap reports its title and whether it was selected.
 */
class LanguageSelectionAdapter(
    private val context: Context,
    private val languages: List<LanguageConfigModel>,
    private val selectedLanguages: List<String>,
    private val listener: LanguageSelectionListener
) : RecyclerView.Adapter<LanguageSelectionAdapter.LanguageHolder>() {

    interface LanguageSelectionListener {
        fun onLanguageSelected(language: String, isSelected: Boolean)
    }

    class LanguageHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        /**
         * dpToPx uses the application's display metrics, and the result is cut to whole pixels.
         */
        val padding = CommonLib.dpToPx(16f).toInt()
        return LanguageHolder(TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = languages[position]
        // Matching uses title, not visibleTitle, so selectedLanguages must hold titles.
        val selected = selectedLanguages.contains(language.title)
        holder.text.text = language.visibleTitle
        // isActivated exposes the selection to state-based drawables; the two colours below are
        // set directly in any case.
        holder.text.isActivated = selected
        holder.text.setTextColor(if (selected) Color.BLACK else Color.WHITE)
        holder.text.setBackgroundColor(if (selected) Color.WHITE else Color.DKGRAY)
        // selected is captured at bind time. Two taps with no rebind in between both report the
        // same value.
        holder.text.setOnClickListener { listener.onLanguageSelected(language.title, selected) }
    }
}

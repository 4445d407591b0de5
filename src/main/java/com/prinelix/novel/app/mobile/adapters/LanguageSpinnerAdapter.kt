/*
 * Feeds a list of language names to a spinner, using the same l3 row layout and its Mg text view
 * for both the closed view and the drop-down rows.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView
import com.prinelix.toons.R

class LanguageSpinnerAdapter(private val languageList: MutableList<String>) : BaseAdapter(),
    SpinnerAdapter {

    override fun getCount(): Int {
        return languageList.size
    }

    override fun getItem(position: Int): Any? {
        return languageList[position]
    }

    /**
     * Ids are just positions, so an id refers to a different language if languageList is
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new row on every call and needs a non-null parent, since the non-null
        // assertion throws otherwise.
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.l3, parent, false)
        val textView = view.findViewById<TextView>(R.id.Mg)
        textView.text = languageList[position]
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(parent!!.context).inflate(R.layout.l3, parent, false)
        val textView = view.findViewById<TextView>(R.id.Mg)
        textView.text = languageList[position]
        return view
    }
}

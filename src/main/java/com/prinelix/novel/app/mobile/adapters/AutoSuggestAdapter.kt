package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.StoryViewModel
import com.prinelix.novel.app.mobile.events.SearchResultEvent
import com.prinelix.novel.app.models.QueryAutoSuggestSearchModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import org.greenrobot.eventbus.EventBus

/**
 * Query suggestions under the search field, one row each. A tap posts the same SearchResultEvent
 * as the Enter key, marked auto-suggested, with the source of the lookup that found it. The second
 * list is handed in empty by the search screen and not read here.
 */
class AutoSuggestAdapter(
    private val context: Context?,
    private val listener: SearchResultsAdapter2.SearchActionListener?,
    private val viewModel: StoryViewModel,
    private val suggestions: ArrayList<QueryAutoSuggestSearchModel>,
    private val extraRows: ArrayList<Any>,
    private val fireBaseEventUseCase: FirebaseEventUseCase?,
    private val topSource: TopSourceModel,
    private val sourceType: Int,
    private val contentType: String
) : RecyclerView.Adapter<AutoSuggestAdapter.SuggestionViewHolder>() {

    private var source: String = "type"

    inner class SuggestionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Replaces the rows with the suggestions for query. showNoResult is tracked by the caller.
     */
    fun setSuggestions(query: String, source: String?, models: List<QueryAutoSuggestSearchModel>?, showNoResult: Boolean) {
        this.source = source ?: "type"
        suggestions.clear()
        models?.let { suggestions.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return SuggestionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val model = suggestions[position]
        holder.textView.text = model.query
        holder.itemView.setOnClickListener {
            topSource.moduleName = "auto_suggest"
            topSource.modulePosition = (holder.adapterPosition + 1).toString()
            EventBus.getDefault().post(SearchResultEvent(model, source, "Yes", topSource, contentType))
        }
    }
}

/*
 * Lays out up to four search-result sections (users, shows, featured shows and collections), each
 * as a single row holding a whole widget. The row count equals the number of non-empty lists, and
 * getItemViewType places each section at its 1-based index field, coding shows as 0, users as 1,
 * collections as 2 and featured shows as 3. onCreateViewHolder builds the widget for the code and
 * onBindViewHolder picks the branch by holder class. Each widget receives its list plus shared
 * arguments, including the adapter itself as a ToggleListener. A widget reporting toggled as true
 * makes the listener show the empty state.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.AppViewModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import payment.bridge.ToggleListener
import searchv2.SearchV2CollectionListWidget
import searchv2.SearchV2ShowWidget
import searchv2.SearchV2UsersWidget

class SearchResultsAdapter2(
    private val context: Context,
    var users: List<*>?,
    var shows: List<*>?,
    var collections: List<*>?,
    var featuredShows: List<*>?,
    var collectionIndex: Int,
    var userIndex: Int,
    var showIndex: Int,
    var featuredShowIndex: Int,
    private val genericViewModel: AppViewModel,
    private val showLoader: Boolean,
    private val listener: SearchActionListener?,
    private val topSource: TopSourceModel?,
    private val fireBaseEventUseCase: FirebaseEventUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),ToggleListener {

    companion object {
        const val MAX_SPAN = 8

    }

    /**
     * This plain holder is created for view type -1 and is never bound with data.
     */
    inner class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class ShowListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val widgetView = itemView
    }
    inner class CollectionListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val widgetView = itemView
    }

    inner class ShowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val widgetView = itemView
    }

    inner class UsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val widgetView = itemView
    }

    interface SearchActionListener {
        fun showEmptyState()
    }

    override fun onToggled(toggled: Boolean) {
        // Only a true toggle has an effect; false is ignored.
        if (toggled) {
            listener?.showEmptyState()
        }
    }

    override fun getItemCount(): Int {
        // Example: users and shows hold items while collections and featuredShows are null or
        // empty, which gives a count of 2.
        var count =0
        if(!users.isNullOrEmpty()){
            count++
        }
        if(!shows.isNullOrEmpty()){
            count++
        }
        if(!featuredShows.isNullOrEmpty()){
            count++
        }
        if(!collections.isNullOrEmpty()){
            count++
        }
        return count
    }

    // Each section sits at its configured 1-based index, if it has data
    override fun getItemViewType(position: Int): Int {
        // The checks run in a fixed order: collections, shows, featured shows, then users. If two
        // indexes point at the same position, the first section with data wins. Example:
        // collectionIndex 1 and showIndex 2 map position 0 to 2 and position 1 to 0.
        if(position == collectionIndex-1 ){
            if(!collections.isNullOrEmpty()){
                return 2
            }
        }
         if(position == showIndex-1 ){
            if(!shows.isNullOrEmpty()){
                return 0
            }
        }
        if(position==featuredShowIndex-1){
            if(!featuredShows.isNullOrEmpty()){
                return 3
            }
        }
        if(position==userIndex-1){
            if(!users.isNullOrEmpty()){
                return 1
            }

        }
        // The result is -1 when no section with data has its index at this position, for example
        // when a section's list is empty.
        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The checks are separate ifs rather than else branches; each holder is an instance of
        // exactly one of these classes, so only one bind runs.
        if (holder is UsersViewHolder) {
            val usersWidget = holder.widgetView as SearchV2UsersWidget
            usersWidget.bindData(context, users, genericViewModel,showLoader,listener, this,topSource,fireBaseEventUseCase)
        }
        if(holder is ShowViewHolder){
            val showWidget = holder.widgetView as SearchV2ShowWidget
            showWidget.bindData(context, shows, genericViewModel,showLoader,listener,this,topSource,fireBaseEventUseCase)
        }
        if(holder is ShowListViewHolder){
            // Featured shows reuse SearchV2ShowWidget and bind the featuredShows list in place of
            // shows.
            val showWidget = holder.widgetView as SearchV2ShowWidget
            showWidget.bindData(context, featuredShows, genericViewModel,showLoader,listener,this,topSource,fireBaseEventUseCase)
        }
        if(holder is CollectionListViewHolder){
            val showWidget = holder.widgetView as SearchV2CollectionListWidget
            // The collections widget gets only the context, the list, topSource and the event use
            // case. It receives no view model, loader flag, listener or toggle callback.
            showWidget.bindData(context, collections,topSource,fireBaseEventUseCase)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val showWidget = SearchV2ShowWidget(context)
            // Each section widget fills the list's width and sizes its height to its own content.
            showWidget.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return ShowViewHolder(showWidget)
        }
        else if (viewType == 1) {
            val usersWidget = SearchV2UsersWidget(context)
            usersWidget.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return UsersViewHolder(usersWidget)
        }
        else if(viewType ==2){
            val collectionWidget = SearchV2CollectionListWidget(context)
            collectionWidget.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return CollectionListViewHolder(collectionWidget)
        }
        else if(viewType ==3){
            val showWidget = SearchV2ShowWidget(context)
            showWidget.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return ShowListViewHolder(showWidget)
        }
        else {
            // Unknown codes, including -1, fall back to a plain inflated layout.
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.j3, parent, false)
            return GenericViewHolder(view)
        }
    }
}

/*
 * Hosts one widget per list row inside a FrameLayout built by the companion object, because the
 * argument to the superclass constructor cannot call instance methods. bind asks WidgetViewFactory
 * for a view made from the WidgetModel and its collaborators and places it in the container, but
 * only when the model differs from the one last bound. Otherwise it keeps the current view. The
 * last bound model is held in widgetModel so later binds can make that comparison.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.share.VisibilityTracker
import app.ui2.PremierViewLayout
import app.viewmodel.EngagementViewModel
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.models.TopSourceModel
import com.prinelix.novel.app.models.WidgetModel
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import widgets.WidgetViewFactory
import java.util.Timer

class WidgetViewHolder(context: Context, private val viewType: Int) : RecyclerView.ViewHolder(
    createContainer(context)
) {
    private var widgetModel: WidgetModel? = null

    /**
     * Holds because itemView is the FrameLayout made by createContainer.
     */
    private val container: FrameLayout
        get() = itemView as FrameLayout

    private fun setWidgetModel(widgetModel: WidgetModel) {
        this.widgetModel = widgetModel
    }

    fun bind(
        owner: LifecycleOwner?, widgetModel: WidgetModel?, engagementViewModel: EngagementViewModel?,
        topSourceModel: TopSourceModel?, pool: RecyclerView.RecycledViewPool?, source: String?, pageName: String?,
        sectionName: String?, timer: Timer?, visibilityTracker: VisibilityTracker?,
        fireBaseEventUseCase: FirebaseEventUseCase, exploreViewModel: ExploreViewModel?,
        playbackListener: PremierViewLayout.PlaybackListener?
    ) {
        // A null model leaves the current widget and the stored model unchanged.
        if (widgetModel == null) return

        // The child view is rebuilt whenever the module id, the entity count or the model itself
        // differs from the last bound model. Otherwise the existing view is kept and only the
        // stored model is replaced.
        if (this.widgetModel?.moduleId != widgetModel.moduleId || (this.widgetModel?.entities?.size != widgetModel.entities?.size) || this.widgetModel != widgetModel) {
            // The old widget is removed first, so the row never holds two widgets at once.
            container.removeAllViews()
            val view = WidgetViewFactory.getViewForType(
                owner, container.context, widgetModel, engagementViewModel, topSourceModel, pool, source,
                pageName, sectionName, timer, visibilityTracker, fireBaseEventUseCase, exploreViewModel, playbackListener
            )
            // The widget takes the full width and the height of its content.
            container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            // Stored after the new view is added, so the next bind compares against this model.
            this.widgetModel = widgetModel

            // Only preview-oriented widgets tag their row view with this holder, which lets the
            // holder be reached from the view.
            if (widgetModel.layoutInfo?.orientation == "preview") {
                itemView.tag = this
            }
        } else {
            // Reached only when the models are equal. The existing view and its state are kept and
            // only the stored model is replaced.
            setWidgetModel(widgetModel)
        }
    }

    companion object {
        private fun createContainer(context: Context): FrameLayout {
            val layout = FrameLayout(context)
            // Width fills the parent and height follows the widget placed inside.
            layout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            return layout
        }
    }
}

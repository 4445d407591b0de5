/*
 * Binds each module to a cell of image and name, and turns a tap into an OpenModuleFragmentEvent
 * on the default EventBus. The adapter itself never navigates: whichever subscriber handles that
 * event opens the module. The row count and the binding both read the same modules list, and the
 * adapter never changes that list.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageAndTextBinding
import app.share.ImageLoader
import app.viewmodel.ExploreViewModel
import com.prinelix.novel.app.mobile.events.OpenModuleFragmentEvent
import com.prinelix.novel.app.models.ModuleModel
import com.prinelix.novel.app.models.TopSourceModel
import org.greenrobot.eventbus.EventBus

/**
 * The grid of TopSourcesFragment: one cell per module, its image and name. A tap opens the module
 * the way the feed's module views do, with the fragment's source.
 */
class TopSourcesAdapter(
    private val context: Context?,
    private val modules: List<ModuleModel>?,
    exploreViewModel: ExploreViewModel,
    private val topSourceModel: TopSourceModel,
) : RecyclerView.Adapter<TopSourcesAdapter.Holder>() {

    class Holder(val binding: ItemImageAndTextBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with the adapter's context when one was given, and with the parent's context
     * otherwise.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemImageAndTextBinding.inflate(LayoutInflater.from(context ?: parent.context), parent, false))

    /**
     * A null list gives zero rows, so the non-null assertion in onBindViewHolder is never reached
     * for it.
     */
    override fun getItemCount() = modules?.size ?: 0

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val module = modules!![position]
        holder.binding.text.text = module.moduleName
        ImageLoader.loadImage(holder.binding.image, module.moduleImage)
        holder.binding.root.setOnClickListener {
            // Every cell posts the same TopSourceModel instance given to the constructor, together
            // with its own module.
            EventBus.getDefault().post(OpenModuleFragmentEvent(null, module, topSourceModel, null, false))
        }
    }
}

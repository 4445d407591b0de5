/*
 * Shows a fixed list of support options, each row with a Glide-loaded icon and a title. A row tap
 * becomes a deep-link event on the default EventBus, and when the option carries one, an analytics
 * event is logged first. The adapter keeps the list as given, so the item count and positions come
 * straight from it.
 */
package app.cyrevik

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.SupportOption
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import app.databinding.ImageTextBinding5
import org.greenrobot.eventbus.EventBus

class SupportOptionAdapter(private val options: List<SupportOption>, private val fireBaseEventUseCase: FirebaseEventUseCase) :
   RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class SupportOptionViewHolder(val binding: ImageTextBinding5) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SupportOptionViewHolder {
        val binding = ImageTextBinding5.inflate(LayoutInflater.from(parent.context), parent, false)
        return SupportOptionViewHolder(binding)
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only SupportOptionViewHolder
        // instances.
        bindOption(holder as SupportOptionViewHolder, position)
    }

    fun getOption(position: Int): SupportOption {
        return options[position]
    }

    fun bindOption(holder: SupportOptionViewHolder, position: Int) {
        val b = holder.binding
        val opt = getOption(position)

        // A missing icon is made invisible rather than gone, so it keeps its space in the layout.
        if (opt.iconUrl.isNullOrEmpty()) {
            app.share.setInvisible(b.iconImage)
        } else {
            com.bumptech.glide.Glide.with(b.iconImage)
                .load(opt.iconUrl)
                .into(b.iconImage)
            app.share.setVisible(b.iconImage)
        }
        b.labelText.text = opt.title
        // The lambda captures the option bound now, so a recycled row reports its current option.
        b.root.setOnClickListener { onOptionClick(opt) }
    }

    private fun onOptionClick(option: SupportOption) {

        // Options without a URL do nothing on tap: no analytics and no event.
        if (option.onClickUrl.isNullOrEmpty()) {
            return
        }
        if(null != option.viewIdEvent) {
            fireBaseEventUseCase.trackSimpleEvent(option.viewIdEvent)
        }
        EventBus.getDefault().post(
            DeeplinkActionEvent(option.onClickUrl)
        )
    }
}

/*
 * Shows a list of sheet highlights in a RecyclerView. Each row is inflated from
 * ItemImageAndTextBinding and filled with its text, a parsed text color and an optional image
 * loaded with Glide. onBindViewHolder delegates to bindHighlight, which sets every view it touches
 * so a recycled row shows only the current item.
 */
package storeui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemImageAndTextBinding
import app.dialogs.UiUtils
import com.bumptech.glide.Glide
import com.prinelix.novel.app.models.ContentTransitionSheet

class FeatureListAdapter(
    private val context: Context,
    private val featureList: List<ContentTransitionSheet.SheetHighlights>
) : RecyclerView.Adapter<FeatureListAdapter.FeatureViewHolder>() {

    /**
     * Keeps the binding so each bind reaches the row's views without looking them up.
     */
    class FeatureViewHolder(val binding: ItemImageAndTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val binding = ItemImageAndTextBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        bindHighlight(holder, position)
    }

    fun bindHighlight(holder: FeatureViewHolder, position: Int) {
        val highlights = this.featureList[position]
        val binding = holder.binding
        // A null text becomes an empty string, which also clears text left by a recycled row.
        binding.text.text = highlights.text.orEmpty()
        binding.text.setTextColor(UiUtils.parseColorOrBlack(highlights.textColor))

        // With no image, any pending load is cleared and the image view is hidden, so a
        // recycled holder does not keep what the previous item set.
        when (highlights.image.isNullOrEmpty()) {
            true -> {
                Glide.with(context).clear(binding.image)
                binding.image.setVisibility(View.GONE)
            }

            false -> {
                // Visibility is restored explicitly because an earlier item without an image may
                // have hidden this recycled view.
                binding.image.setVisibility(View.VISIBLE)
                // Glide is tied to the adapter's context, so loads follow that context's
                // lifecycle. into() replaces any load still pending on the view.
                Glide.with(context)
                    .load(highlights.image)
                    .into(binding.image)
            }
        }
    }

    override fun getItemCount(): Int = featureList.size
}

/*
 * Binds a banner header model into an inflated item view. bindData hands the model to the layout,
 * can reshape the image with a constraint ratio, and attaches a click handler that does nothing
 * further. It also reports a campaign event each time it runs.
 */
package app.store.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.novel.app.wallet.model.BannerHeaderModel
import app.databinding.BannerHeaderBinding

/**
 * BannerHeaderAdapter - Displays a banner header and logs its impression.
 */
class BannerHeaderAdapter(
    listener: Listener?,
    private val firebaseEventUseCase: FirebaseEventUseCase
) : ItemViewBinder<BannerHeaderModel, BannerHeaderBinding>() {

    override val viewType: Int = 30

    override fun createBinding(parent: ViewGroup): BannerHeaderBinding {
        return BannerHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindData(binding: BannerHeaderBinding, data: BannerHeaderModel, position: Int) {
        binding.setBanner(data)

        if(!data.aspectRatio.isNullOrEmpty()){
            // Cloning copies the layout's current constraints first, so applyTo changes only the
            // image ratio; applying a fresh, empty set would drop every other constraint.
            val cs = ConstraintSet()
            cs.clone(binding.bannerLayout)
            // The string is width to height, so aspectRatio "2" gives "1: 2". When one side of the
            // image is free to follow the ratio, that side is sized from the other.
            cs.setDimensionRatio(binding.bannerImage.id, "1: ${data.aspectRatio}")
            cs.applyTo(binding.bannerLayout)
        }

        binding.bannerImage.setOnClickListener { onBannerClick(data, it) }

        // This runs on every bind, so a row that is bound again reports again. A null assetType
        // falls back to the fixed package modal banner type.
        firebaseEventUseCase.trackCampaignUpdate(
            data.campaignName,
            data.assetType ?: "package_modal_banner",
            -1
        )
    }

    private fun onBannerClick(data: BannerHeaderModel, view: View) {
        // Intentionally empty: the click is consumed without further action.
    }

    /**
     * Listener type passed to the adapter's constructor.
     */
    interface Listener
}

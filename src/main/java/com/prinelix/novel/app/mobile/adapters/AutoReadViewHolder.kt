/*
 * Fills one list row from an AutoReadModel with a heading and a sub heading, each coloured from a
 * string, plus a category, a view count, a rating, a comment count and two images. A null model
 * returns at once and leaves the row's views as they were, so a recycled row keeps its earlier
 * content.
 */
package com.prinelix.novel.app.mobile.adapters

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemDetailBinding
import app.share.ImageLoader
import com.prinelix.novel.app.models.AutoReadModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker

class AutoReadViewHolder(
    private val firebaseEventUseCase: AnalyticsEventTracker,
    private val binding: ItemDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(model: AutoReadModel?) {
        bindContent(model)
    }

    private fun bindContent(model: AutoReadModel?) {
        model ?: return

        // Heading
        binding.dateText.text = model.heading?.title
        // Any exception from parsing, such as a null colour turned into an empty string, falls
        // back to white.
        try {
            val colorString = model.heading?.color.orEmpty()
            binding.dateText.setTextColor(Color.parseColor(colorString))
        } catch (e: Exception) {
            binding.dateText.setTextColor(Color.WHITE)
        }

        // Sub heading
        binding.ratingText.text = model.subHeading?.title ?: "Loved by readers like you"
        try {
            val colorString = model.subHeading?.color.orEmpty()
            binding.ratingText.setTextColor(Color.parseColor(colorString))
        } catch (e: Exception) {
            binding.ratingText.setTextColor(Color.WHITE)
        }

        // Category
        binding.nameText.text = model.category ?: "Romance"

        // Story Views total plays
        val viewFormatted = if ((model.stats?.totalPlays ?: 0L) > 999) {
            // Counts above 999, such as 1500, go to CommonLib.formatViewCount. Smaller counts, or
            // a missing count read as 0, show plainly, as in "0 views".
            CommonLib.formatViewCount(model.stats?.totalPlays ?: 0L)
        } else {
            "${model.stats?.totalPlays ?: 0L} views"
        }
        binding.summaryText.text = viewFormatted
        // Average and Comments
        binding.genreText.text = model.stats?.averageRating?.toString() ?: ""
        // A null comment count leaves the text empty. A count of 12 shows as "(12)".
        binding.priceText.text = model.stats?.commentCount?.let { "($it)" } ?: ""

        // Each image load is wrapped on its own, so a failure loading the logo does not stop the
        // poster from loading.
        try {
            ImageLoader.loadImage(binding.root.context, binding.logoImage, model.imageUrl, 4)
        } catch (e: Exception) {}
        try {
            ImageLoader.loadImage(binding.root.context, binding.posterImage, model.coverImageUrl, 1)
        } catch (e: Exception) {}
    }
}

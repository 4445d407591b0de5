/*
 * Lays out onboarding category images two per row at a fixed size computed once from the screen
 * width. Each row is inflated with that size and margins, its image is loaded at the same size,
 * and a tap sends the category's module id, title and current position to the listener. A null
 * category list shows no rows.
 */
package com.prinelix.novel.app.mobile.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelBinding
import app.share.ImageLoader
import com.prinelix.novel.app.models.OnboardingCategoryModel
import com.prinelix.novel.app.shared.CommonLib

class OnboardingCategoryAdapter(
    private val context: Context,
    private val categories: List<OnboardingCategoryModel>?,
    private val listener: OnCategoryClickListener?
) : RecyclerView.Adapter<OnboardingCategoryAdapter.CategoryViewHolder>() {

    // Two items per row, with 42dp of total horizontal spacing
    private val itemWidth = (CommonLib.getScreenWidth(context) - CommonLib.dpToPx(42f).toInt()) / 2
    /**
     * Height is 60% of the width; on a 1080px screen at density 3, 42dp is 126px, so width is
     * (1080 - 126) / 2 = 477 and height is 286.
     */
    private val itemHeight = (itemWidth * 0.6).toInt()
    private val spacing = CommonLib.dpToPx(21f).toInt()
    private val marginVertical = CommonLib.dpToPx(8f).toInt()
    private val marginHorizontal = CommonLib.dpToPx(7f).toInt()

    inner class CategoryViewHolder(binding: IconLabelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val imageView: ImageView = binding.icon
    }

    interface OnCategoryClickListener {
        fun onCategorySelected(moduleId: String, title: String, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = IconLabelBinding.inflate(LayoutInflater.from(context), parent, false)
        // Every row gets the same fixed width and height, with the margins applied around it.
        val params = RecyclerView.LayoutParams(itemWidth, itemHeight)
        params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical)
        binding.root.layoutParams = params
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // getItemCount is 0 for a null list, so binding only happens with a list present; the item
        // is read at the holder's adapter position.
        val item = categories?.get(holder.adapterPosition)!!
        ImageLoader.load(context, holder.imageView, item.imageUrl, itemWidth, itemHeight)

        holder.itemView.setOnClickListener {
            // The position is read at tap time, not captured at bind time.
            listener?.onCategorySelected(item.moduleId, item.title, holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = categories?.size ?: 0
}

/*
 * Displays library comics through a ListAdapter, which diffs submitted lists with
 * LibraryComicsDiffCallback and hands each row's model to LibraryComicViewHolder. bindComic fills
 * the image, title, category and rating views from a LibraryComicsModel and calls setInvisible on
 * any view whose value is null.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailItemBinding
import app.share.setInvisible
import app.share.setVisible
import app.tooltip.ImageLoadUtils
import com.prinelix.novel.app.models.LibraryComicsModel
import com.prinelix.toons.R

class LibraryComicsAdapter :
    ListAdapter<LibraryComicsModel, RecyclerView.ViewHolder>(LibraryComicsDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LibraryComicViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as LibraryComicViewHolder, position)
    }

    private fun bindHolder(viewHolder: LibraryComicViewHolder, position: Int) {
        // getItem reads from the list most recently committed through submitList.
        viewHolder.bind(getItem(position))
    }

    inner class LibraryComicViewHolder(private val binding: DetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(comic: LibraryComicsModel) {
            bindComic(binding, comic)
        }


    }

    /**
     * Each field sets its views in both branches, so a recycled row never keeps the previous
     * comic's image, text or separator.
     */
    private fun bindComic(binding: DetailItemBinding, comic: LibraryComicsModel) {
        if (comic.image_url != null) {
            binding.leftIcon.setVisible()
            ImageLoadUtils.loadImage(
                binding.leftIcon,
                comic.image_url,
                R.drawable.T1,
                cornerRadius = 4,
            )
        } else {
            binding.leftIcon.setInvisible()
        }

        if (comic.comic_title != null) {
            binding.firstText.setVisible()
            binding.firstText.text = comic.comic_title
        } else {
            binding.firstText.setInvisible()
        }

        // The separator is shown and hidden together with the category text, including when
        // setting the text throws.
        if (comic.categoryName != null) {
            binding.secondText.setVisible()
            binding.separator.setVisible()
            try {
                binding.secondText.text = comic.categoryName
            } catch (e: Exception) {
                binding.secondText.setInvisible()
                binding.separator.setInvisible()
            }
        } else {
            binding.secondText.setInvisible()
            binding.separator.setInvisible()
        }

        // The safe call covers a null stat as well as a null avg_rating; a present rating is shown
        // as its toString text.
        if (comic.stat?.avg_rating != null) {
            binding.thirdText.setVisible()
            binding.thirdText.text = comic.stat.avg_rating.toString()
        } else {
            binding.thirdText.setInvisible()
        }
    }
}

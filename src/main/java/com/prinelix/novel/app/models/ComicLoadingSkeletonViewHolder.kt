/*
 * RecyclerView holder whose item view is a loading card binding's root, with no state of its own.
 */
package com.prinelix.novel.app.models

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingCardBinding

class ComicLoadingSkeletonViewHolder(binding: LoadingCardBinding) :
    RecyclerView.ViewHolder(binding.root)

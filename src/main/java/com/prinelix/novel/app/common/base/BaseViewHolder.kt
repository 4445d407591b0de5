/*
 * Holds a row's data binding and uses its root as the item view.
 */
package com.prinelix.novel.app.common.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

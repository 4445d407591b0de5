/*
 * Bare ViewHolder that wraps a view and adds no binding logic.
 */
package com.prinelix.novel.app.mobile.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)

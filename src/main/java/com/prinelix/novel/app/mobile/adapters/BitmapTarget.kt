package com.prinelix.novel.app.mobile.adapters

import android.graphics.Bitmap
import android.widget.ImageView
import d2.i_2
import e2.d_2

class BitmapTarget(private val imageView: ImageView) : i_2<Bitmap>() {

    override fun a(resource: Bitmap, transition: d_2<in Bitmap>?) {
        // Sets the bitmap as delivered, without rounding, and ignores the transition.
        imageView.setImageBitmap(resource)
    }
}

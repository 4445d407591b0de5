package jk

import android.net.Uri
import com.google.android.engage.common.datamodel.Image

/** Turns a stored image URL into the Engage image of an entity. */
object ImageMapper {
    fun toImage(url: String): Image = Image.Builder().setImageUri(Uri.parse(url)).build()
}

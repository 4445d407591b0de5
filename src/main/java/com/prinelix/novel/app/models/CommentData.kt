package com.prinelix.novel.app.models

import java.io.File

class CommentData(
    var type: String?,
    var file: File?,
    var fileType: String?,
    extension: String?

) {

    var s3Url: String? = null

    var extension: String? = null

    init {
        // For images the extension is taken from the file path instead of the argument
        if (type == "image") {
            // For an image at "dir/photo.jpg" this yields "jpg", and a null file leaves extension
            // null.
            file?.let {
                val splitString = it.path.split(".")
                if (splitString.isNotEmpty()) {
                    this.extension = splitString[(splitString.size - 1)]
                }

            }
        } else {
            this.extension = extension
        }
    }
}

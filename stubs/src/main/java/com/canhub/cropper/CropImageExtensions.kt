// Stand-in for the 3.x API of the CanHub image cropper, which the served 4.x release dropped: builds the intent of the
// served CropImageActivity from the 3.x builder calls, and reads the activity's result.
package com.canhub.cropper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

const val CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203

@JvmOverloads
fun CropImage.activity(uri: Uri? = null): CropImageActivityBuilder = CropImageActivityBuilder(uri)

@Suppress("DEPRECATION")
fun CropImage.getActivityResult(data: Intent?): CropImage.ActivityResult? =
    data?.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT)

class CropImageActivityBuilder internal constructor(private val source: Uri?) {
    private val options = CropImageOptions()

    fun setGuidelines(guidelines: CropImageView.Guidelines): CropImageActivityBuilder = apply {
        options.guidelines = guidelines
    }

    fun setOutputUri(outputUri: Uri?): CropImageActivityBuilder = apply { options.customOutputUri = outputUri }

    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): CropImageActivityBuilder = apply {
        options.aspectRatioX = aspectRatioX
        options.aspectRatioY = aspectRatioY
        options.fixAspectRatio = true
    }

    fun setAutoZoomEnabled(autoZoomEnabled: Boolean): CropImageActivityBuilder = apply {
        options.autoZoomEnabled = autoZoomEnabled
    }

    fun setRequestedSize(width: Int, height: Int): CropImageActivityBuilder = apply {
        options.outputRequestWidth = width
        options.outputRequestHeight = height
        options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
    }

    /** Starts the crop activity; its result comes to the fragment's onActivityResult under request code 203. */
    fun start(context: Context, fragment: Fragment) {
        val bundle = Bundle().apply {
            putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source)
            putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
        }
        val intent = Intent(context, CropImageActivity::class.java).putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
        fragment.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE)
    }
}

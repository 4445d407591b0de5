package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import com.canhub.cropper.CropImage
import com.canhub.cropper.getActivityResult
import java.io.File

/**
 * Image picking and cropping for the upload and profile screens: the intents that start a pick,
 * the files a crop is written to, and what a finished crop hands back.
 */
object IntentFactory {

    @JvmStatic
    fun getPickImageIntent(context: Context): Intent =
        Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*")

    @JvmStatic
    fun createDocumentIntent(context: Context): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/gif")

    @JvmStatic
    fun getCropOutputUri(context: Context): Uri = cacheFileUri(context, "cropped_image.jpg")

    @JvmStatic
    fun profileOutputUri(context: Context): Uri = cacheFileUri(context, "profile_image.jpg")

    @JvmStatic
    fun coverOutputUri(context: Context): Uri = cacheFileUri(context, "cover_image.jpg")

    /** The cropped image, or null when the crop was cancelled or failed. */
    @JvmStatic
    fun getBitmapFromResult(context: Context, resultCode: Int, data: Intent?): Bitmap? =
        getBitmapFromUri(context, croppedUri(resultCode, data))

    /** The file path of the cropped image, or null when the crop was cancelled or failed. */
    @JvmStatic
    fun getPathFromResult(context: Context, resultCode: Int, data: Intent?): String? =
        getPathFromUri(croppedUri(resultCode, data))

    @JvmStatic
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? = uri?.let {
        context.contentResolver.openInputStream(it)?.use { stream -> android.graphics.BitmapFactory.decodeStream(stream) }
    }

    @JvmStatic
    fun getPathFromUri(uri: Uri?): String? = uri?.path

    private fun croppedUri(resultCode: Int, data: Intent?): Uri? {
        val result = CropImage.getActivityResult(data)
        return if (resultCode == Activity.RESULT_OK && result != null && result.isSuccessful) result.uriContent else null
    }

    private fun cacheFileUri(context: Context, name: String): Uri = Uri.fromFile(File(context.cacheDir, name))
}

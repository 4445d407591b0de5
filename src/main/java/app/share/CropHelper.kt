/*
 * Wraps the CanHub cropper's getActivityResult so callers can turn a returned Intent into a crop
 * result without an instance.
 */
package app.share

import android.content.Intent
import com.canhub.cropper.CropImage
import com.canhub.cropper.getActivityResult

abstract class CropHelper {

    companion object {
        fun parseCropResult(intent: Intent?): CropImage.ActivityResult? {
            return CropImage.getActivityResult(intent)
        }
    }
}

package app.share

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.prinelix.novel.app.RadioLyApplication
import java.io.File

/** Files picked through content uris, copied into the app's cache so that they can be read by path. */
object FileUtils {

    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri?): File? {
        uri ?: return null
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let { File(it) }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        val file = File(context.cacheDir, "picked_${System.currentTimeMillis()}" + (extension?.let { ".$it" } ?: ""))
        return try {
            context.contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file
        } catch (e: Exception) {
            null
        }
    }

    /** The path of a readable copy of the uri's content; with keepOriginalFile, a file uri's own path. */
    @JvmStatic
    fun getPathFromUri(uri: Uri?, keepOriginalFile: Boolean): String? {
        if (keepOriginalFile && uri?.scheme == ContentResolver.SCHEME_FILE) return uri.path
        if (uri?.scheme == ContentResolver.SCHEME_FILE) {
            val source = uri?.path?.let { File(it) } ?: return null
            val suffix = if (source.extension.isEmpty()) "" else ".${source.extension}"
            return try {
                source.copyTo(File(RadioLyApplication.instance.cacheDir, "picked_${System.currentTimeMillis()}$suffix"), overwrite = true).absolutePath
            } catch (e: Exception) {
                null
            }
        }
        return getFileFromUri(RadioLyApplication.instance, uri)?.absolutePath
    }
}

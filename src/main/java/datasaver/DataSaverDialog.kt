package datasaver

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Tells the user that Data Saver limits the app, with a way to the app's data settings. */
object DataSaverDialog {

    private var dialog: AlertDialog? = null

    @JvmStatic
    fun show(activity: Activity) {
        if (activity.isFinishing || dialog?.isShowing == true) return
        DataSaverConfig.markShown()
        dialog = AlertDialog.Builder(activity)
            .setTitle("Data Saver is on")
            .setMessage("Videos and downloads may not load while Data Saver limits this app.")
            .setPositiveButton("Settings") { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_IGNORE_BACKGROUND_DATA_RESTRICTIONS_SETTINGS, Uri.parse("package:" + activity.packageName))
                )
            }
            .setNegativeButton("OK", null)
            .show()
    }

    @JvmStatic
    fun dismiss(@Suppress("UNUSED_PARAMETER") context: Context) {
        dialog?.dismiss()
        dialog = null
    }
}

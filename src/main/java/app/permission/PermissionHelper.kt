/*
 * Registers multi-permission request launchers for an activity or a fragment. Each result is
 * sorted into granted, soft (rationale can be shown) and hard (it cannot) permissions, and exactly
 * one PermissionCallbacks method is called. The launchers must be registered before their host is
 * started, as the Activity Result API requires. Separately, two dialogs built from R.layout.y7
 * report the user's button choice through ListCallbacks, and one of them can open the app's system
 * settings page through openAppSettings.
 */
package app.permission

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.prinelix.toons.R

object PermissionHelper {
    /**
     * Returns a launcher whose result goes to handleActivityResult; launch it with permission
     * names, such as those from ItemNames.permissionNames.
     */
    @JvmStatic
    fun registerForActivity(
        activity: AppCompatActivity,
        callback: PermissionCallbacks
    ): ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handleActivityResult(callback, activity, result)
        }

    /**
     * Fragment counterpart of registerForActivity, in which the fragment answers the rationale
     * check.
     */
    @JvmStatic
    fun registerForFragment(
        fragment: Fragment,
        callback: PermissionCallbacks
    ): ActivityResultLauncher<Array<String>> =
        fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            handleFragmentResult(callback, fragment, result)
        }


    /**
     * A null or empty map, which RequestMultiplePermissions returns when the request was
     * cancelled, goes straight to onError without classification.
     */
    private fun handleFragmentResult(
        callback: PermissionCallbacks,
        fragment: Fragment,
        result: Map<String, Boolean>?
    ) {
        if (result.isNullOrEmpty()) {
            callback.onError()
            return
        }
        // Each list is sized to the whole map, since any one of them may end up holding every key.
        val granted = ArrayList<String>(result.size)
        val soft = ArrayList<String>(result.size)
        val hard = ArrayList<String>(result.size)
        // A denied key is soft when the system would show a rationale for it and hard otherwise;
        // hard also covers permissions that were never asked before.
        for (key in result.keys) {
            when {
                result.getValue(key) -> granted.add(key)
                fragment.shouldShowRequestPermissionRationale(key) -> soft.add(key)
                else -> hard.add(key)
            }
        }

        when {
            // Branches are tried in order. For example, one granted and one soft key calls
            // onResult(true, false, [soft], []). With nothing granted, only soft keys go to
            // onDenied and only hard keys go to onGranted. Soft and hard keys together with no
            // grant fall through to onRationale, which receives the hard list alone.
            granted.size == result.size -> callback.onCancelled()
            granted.isNotEmpty() && (soft.isNotEmpty() || hard.isNotEmpty()) -> callback.onResult(
                soft.isNotEmpty(),
                hard.isNotEmpty(),
                soft,
                hard
            )

            soft.isNotEmpty() && hard.isEmpty() -> callback.onDenied(soft)
            soft.isEmpty() && hard.isNotEmpty() -> callback.onGranted(hard)
            else -> callback.onRationale(hard)
        }
    }

    /**
     * Same classification and branch order as handleFragmentResult, with the activity answering
     * the rationale check, so a change to one must be made in the other as well.
     */
    private fun handleActivityResult(
        callback: PermissionCallbacks,
        activity: AppCompatActivity,
        result: Map<String, Boolean>?
    ) {
        if (result.isNullOrEmpty()) {
            callback.onError()
            return
        }
        val granted = ArrayList<String>(result.size)
        val soft = ArrayList<String>(result.size)
        val hard = ArrayList<String>(result.size)
        for (key in result.keys) {
            when {
                result.getValue(key) -> granted.add(key)
                activity.shouldShowRequestPermissionRationale(key) -> soft.add(key)
                else -> hard.add(key)
            }
        }

        when {
            granted.size == result.size -> callback.onCancelled()
            granted.isNotEmpty() && (soft.isNotEmpty() || hard.isNotEmpty()) -> callback.onResult(
                soft.isNotEmpty(),
                hard.isNotEmpty(),
                soft,
                hard
            )

            soft.isNotEmpty() && hard.isEmpty() -> callback.onDenied(soft)
            soft.isEmpty() && hard.isNotEmpty() -> callback.onGranted(hard)
            else -> callback.onRationale(hard)
        }
    }
    /**
     * Yes passes deniedList to onListLoaded. No Thanks, or any other dismissal such as back or an
     * outside tap, reports onLoadError exactly once.
     */
    @JvmStatic
    fun showDeniedDialog(
        context: Context,
        callback: ListCallbacks,
        deniedList: ArrayList<String>,
        message: String = ""
    ) {
        // Inflated without a parent because setView makes the dialog the view's container.
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.y7, null)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogLayout)

        val title = dialogLayout.findViewById<TextView>(R.id.wx)!!
        title.text = "Permission Denied"

        val description = dialogLayout.findViewById<TextView>(R.id.xx)!!
        // The default empty message falls back to string resource j.
        if (message.isNotEmpty()) {
            description.text = message
        } else {
            description.text = context.getString(R.string.j)
        }

        val noThanks = dialogLayout.findViewById<TextView>(R.id.Jv)!!
        noThanks.text = "No Thanks"

        val yes = dialogLayout.findViewById<TextView>(R.id.ah)!!
        yes.text = "Yes, Sure"
        val dialog = builder.create()
        // A transparent window background removes the default dialog frame, so only the inflated
        // layout is drawn.
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Each button sets this before calling dismiss(). The dismiss listener, which also runs on
        // back or an outside tap, can then tell a button choice from a cancel and does not report
        // twice.
        var isConfirmed = false
        noThanks.setOnClickListener {
            isConfirmed = true
            dialog.dismiss()
            callback.onLoadError()
        }
        yes.setOnClickListener {
            isConfirmed = true
            dialog.dismiss()
            callback.onListLoaded(deniedList)
        }
        dialog.setOnDismissListener {
            if (!isConfirmed) {
                callback.onLoadError()
            }
        }
        dialog.show()

    }

    /**
     * Forwards to showSettingsDialog without a callback, so the buttons only close the dialog or
     * open settings and report nothing.
     */
    @JvmStatic
    fun showSettingsPrompt(
        context: Context,
        launcher: ActivityResultLauncher<Intent>?,
        message: String
    ) {
        showSettingsDialog(context, launcher, message)
    }

    /**
     * The same dialog with a Settings button. The callback is optional and every call on it is
     * null-safe, and an empty message falls back to string resource k.
     */
    @JvmStatic
    fun showSettingsDialog(
        context: Context,
        launcher: ActivityResultLauncher<Intent>? = null,
        message: String = "",
        callback: ListCallbacks? = null
    ) {
        val dialogLayout = LayoutInflater.from(context).inflate(R.layout.y7, null)
        val builder = AlertDialog.Builder(context)
        builder.setView(dialogLayout)

        val title = dialogLayout.findViewById<TextView>(R.id.wx)!!
        title.text = "Permission Denied"

        val description = dialogLayout.findViewById<TextView>(R.id.xx)!!
        if (message.isNotEmpty()) {
            description.text = message
        } else {
            description.text = context.getString(R.string.k)
        }

        val noThanks = dialogLayout.findViewById<TextView>(R.id.Jv)!!
        noThanks.text = "No Thanks"

        val settings = dialogLayout.findViewById<TextView>(R.id.ah)!!
        settings.text = "Settings"
        val dialog = builder.create()
        if (dialog.window != null) dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var isConfirmed = false
        noThanks.setOnClickListener {
            isConfirmed = true
            dialog.dismiss()
            callback?.onLoadError()
        }
        settings.setOnClickListener {
            isConfirmed = true
            dialog.dismiss()
            // The callback hears of the choice before the settings screen is launched.
            callback?.onNoData()
            openAppSettings(context, launcher)
        }
        dialog.setOnDismissListener {
            if (!isConfirmed) {
                callback?.onLoadError()
            }
        }
        dialog.show()
    }

    /**
     * Opens this app's details page in system settings. With a launcher, the caller receives a
     * result when the user comes back; without one, the intent is started directly from context.
     */
    fun openAppSettings(context: Context, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
    }
}

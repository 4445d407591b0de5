package datasaver

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.prinelix.novel.app.mobile.events.ShowPageOpenEvent
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.models.TopSourceModel
import org.greenrobot.eventbus.EventBus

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
            .show().also { shown ->
                shown.window?.decorView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {}
                    override fun onViewDetachedFromWindow(v: View) {
                        if (dialog === shown) dialog = null
                    }
                })
            }
    }

    /**
     * Opens a list of stories from its first one: the show page of that story, with the flags the
     * show page event carries and the list's source. An empty list, or one whose first item is
     * not a story, opens nothing.
     */
    @JvmStatic
    fun openStories(
        context: Context, stories: List<*>, isPushShowFragment: Boolean, isForcePlayFromLongClick: Boolean,
        isOpenMicroSheet: Boolean, isDirectPlayBasedOnHistory: Boolean, isPaymentFlow: Boolean,
        topSource: TopSourceModel?
    ) {
        val story = stories.firstOrNull() as? StoryModel ?: return
        EventBus.getDefault().post(ShowPageOpenEvent(story, isPushShowFragment, topSource).apply {
            this.isForcePlayFromLongClick = isForcePlayFromLongClick
            this.isOpenMicroSheet = isOpenMicroSheet
            this.isDirectPlayBasedOnHistory = isDirectPlayBasedOnHistory
            this.isPaymentFlow = isPaymentFlow
        })
    }

    @JvmStatic
    fun open(
        context: Context, stories: List<*>, isPushShowFragment: Boolean, isForcePlayFromLongClick: Boolean,
        isOpenMicroSheet: Boolean, isDirectPlayBasedOnHistory: Boolean, isPaymentFlow: Boolean,
        topSource: TopSourceModel?
    ) = openStories(
        context, stories, isPushShowFragment, isForcePlayFromLongClick, isOpenMicroSheet,
        isDirectPlayBasedOnHistory, isPaymentFlow, topSource
    )

    @JvmStatic
    fun dismiss(@Suppress("UNUSED_PARAMETER") context: Context) {
        dialog?.dismiss()
        dialog = null
    }
}

/*
 * Posts one "continue reading" notification for an episode, and tapping it opens FeedActivity with
 * a deep link built from the model's ids. Creating the helper registers the channel.
 * showReadingNotification fills in the text and tap intent, then starts an asynchronous Glide
 * bitmap load. The notification is posted only inside BigPictureTarget once that bitmap arrives.
 * Posting and cancelNotification both use id 1001, so a newer notification replaces the one shown.
 */
package app.share

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.ReaderNotificationModel
import com.prinelix.toons.R

class NotificationHelper(
    private val context: Context
) {
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Runs first so the channel exists before any notification on its id is posted.
     */
    init { createChannel() }

    // --- Channel --------------------------------------------------------------
    private fun createChannel() {
        val id = "com.prinelix.novel.reading.CHANNEL"
        val channel = notificationManager.getNotificationChannel(id)
        // A channel that is already registered is left as is, so edits to these settings do not
        // change a channel already on the device.
        if (channel == null) {
            NotificationChannel(id, "Continue Reading", NotificationManager.IMPORTANCE_MAX).apply {
                description = "Shows reading progress"
                setShowBadge(true)
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    importance = NotificationManager.IMPORTANCE_MAX
                }
                notificationManager.createNotificationChannel(this)
            }
        }
    }

    private fun createBuilder(): NotificationCompat.Builder {
        // Must match the id registered in createChannel, otherwise the notification has no channel
        // to post to.
        return NotificationCompat.Builder(context, "com.prinelix.novel.reading.CHANNEL")
            .setSmallIcon(R.drawable.u1)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
    }

    fun cancelNotification() {
        notificationManager.cancel(1001)
    }

    // --- Main public API ------------------------------------------------------
    fun showReadingNotification(notificationModel: ReaderNotificationModel) {
        val builder = createBuilder()

        val intent = Intent(context, FeedActivity::class.java)
        // Fills string resource t0 with the comic id, episode id, episode number and the source
        // tag popup_notif, in that order; the result is sent as both the intent data and the
        // arg_deep_link extra.
        val uri = context.getString(
            R.string.t0,
            notificationModel.comicId,
            notificationModel.episodeId,
            notificationModel.episodeNumber,
            "popup_notif"
        )
        intent.data = Uri.parse(uri)
        intent.putExtra("arg_deep_link", uri)
        // FLAG_IMMUTABLE keeps the receiver from changing the intent; FLAG_UPDATE_CURRENT
        // refreshes the extras of a matching earlier PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // For comicTitle "Foo" and episodeNumber 3, the text reads "Foo E3".
        builder.setContentTitle(notificationModel.notificationTitle)
            .setContentText(notificationModel.comicTitle + " E" + notificationModel.episodeNumber)
            .setContentIntent(pendingIntent)

        // Uses the application context, so the load is not bound to any activity lifecycle.
        val cover = Glide.with(RadioLyApplication.getInstance().applicationContext)
            .asBitmap()
            .load(notificationModel.coverImageUrl)

        cover.transform(RoundedCorners(8))
            .into(BigPictureTarget(builder))
    }


    inner class BigPictureTarget(private val builder: NotificationCompat.Builder) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            showBigPicture(resource, transition)
        }

        override fun onLoadCleared(errorDrawable: Drawable?) {
            // No-op
        }

        private fun showBigPicture(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The large icon comes from cropToSquareAndScale(0.6f), while the expanded style shows
            // the full rounded bitmap.
            val largeIconBitmap = resource.cropToSquareAndScale(0.6f)
            builder.setLargeIcon(largeIconBitmap)
            builder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(resource)
            )
            // Because of setOnlyAlertOnce, posting again under id 1001 while the notification is
            // still shown updates it without a new vibration.
            notificationManager.notify(1001, builder.build())
        }
    }
}

/*
 * Runs a foreground service that turns the user's recent stories into download tasks and submits
 * them one at a time on a background thread. An add_to_queue command reads the stories, builds one
 * DownloadTask per story into the shared DownloadQueue, shows the progress notification and posts
 * tickRunnable. processQueue submits the next task, and the failure, completion and cancel
 * listeners refresh the notification counts and post tickRunnable again, so each finished task
 * starts the next one. The queue, the two notifications and the DataSaverConfig download flag are
 * shared by all paths: the flag is set true whenever a foreground notification is shown and false
 * on each stop path. onCreate must run before any command, because the handler, thread and system
 * managers are lateinit or null until then.
 */
package com.prinelix.novel.app.offline.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService

import app.download.DownloadQueue
import app.download.DownloadTask

import listener.DownloadCancelListener
import listener.DownloadCompleteListener
import listener.DownloadStartListener
import listener.DownloadStatusListener
import listener.ProgressListener

import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.NotifyDownloadsAdapterEvent
import com.prinelix.novel.app.mobile.events.NotifyShowDownloadAdapter
import com.prinelix.novel.app.offline.model.Progress
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.UserUseCase
import com.prinelix.toons.R

import datasaver.DataSaverConfig
import org.greenrobot.eventbus.EventBus
import app.reader.state.ReaderState

/**
 * Foreground service that schedules queued episode downloads and shows their progress.
 *
 * Key responsibilities:
 * - Create/maintain a silent, low-importance notification channel and show the foreground notification.
 * - Accept stories to download and submit their tasks one by one via [DownloadQueue].
 * - Show an error notification with a stop action when storage fails.
 * - Support stop-foreground-only and stop-foreground-and-self control actions.
 */
class DownloadSchedulerService: LifecycleService() {
    companion object

    private var downloadChannel: NotificationChannel? = null
    private var errorChannel: NotificationChannel? = null
    /**
     * Backed by schedulerThread's looper, so every posted tickRunnable, and therefore every
     * processQueue call, runs off the main thread.
     */
    private lateinit var downloadScheduler: Handler
    private lateinit var schedulerThread: HandlerThread
    /**
     * Kept so updateDownloadNotification can edit its content view in place; while it is null,
     * those updates are skipped.
     */
    private var downloadNotification: Notification? = null
    private var errorNotification: Notification? = null
    private var notificationManager: NotificationManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private lateinit var powerManager: PowerManager
    private lateinit var wifiManager: WifiManager
    /**
     * Both locks are created lazily in onStartCommand and are not reference-counted, so the single
     * release in onDestroy frees them however many times they were acquired.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * The queue is resolved on first access through the delegate declared further down, which
     * calls createQueue once.
     */
    private val queueLazy = lazy { createQueue() }
    private var binder = LocalBinder()

    /**
     * A single shared instance, so removeCallbacks(tickRunnable) before each post drops any tick
     * that has not run yet and leaves at most one tick waiting in the handler.
     */
    private val tickRunnable = Runnable { processQueue() }

    /**
     * Called when the service is first created.
     *
     * Initializes:
     * - A background [HandlerThread] and its [Handler] to run the download scheduler loop off the main thread.
     * - A dedicated notification [NotificationChannel] for download updates and the accessor to key system services.
     */
    override fun onCreate() {
        super.onCreate()
        // The thread must be started before its looper is read for the Handler.
        schedulerThread = HandlerThread("download_scheduler").also { it.start() }
        downloadScheduler = Handler(schedulerThread.looper)
        // notificationManager is still null here, so createDownloadChannel fetches the manager
        // itself; the assignment below fetches it again.
        createDownloadChannel()
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        notificationManager?.deleteNotificationChannel("7763")
        DataSaverConfig.setDownload(false)
        // Pending ticks are removed first, then quitSafely lets a processQueue call already
        // running finish before the thread ends.
        downloadScheduler.removeCallbacksAndMessages(null)
        schedulerThread.quitSafely()
        if(wakeLock?.isHeld == true)
            wakeLock?.release()
        if(wifiLock?.isHeld == true)
            wifiLock?.release()
    }

    /**
     * Primary entry point for service control. Supports:
     * - Stop foreground only
     * - Stop foreground and self
     * - Remove specific stories from queue
     * - Add the stories pending download to the queue
     * - Force scheduling of the next queued task
     * - Show the storage error notification
     *
     * Always returns START_NOT_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent returns before the locks below are created or acquired.
        if (intent == null) return START_NOT_STICKY
        when (intent.action) {
            "com.prinelix.novel.downloads.stop_foreground" -> {
                // Leaves foreground and deletes both channels, but the service keeps running; the
                // lock code after the when still runs for this action.
                this.stopForeground(true)
                notificationManager?.deleteNotificationChannel("7763")
                notificationManager?.deleteNotificationChannel("4474")
                DataSaverConfig.setDownload(false)
            }

            "com.prinelix.novel.downloads.stop_foreground_and_stop_self" -> {
                this.stopForeground(true)
                notificationManager?.deleteNotificationChannel("7763")
                notificationManager?.deleteNotificationChannel("4474")
                stopSelf()
                DataSaverConfig.setDownload(false)
            }

            "com.prinelix.novel.remove_from_queue" -> {
                // With nothing active, the notification is shown through startForeground and then
                // removed again right away before the service stops.
                if (queue.countActive() < 1) {
                    showDownloadNotification()
                    this.stopForeground(true)
                    notificationManager?.deleteNotificationChannel("7763")
                    stopSelf()
                    DataSaverConfig.setDownload(false)
                } else {
                    val storiesToIgnore =
                        intent.getStringArrayListExtra("remove_list")!!
                    storiesToIgnore.forEach { storyId -> queue.remove(storyId) }
                    showDownloadNotification()
                    updateDownloadNotification()
                    // Rechecked after removal. For example, with 3 active tasks and all 3 ids in
                    // the list, countActive drops to 0 and the service stops.
                    if (queue.countActive() < 1) {
                        stopForeground(true)
                        notificationManager?.deleteNotificationChannel("7763")
                        stopSelf()
                        DataSaverConfig.setDownload(false)
                    }
                }
            }

            "com.prinelix.novel.downloads.add_to_queue" -> {
                val recentShows = (RadioLyApplication.instance.userUseCase.get() as UserUseCase).recentShows()
                // Observed with this service as lifecycle owner. The observer removes itself on
                // the first value, so each command enqueues one snapshot of the stories.
                recentShows.observe(this) { stories ->
                    recentShows.removeObservers(this)
                    enqueueStories(stories as List<ReaderState>)
                }
            }

            "com.prinelix.novel.downloads.force_queue_next" -> {
                if (queue.countActive() < 1) {
                    stopForeground(true)
                    notificationManager?.deleteNotificationChannel("7763")
                    stopSelf()
                    DataSaverConfig.setDownload(false)
                } else {
                    // Reasserts the foreground notification, then replaces any waiting tick with a
                    // fresh one so the next task is looked up at once.
                    showDownloadNotification()
                    downloadScheduler.removeCallbacks(tickRunnable)
                    downloadScheduler.post(tickRunnable)
                }
            }

            "com.prinelix.novel.downloads.storage.error" -> {
                // Drops every waiting tick so no new task is submitted from here, though a later
                // listener callback or command can post one again.
                downloadScheduler.removeCallbacksAndMessages(null)
                showErrorNotification()
            }
        }
        // Created once per service instance and reused by later commands.
        if (wifiLock == null)
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "mylock").also { it.setReferenceCounted(false) }
        if (wakeLock == null)
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "exampleapp:downloads").also { it.setReferenceCounted(false) }
        try {
            wifiLock?.acquire()
            // Wake lock times out after 1,800,000 ms, i.e. 30 minutes. Each non-null start command
            // acquires the same non-reference-counted Wi-Fi lock and wake lock. An
            // UnsupportedOperationException from acquiring is swallowed, so the command still
            // returns START_NOT_STICKY.
            wakeLock?.acquire(1800000L)
        }catch(e: UnsupportedOperationException){
        }
        return START_NOT_STICKY
    }

    /**
     * Returns an [IBinder] that allows clients to interact with this service.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /**
     * Failure and completion are handled alike: the counts are refreshed and the next tick is
     * posted, so a failed task does not halt the chain.
     */
    inner class RefreshOnStoryEvent: DownloadStatusListener {
        override fun onFailed(downloadId: String) {
            updateDownloadNotification()
            downloadScheduler.removeCallbacks(tickRunnable)
            downloadScheduler.post(tickRunnable)
        }

        override fun onCompleted(downloadId: String) {
            updateDownloadNotification()
            downloadScheduler.removeCallbacks(tickRunnable)
            downloadScheduler.post(tickRunnable)
        }
    }

    /**
     * A cancelled task also advances the chain to the next queued task.
     */
    inner class RefreshOnStoryDone: DownloadCancelListener{
        override fun onCancel(downloadId: String) {
            updateDownloadNotification()
            downloadScheduler.removeCallbacks(tickRunnable)
            downloadScheduler.post(tickRunnable)
        }
    }

    inner class LocalBinder: Binder()

    private fun showErrorNotification() {
        if (notificationManager != null) {
            if (notificationManager!!.getNotificationChannel("4474") == null) {
                createErrorChannel()
            }
        }
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val remoteViews = RemoteViews(packageName,R.layout.download_error_notification)
        /**
         * Example: 10 tasks with 4 still active gives "6/10 Episodes Downloaded".
         */
        val totalTasks = queue.taskCount()
        val activeTasks = queue.countActive()
        val downloadedText = "${totalTasks-activeTasks}/${totalTasks} Episodes Downloaded"
        remoteViews.setTextViewText(R.id.downloaded_count, downloadedText)

        /**
         * Request code 1 is the only code createStopPendingIntent turns into an intent; the tapped
         * stop button sends the stop_foreground_and_stop_self action back to this service.
         */
        val stopIntent = createStopPendingIntent(1)
        remoteViews.setOnClickPendingIntent(R.id.stop_download, stopIntent)

        errorNotification = NotificationCompat.Builder(this, "4474")
            .setSmallIcon(R.mipmap.notification_icon, 0)
            .setAutoCancel(false)
            .setChannelId("4474")
            .setOngoing(true)
            .setVibrate(null)
            .setSound(null)
            .setCustomContentView(remoteViews)
            .setContentIntent(createContentIntent())
            .build()
        /**
         * The assignment replaces the whole flags field with FLAG_ONGOING_EVENT alone.
         */
        errorNotification?.flags = Notification.FLAG_ONGOING_EVENT
        /**
         * Uses id 4474, separate from the progress notification's 7763, and becomes the current
         * foreground notification.
         */
        startForeground(4474, errorNotification)
        DataSaverConfig.setDownload(true)
    }

    /**
     * Shows (or ensures) the foreground notification for active downloads,
     * with the downloaded count and a progress bar.
     */
    private fun showDownloadNotification() {
        if (notificationManager != null) {
            if (notificationManager!!.getNotificationChannel("7763") == null) {
                createDownloadChannel()
            }
        }
        val totalTasks = queue.taskCount()
        val activeTasks = queue.countActive()

        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        val remoteViews = RemoteViews(packageName,R.layout.download_notification)
        val downloadedText = "${totalTasks-activeTasks}/${totalTasks} Episodes Downloaded"
        remoteViews.setTextViewText(R.id.downloaded_count, downloadedText)
        // The bar's maximum is the total task count and its progress the finished count; with 10
        // total and 4 active it shows 6 of 10.
        remoteViews.setProgressBar(R.id.download_progress, totalTasks, totalTasks-activeTasks, false)

        downloadNotification = NotificationCompat.Builder(this, "7763")
            .setSmallIcon(R.mipmap.notification_icon, 0)
            .setAutoCancel(false)
            .setChannelId("7763")
            .setOngoing(true)
            .setVibrate(null)
            .setSound(null)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setCustomContentView(remoteViews)
            .setContentIntent(createContentIntent())
            .build()
        downloadNotification?.flags = Notification.FLAG_ONGOING_EVENT
        // Calling this again replaces the foreground notification under the same id 7763.
        startForeground(7763, downloadNotification)
        DataSaverConfig.setDownload(true)
    }

    /**
     * Creates a silent, low-importance notification channel for downloads.
     */
    private fun createDownloadChannel() {
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        downloadChannel = NotificationChannel(
                "7763", "Downloads",
                NotificationManager.IMPORTANCE_LOW
        ).also {
            it.setSound(null, null)
        }
        downloadChannel?.enableVibration(false)
        // Creating a channel whose id already exists does not produce a duplicate channel.
        notificationManager?.createNotificationChannel(downloadChannel!!)
    }

    private fun createErrorChannel() {
        if (notificationManager == null) {
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        errorChannel = NotificationChannel(
            "4474", "Error",
            NotificationManager.IMPORTANCE_LOW
        ).also {
            it.setSound(null, null)
        }
        errorChannel?.enableVibration(false)
        notificationManager?.createNotificationChannel(errorChannel!!)
    }

    /**
     * Convenience method to create the "Stop" action intent for the error notification.
     */
    private fun createStopPendingIntent(actionCode: Int): PendingIntent? {
        // Any actionCode other than 1 returns null.
        val stopSchedulerIntent =
            Intent(this, DownloadSchedulerService::class.java)
        if (actionCode == 1) {
            stopSchedulerIntent.action =
                "com.prinelix.novel.downloads.stop_foreground_and_stop_self"
            // Below Android 12 no mutability flag is passed; from Android 12 on a PendingIntent
            // must declare one, so FLAG_IMMUTABLE is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                return PendingIntent.getService(
                        this,
                        actionCode,
                    stopSchedulerIntent,
                        0
                )
            }
            return PendingIntent.getService(
                this,
                actionCode,
                stopSchedulerIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
        return null
    }

    /**
     * Submits the next task from the queue, or clears the queue and stops the service when none is left.
     * Runs on the dedicated scheduler thread.
     */
    private fun processQueue() {
        // Only one task is submitted per tick; the next tick comes from a listener callback or a
        // later command.
        val task = queue.findNextTask()
        if (task != null) {
            queue.submit(task)
        } else {
            // With no task left, the queue is cleared, the service stops and
            // NotifyShowDownloadAdapter(true) is posted.
            queue.clearAll()
            stopForeground(true)
            notificationManager?.deleteNotificationChannel("7763")
            stopSelf()
            DataSaverConfig.setDownload(false)
            EventBus.getDefault().post(
                NotifyShowDownloadAdapter(
                    true
            )
            )

        }
        // Posted on both paths, from the scheduler thread.
        EventBus.getDefault().post(NotifyDownloadsAdapterEvent(true))
    }

    private fun createQueue(): DownloadQueue {
        return DownloadQueue.getOrCreateInstance()
    }

    private fun createContentIntent(): PendingIntent? {
        val notificationIntent = Intent(this, FeedActivity::class.java)
        // CLEAR_TOP with the "downloads" extra routes the tap to an existing FeedActivity when one
        // is in the task.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        notificationIntent.putExtra("action", "downloads")

        // The fixed request code 6672 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
        // refreshes its extras each time.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this, 6672,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                this, 6672,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
    }

    /**
     * No-op listener attached to each task for an event this service does not act on.
     */
    class IgnoringProgressListener: ProgressListener{
        override fun onProgress(progress: Progress) {
        }
    }

    /**
     * No-op listener attached to each task for an event this service does not act on.
     */
    class IgnoringStoryCallback: DownloadCompleteListener{
        override fun onComplete(downloadId: String) {
        }
    }

    /**
     * No-op listener attached to each task for an event this service does not act on.
     */
    class IgnoringStoryListener: DownloadStartListener{
        override fun onStart(downloadId: String) {
        }
    }

    /**
     * The delegate captures queueLazy when the object is constructed, which works only because
     * queueLazy is declared above it.
     */
    private val queue by queueLazy

    /**
     * Updates the already-visible download notification’s progress bar and count text.
     * Recreates the download channel if it is missing.
     */
    private fun updateDownloadNotification() {
        if (notificationManager != null) {
            if (notificationManager!!.getNotificationChannel("7763") == null) {
                createDownloadChannel()
            }
        }
        // Returns early when showDownloadNotification has not run yet, since there is no content
        // view to edit.
        if (downloadNotification == null) return
        if (downloadNotification!!.contentView == null) return
        val totalTasks = queue.taskCount()
        // Example: 8 tasks with 3 active gives 5 downloaded, "5/8 Episodes Downloaded" and a bar
        // at 5 of 8.
        val downloadedTasks = totalTasks - queue.countActive()
        val downloadedText = "${downloadedTasks}/${totalTasks} Episodes Downloaded"
        downloadNotification?.contentView?.setTextViewText(R.id.downloaded_count, downloadedText)
        downloadNotification?.contentView?.setProgressBar(
            R.id.download_progress,
                totalTasks, downloadedTasks, false)
        // Reposted under id 7763, so the visible foreground notification is updated in place
        // rather than duplicated.
        notificationManager?.notify(7763, downloadNotification)
    }

    private fun enqueueStories(stories: List<ReaderState>) {
        // An empty list stops the service, because there is nothing to schedule.
        if (stories.size < 1) {
            this.stopForeground(true)
            notificationManager?.deleteNotificationChannel("7763")
            DataSaverConfig.setDownload(false)
            stopSelf()
            return
        }
        // A null data path or a null story throws partway through the loop, leaving the earlier
        // stories already enqueued.
        stories.forEach { story ->
            val task =
                DownloadTask.Builder(
                    story.title,
                    story.coverUrl,
                    CommonLib.getUserDataPath(this)!!,
                    story.title,
                    story.author,
                    story.story!!
                )
                    .build()
            // Only the cancel and status listeners act; they are what posts the next tick after
            // each task ends.
            task.setStartListener(IgnoringStoryListener())
                    .setCompleteListener(IgnoringStoryCallback()).setCancelListener(RefreshOnStoryDone())
                    .setProgressListener(IgnoringProgressListener()).setStatusListener(RefreshOnStoryEvent())
            queue.enqueue(task)
        }
        // The notification is shown before the first tick is posted, so its counts already include
        // every newly enqueued task.
        showDownloadNotification()
        downloadScheduler.removeCallbacks(tickRunnable)
        downloadScheduler.post(tickRunnable)
    }

}

/*
 * Runs a foreground service that shows a MediaSessionCompat and a media-style notification for
 * reel playback, with titles, duration, position and play or pause state. It holds no player of
 * its own; it records what callers and controllers report. The companion's startService sends the
 * details with action_play, and onCreate goes into the foreground with a placeholder notification
 * before it builds the session. stopService either stops a running instance or sets stopPending,
 * and onCreate reads that flag. onStartCommand, the session callbacks and the notification's own
 * action intents all change the fields, the session state and notification 1001, and
 * SharingState.enabledFlag blocks play and seek.
 */
package com.prinelix.novel.app.mobile.services

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.NotificationCompat

import app.share.cropToSquareAndScale
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.FeedActivity
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.ReelNotificationStartedEvent
import com.prinelix.novel.app.shared.SharingState
import com.prinelix.novel.app.shared.network.exceptions.ReelMediaServiceException
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class ReelMediaService : Service() {
    /**
     * Stays null until setUpMediaSession runs, and is null again after onDestroy; applyMetadata,
     * applyPlaybackState, refreshNotification and the Glide callback return early while it is
     * null.
     */
    private var mediaSession: MediaSessionCompat? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Decides whether buildMediaNotification shows a pause action or a play action, and lets
     * onPlay and onPause ignore repeated requests.
     */
    private var isPlaying = false

    /**
     * The service owns this bitmap: it is recycled when replaced in loadArtwork and again in
     * onDestroy.
     */
    private var artwork: Bitmap? = null

    /**
     * Treated as milliseconds, because onStartCommand passes it straight to applyPlaybackState as
     * the position.
     */
    private var progress = 0L
    private var episodeTitle = "Reel"
    private var comicTitle = "PocketToons"
    /**
     * Held in seconds and multiplied by 1000 for the metadata, so 59 becomes 59000 ms.
     */
    private var duration = 59L

    companion object {
        /**
         * Set only after startForeground succeeds in onCreate, and cleared by stopService.
         */
        @Volatile
        private var running = false

        /**
         * Records a stop that was requested before the service was running, so that onCreate can
         * stop the service as soon as it starts.
         */
        @Volatile
        private var stopPending = false

        fun isServiceRunning(): Boolean = running

        fun setServiceRunning(value: Boolean) {
            running = value
        }

        fun setStopPending(value: Boolean) {
            stopPending = value
        }

        /**
         * Every start is sent as action_play, and the artwork URL travels under the "bitmap" key.
         * A failure is sent to Crashlytics and not rethrown.
         */
        fun startService(
            context: Context,
            episodeTitle: String?,
            comicTitle: String?,
            duration: Long,
            progress: Long,
            artworkUrl: String?
        ) {
            try {
                val serviceIntent = Intent(context, ReelMediaService::class.java).apply {
                    putExtra("episode_title", episodeTitle)
                    putExtra("comic_title", comicTitle)
                    putExtra("duration", duration)
                    putExtra("progress", progress)
                    if (artworkUrl != null) {
                        putExtra("bitmap", artworkUrl)

                    }
                    action = "action_play"
                }
                context.startForegroundService(serviceIntent)
                // Clearing the flag after the start request means an earlier stop request cannot
                // end this newer start.
                setStopPending(false)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    ReelMediaServiceException(
                        context.getText(R.string.reel_service_start_failed).toString(), e
                    )
                )
            }
        }

        /**
         * If the service is not yet running, the stop is only recorded as pending, and onCreate
         * carries it out once the service reaches the foreground.
         */
        fun stopService(context: Context) {
            try {
                if (isServiceRunning()) {
                    val serviceIntent = Intent(context, ReelMediaService::class.java)
                    context.stopService(serviceIntent)
                    setServiceRunning(false)
                } else {
                    setStopPending(true)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    ReelMediaServiceException(
                        context.getText(R.string.reel_service_stop_failed).toString(), e
                    )
                )
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    // Service lifecycle methods
    override fun onCreate() {
        super.onCreate()

        // The channel has to exist before startForeground posts a notification on it.
        createNotificationChannel()

        try {
            // Uses the same id 1001 as refreshNotification, so later media notifications replace
            // this one. The extras have not been read yet, so the default titles are shown.
            startForeground(1001, createForegroundNotification())
        } catch (e: ForegroundServiceStartNotAllowedException) {
            FirebaseCrashlytics.getInstance().recordException(
                ReelMediaServiceException(
                    getString(R.string.reel_service_start_failed), e
                )
            )
            stopSelf()
            return
        }

        // The service is marked running only after it has reached the foreground; if
        // startForeground fails, running stays false.
        setServiceRunning(true)

        // The return comes before setUpMediaSession, so mediaSession stays null and any
        // onStartCommand that follows does no session or notification work.
        if (stopPending) {
            stopPending = false
            stopSelf()
            return
        }

        setUpMediaSession()
    }

    /**
     * The first start and each tap on a notification action arrive here. A missing title keeps the
     * previous value, but a missing duration or progress falls back to 59 and 0.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            episodeTitle = it.getStringExtra("episode_title") ?: episodeTitle
            val incomingComicTitle = it.getStringExtra("comic_title") ?: comicTitle
            val bitmapUrl = it.getStringExtra("bitmap")
            // The check compares against the old comicTitle, so it must run before the assignment
            // below. If the comic is the same and artwork is already loaded, nothing is reloaded;
            // a new comic always triggers a reload.
            val shouldRefreshBitmap = bitmapUrl != null && (artwork == null || comicTitle != incomingComicTitle)
            if (shouldRefreshBitmap) {
                // The load is asynchronous, and its result is applied later in onResourceReady.
                bitmapUrl?.let { url -> loadArtwork(url) }
            }
            comicTitle = incomingComicTitle
            duration = it.getLongExtra("duration", 59L)
            progress = it.getLongExtra("progress", 0L)

            when (it.action) {
                "action_pause" -> {
                    isPlaying = false
                    applyPlaybackState(PlaybackStateCompat.STATE_PAUSED, progress)
                }

                "action_play" -> {
                    // While sharing is enabled, play is ignored and the earlier state stays as it
                    // was.
                    if (!SharingState.enabledFlag) {
                        isPlaying = true
                        applyPlaybackState(PlaybackStateCompat.STATE_PLAYING, progress)
                    }
                }
            }

            applyMetadata(episodeTitle, comicTitle, duration)
            refreshNotification()
        }
        // START_NOT_STICKY means the system does not recreate the service after the process is
        // killed.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        artwork?.recycle()
        artwork = null
        mediaSession?.apply {
            isActive = false
            release()
        }
        // Setting the session to null makes a Glide callback that arrives late return without
        // touching the released session.
        mediaSession = null
        super.onDestroy()
    }

    /**
     * Builds the session that external controllers drive, sets its initial metadata and a paused
     * state at 0, and then gives the session token to the application and posts
     * ReelNotificationStartedEvent.
     */
    private fun setUpMediaSession() {
        val session = MediaSessionCompat(this, "ReelMediaSession").apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    // No position is passed, so applyPlaybackState keeps the session's current
                    // position.
                    if (SharingState.enabledFlag || isPlaying) return
                    isPlaying = true
                    applyPlaybackState(PlaybackStateCompat.STATE_PLAYING)
                    refreshNotification()
                }

                override fun onPause() {
                    if (!isPlaying) return
                    isPlaying = false
                    applyPlaybackState(PlaybackStateCompat.STATE_PAUSED)
                    refreshNotification()
                }

                override fun onSeekTo(pos: Long) {
                    // While sharing is enabled, a seek is rejected by setting the paused state
                    // again at the current position.
                    if (SharingState.enabledFlag) {
                        val currentPosition = this@ReelMediaService.mediaSession?.controller?.playbackState?.position
                        applyPlaybackState(PlaybackStateCompat.STATE_PAUSED, currentPosition)
                        return
                    }
                    super.onSeekTo(pos)
                    // Seeking also starts playback at the new position.
                    isPlaying = true
                    applyPlaybackState(PlaybackStateCompat.STATE_PLAYING, pos)
                    refreshNotification()
                }
            })

            val metaBuilder = MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, comicTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, episodeTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, comicTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episodeTitle)
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, comicTitle)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration * 1000)

            setMetadata(metaBuilder.build())

            setPlaybackState(
                PlaybackStateCompat.Builder()
                    .setActions(
                        PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_PLAY or
                                PlaybackStateCompat.ACTION_SEEK_TO
                    )
                    .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f)
                    .build()
            )

            isActive = true

            setMediaButtonReceiver(null)
        }
        mediaSession = session

        RadioLyApplication.getInstance().apply {
            // mediaSession was assigned just above, so it is non-null here.
            mediaSessionToken = mediaSession!!.sessionToken
        }
        EventBus.getDefault().post(ReelNotificationStartedEvent)
    }

    /**
     * IMPORTANCE_LOW keeps the channel silent.
     */
    private fun createNotificationChannel() {
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            "reel_player_channel",
            getString(R.string.reel_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getString(R.string.reel_channel_description)
            setShowBadge(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Placeholder for startForeground, built before any session or artwork exists, with the
     * bundled default artwork.
     */
    private fun createForegroundNotification(): Notification {
        return NotificationCompat.Builder(this, "reel_player_channel")
            .setContentTitle(episodeTitle)
            .setContentText(comicTitle)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.default_notification_artwork))
            .setPriority(NotificationCompat.PRIORITY_LOW).build()
    }

    /**
     * The !! below needs mediaSession to be set; refreshNotification checks this before calling.
     * While sharing is enabled, the play action gets createEmptyPendingIntent instead of
     * action_play.
     */
    private fun buildMediaNotification(): Notification {
        val playPauseAction = if (isPlaying) {
            NotificationCompat.Action(
                R.drawable.ic_pause,
                getString(R.string.pause),
                createActionIntent("action_pause")
            )
        } else {
            NotificationCompat.Action(
                R.drawable.ic_play,
                getString(R.string.play),
                if (!SharingState.enabledFlag) {
                    createActionIntent("action_play")
                } else {
                    createEmptyPendingIntent()
                }
            )
        }

        // Has a null intent, so tapping it does nothing; it only fills action slots.
        val dummyAction = NotificationCompat.Action(R.drawable.ic_next, "next", null)

        val builder = NotificationCompat.Builder(this, "reel_player_channel")
            .setContentTitle(episodeTitle)
            .setContentText(comicTitle)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setLargeIcon(artwork ?: BitmapFactory.decodeResource(resources, R.drawable.default_notification_artwork))

        // On API 31 and lower there are five actions in the order filler, filler, play/pause,
        // filler, filler, so play/pause is at index 2.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            builder.addAction(dummyAction).addAction(dummyAction)
        }

        builder.addAction(playPauseAction)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            builder.addAction(dummyAction).addAction(dummyAction)
        }

        val activeSession = mediaSession!!

        // The compact view shows indices 0, 1 and 2 on older APIs (two fillers and play/pause) and
        // only index 0, which is play/pause, on newer ones.
        val mediaStyle = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(activeSession.getSessionToken())
                .setShowActionsInCompactView(0, 1, 2).setShowCancelButton(false)
        } else {
            androidx.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(activeSession.getSessionToken())
                .setShowActionsInCompactView(0).setShowCancelButton(false)
        }

        return builder.setStyle(mediaStyle).setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .setOnlyAlertOnce(true).setContentIntent(createContentIntent()).setOngoing(true)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setPriority(NotificationCompat.PRIORITY_HIGH).build()
    }

    /**
     * Using action.hashCode() as the request code keeps the play and pause PendingIntents
     * separate. FLAG_UPDATE_CURRENT replaces their extras with the current titles, duration and
     * progress, and these come back to onStartCommand.
     */
    private fun createActionIntent(action: String): PendingIntent {
        val intent = Intent(this, ReelMediaService::class.java).apply {
            this.action = action
            putExtra("episode_title", episodeTitle)
            putExtra("comic_title", comicTitle)
            putExtra("duration", duration)
            putExtra("progress", progress)
        }

        return PendingIntent.getService(
            this, action.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }


    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing FeedActivity to the front instead of
     * stacking a new one.
     */
    private fun createContentIntent(): PendingIntent {
        val intent = Intent(this, FeedActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        return PendingIntent.getActivity(
            this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Loads with the application context so the load is not tied to any activity. A result that
     * arrives when there is no session is discarded. The old bitmap is recycled only after the
     * replacement has been stored, and if scaleBitmap returns null, the notification falls back to
     * the default artwork.
     */
    private fun loadArtwork(url: String) {
        val appContext = applicationContext

        Glide.with(appContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                if (mediaSession == null) return
                val previous = artwork
                artwork = scaleBitmap(resource)
                previous?.recycle()
                applyMetadata(episodeTitle, comicTitle, duration)
                refreshNotification()
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    private fun createEmptyPendingIntent(): PendingIntent {
        val intent = Intent()
        return PendingIntent.getService(
            this, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Stores the values even when there is no session, so later notifications use them. The art
     * keys are added only when artwork exists.
     */
    private fun applyMetadata(episodeTitle: String, comicTitle: String, durationInSeconds: Long) {
        this.episodeTitle = episodeTitle
        this.comicTitle = comicTitle
        this.duration = durationInSeconds
        val activeSession = mediaSession ?: return

        val metaBuilder = MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, this.comicTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, this.episodeTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, this.comicTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, this.episodeTitle)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, this.comicTitle)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this.duration * 1000)

        artwork?.let { bitmap ->
            metaBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, bitmap)
            metaBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
            metaBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        }

        activeSession.setMetadata(metaBuilder.build())
    }

    /**
     * While sharing is enabled, the seek action is left out. The position is the explicit value if
     * given, otherwise the session's current position, otherwise 0. For example, onPause with the
     * session at 12000 keeps 12000.
     */
    private fun applyPlaybackState(state: Int, positionMillis: Long? = null) {
        val activeSession = mediaSession ?: return
        val stateBuilder = PlaybackStateCompat.Builder()

        if (SharingState.enabledFlag) {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY
            )
        } else {
            stateBuilder.setActions(
                PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY or
                        PlaybackStateCompat.ACTION_SEEK_TO
            )
        }

        val position = positionMillis
            ?: (activeSession.controller.playbackState?.position ?: 0L)

        activeSession.setPlaybackState(
            stateBuilder.setState(state, position, 1f).build()
        )
    }

    /**
     * On APIs above 31 the width becomes targetWidth and the aspect ratio is kept: 800x600 gives a
     * ratio of 1.333 and a height of 900. Older APIs use cropToSquareAndScale(0.9f) instead. The
     * result is copied as immutable ARGB_8888, and any failure is logged and returns null.
     */
    private fun scaleBitmap(originalBitmap: Bitmap, targetWidth: Int = 1200): Bitmap? {
        return try {
            val scaledBitmap = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) {
                val ratio = originalBitmap.width.toFloat() / originalBitmap.height
                val targetHeight = (targetWidth / ratio).toInt()
                Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true)
            } else {
                originalBitmap.cropToSquareAndScale(0.9f)
            }
            scaledBitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                ReelMediaServiceException(getString(R.string.reel_bitmap_scale_failed), e)
            )
            null
        }
    }

    /**
     * Both fields must be set, because buildMediaNotification dereferences mediaSession. Id 1001
     * replaces the foreground notification.
     */
    private fun refreshNotification() {
        if (notificationManager == null || mediaSession == null) return
        notificationManager?.notify(1001, buildMediaNotification())
    }
}

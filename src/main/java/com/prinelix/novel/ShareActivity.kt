/*
 * Runs a screen that follows the generation of a shareable video for a story and then lets the
 * user share it. onCreate injects the collaborators and picks an image URL from one of three
 * sources. It binds the views, loads the images, and hands the holder's current state to
 * updateState. updateState moves the UI through its steps, and only state 2 sets videoReady and
 * starts playback of the story's shareMediaUrl. Each share button goes through onClick to
 * showDownloadDialog and then startDownload, which watches the download LiveData and opens a share
 * chooser once a local file path arrives. The activity is registered with EventBus from onCreate
 * until it closes or is destroyed.
 */
package com.prinelix.novel

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.mobile.events.FileDownloadData
import com.prinelix.novel.app.mobile.events.PermissionEvent
import com.prinelix.novel.app.models.LocalAudioModel
import com.prinelix.novel.app.models.StoryModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.Logger
import org.greenrobot.eventbus.ThreadMode
import app.share.ImageLoader
import app.share.ShareHelper
import app.share.ShareLinks
import storyviewer.StoryHolder
import app.storyviewer.StoryPlaybackController
import app.tooltip.Initializer2
import app.viewmodel.ContentViewModel
import app.viewmodel.EngagementViewModel
import app.viewmodel.StoryViewModel

class ShareActivity : AppCompatActivity() {
    private var videoView: VideoView? = null
    private var thumbnailView: ImageView? = null
    private var shareHintText: TextView? = null
    private var actionButton: TextView? = null
    private var statusText: TextView? = null
    private var processingView: View? = null
    private var doneView: View? = null
    private var sharingOptionsView: View? = null
    private var primaryIcon: ImageView? = null
    private var secondaryIcon: ImageView? = null


    @JvmField
    var storyHolder: StoryHolder? = null
    @JvmField
    var shareController: StoryPlaybackController? = null
    private var downloadViewModel: ContentViewModel? = null

    @JvmField
    var analytics: AnalyticsEventTracker? = null

    /**
     * Becomes true only in the state 2 branch of updateState, and every share branch of onClick
     * checks it before opening the download dialog.
     */
    private var videoReady = false

    /**
     * Stays null when the image comes from the intent's LocalAudioModel or from the controller's
     * story; its shareMediaUrl is both the URL that is played and the one that is downloaded.
     */
    private var storyModel: StoryModel? = null
    /**
     * This single URL feeds both the background and the cover image in loadImages.
     */
    private var imageUrl: String? = null
    private var storyTitle: String? = null

    private var facebookButton: View? = null
    private var whatsAppButton: View? = null
    private var instagramButton: View? = null
    private var shareAllButton: View? = null

    private var videoContainer: View? = null
    private var overlayView: View? = null
    private var backgroundImage: ImageView? = null
    private var coverImage: ImageView? = null
    private var logoImage: ImageView? = null




    /**
     * Injection must run before storyHolder is read below, because an uninjected holder leads to
     * the "Couldn't share" path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        RadioLyApplication.getInstance()
            .component().inject(this)
        downloadViewModel = ViewModelProviders.of(this).get(ContentViewModel::class.java)

        storyModel = storyHolder?.currentStory()
        // The lookup order is holder story, then the "local_audio_model" extra, then the
        // controller's story. For example, with no holder story but an extra present, imageUrl
        // becomes audioImage and storyModel stays null.
        if (storyModel == null) {
            val model = intent.getSerializableExtra("local_audio_model") as? LocalAudioModel

            if(model == null){
                if(shareController?.story != null){
                    imageUrl = shareController?.story?.imageUrl
                } else {
                    storyModel = storyHolder?.currentStory()
                    if (storyModel == null) {
                        CommonLib.showToast("Couldn't share your audio")
                        // finish() only schedules the close, so the rest of onCreate still runs,
                        // with imageUrl left null.
                        finish()
                    }
                }
            } else {
                imageUrl = model.audioImage
            }
        }else{
            imageUrl = storyModel?.imageUrl
        }
        storyTitle = intent.getStringExtra("story_title")
        // The layout must be set before any findViewById call below, or every view reference would
        // be null.
        setContentView(R.layout.activity_share)

        coverImage = findViewById(R.id.cover_image)
        backgroundImage = findViewById(R.id.background_image)
        videoContainer = findViewById(R.id.video_container)
        videoView = findViewById(R.id.video_view)
        thumbnailView = findViewById(R.id.video_thumbnail)
        logoImage = findViewById(R.id.logo_image)
        overlayView = findViewById(R.id.overlay_view)

        facebookButton = findViewById(R.id.facebook_share)
        instagramButton = findViewById(R.id.instagram_share)
        whatsAppButton = findViewById(R.id.whatsapp_share)
        shareAllButton = findViewById(R.id.share_all)
        shareHintText = findViewById(R.id.share_hint_text)


        processingView = findViewById(R.id.processing_view)
        doneView = findViewById<View>(R.id.done_view)
        actionButton = findViewById(R.id.action_button)
        statusText = findViewById(R.id.status_text)
        sharingOptionsView = findViewById(R.id.sharing_options)

        primaryIcon = findViewById(R.id.primary_icon)
        secondaryIcon = findViewById(R.id.secondary_icon)

        // At first the button closes the screen with RESULT_OK, and the state 3 branch of
        // updateState later replaces this listener with a retry action.
        actionButton?.setOnClickListener { v: View? -> closeWithResult() }
        analytics?.trackValueEvent("upload_share_screen")

        // This call must follow the view binding because loadImages dereferences overlayView with
        // !!.
        loadImages()

        shareController?.setListener(object: StoryPlaybackController.Listener{

        })

        // A null state, or any value other than 0 to 3, matches no branch, so the layout's
        // defaults stay on screen.
        updateState(storyHolder?.currentState())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionEvent(event: PermissionEvent) {

    }

    // Reflects the video generation state: 0 pending, 1 processing, 2 ready, 3 failed.
    private fun updateState(state: Int?) {
        // Pending: the first step icon fades in as in progress, the button reads "Notify me" with
        // the normal background, and the share hint stays hidden.
        if (state != null && state == 0) {
            primaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_in_progress))
            startFadeIn(primaryIcon)
            secondaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_pending))

            actionButton?.text = "Notify me"
            actionButton?.setTextColor(Color.WHITE)
            actionButton?.background =
                resources.getDrawable(R.drawable.bg_action_button)
            statusText?.text = "Please wait while we do magic in the background"
            updateShareHint(false)
            videoReady = false
        } else if (state != null && state == 1) {
            primaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_done))
            primaryIcon?.clearAnimation()
            secondaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_in_progress))
            startFadeIn(secondaryIcon)
            updateShareHint(false)
            videoReady = false
        } else if (state != null && state == 2) {
            primaryIcon?.clearAnimation()
            secondaryIcon?.clearAnimation()
            processingView!!.visibility = View.GONE
            doneView!!.visibility = View.GONE
            // These layout params are changed in place and are not assigned back to the view.
            val param = videoContainer!!.layoutParams as RelativeLayout.LayoutParams
            sharingOptionsView!!.visibility = View.VISIBLE
            param.addRule(RelativeLayout.BELOW, R.id.sharing_options)
            updateShareHint(true)
            videoReady = true
            showVideo(storyModel?.shareMediaUrl!!)
        } else if (state != null && state == 3) {
            actionButton?.text = "Retry!"
            videoReady = false
            actionButton?.setBackgroundColor(resources.getColor(R.color.error_button))
            statusText?.text = "Oops! an error has occurrred"
            secondaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_pending))
            primaryIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_step_error))
            primaryIcon?.clearAnimation()

            // This listener replaces the close action. No other branch sets a listener, so after
            // one failure the button keeps resetting the controller and going back to state 0.
            actionButton?.setOnClickListener { v: View? ->
                shareController?.reset()
                updateState(0)
            }
        }
    }

    /**
     * First unpauses the controller, then routes by view id. Each share button shows a toast until
     * videoReady is true, otherwise it opens the download dialog with a target package (null for
     * share_all).
     */
    fun onClick(v: View) {
        shareController?.setPaused(false)

        var platform = ""

        if (v.id == R.id.facebook_share) {
            platform = "facebook"

            if (!videoReady) {
                CommonLib.showToast("Video is being generated")
            } else {
                showDownloadDialog("com.facebook.katana", storyTitle)
            }


        } else if (v.id == R.id.instagram_share) {
            platform = ""
            if (!videoReady) {
                CommonLib.showToast("Video is being generated")
            } else {
                showDownloadDialog("com.instagram.android", storyTitle)
            }
        } else if (v.id == R.id.share_all) {

            platform = "all"
            if (!videoReady) {
                CommonLib.showToast("Video is being generated")
            } else {
                showDownloadDialog(null, storyTitle)
            }

        } else if (v.id == R.id.whatsapp_share) {
            platform = "whatsapp"
            if (!videoReady) {
                CommonLib.showToast("Video is being generated")
            } else {
                showDownloadDialog("com.whatsapp", storyTitle)
            }
        }

        // Runs for every click, even when the video is not ready. The platform is the string set
        // by the matched branch, and an unmatched id sends "".
        analytics?.trackFromAppAsync(platform, "upload_share")
    }

    /**
     * Unregisters from EventBus before finishing and reports RESULT_OK to the caller.
     */
    private fun closeWithResult() {
        EventBus.getDefault().unregister(
            this
        )
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The false branch only changes the text, so any size or bold style set by an earlier true
     * call stays.
     */
    private fun updateShareHint(shouldShow: Boolean) {
        if (shouldShow) {
            shareHintText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            shareHintText?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            shareHintText?.text = "SHARE YOUR VIDEO NOW"
        } else {
            shareHintText?.text = "Sharing options will be available once the processing is done"
        }
    }


    /**
     * Playback starts only in onPrepared, where the thumbnail is also removed; with looping off,
     * the video plays once and leaves the MediaController for replay.
     */
    private fun playVideo(mediaUrl: String) {
        val uri = Uri.parse(mediaUrl)
        videoView?.setMediaController(MediaController(this))
        videoView?.setVideoURI(uri)
        videoView?.requestFocus()
        videoView?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer) {
                mp.isLooping = false
                videoView?.start()
                thumbnailView?.visibility = View.GONE
                thumbnailView?.clearAnimation()
            }
        })
    }

    /**
     * Hides the still images and lifts the video surface on top with setZOrderOnTop. The thumbnail
     * fades in and covers the gap until playVideo's prepared callback hides it.
     */
    private fun showVideo(mediaUrl: String) {
        backgroundImage?.visibility = View.GONE
        overlayView!!.visibility = View.GONE
        videoView?.visibility = View.VISIBLE
        videoView?.setZOrderOnTop(true)
        thumbnailView?.visibility = View.VISIBLE
        startFadeIn(thumbnailView)
        playVideo(mediaUrl)
    }

    /**
     * Requests the background at THUMBNAIL_WIDTH by THUMBNAIL_WIDTH and the cover at SCREEN_WIDTH
     * by THUMBNAIL_WIDTH, both from imageUrl. The logo uses the profile image URL with 0, 0 sizes,
     * and all three share the same colour placeholder.
     */
    private fun loadImages() {
        ImageLoader.loadImage(
            this,
            backgroundImage,
            imageUrl,
            null,
            ColorDrawable(resources.getColor(R.color.image_placeholder)),
            THUMBNAIL_WIDTH,
            THUMBNAIL_WIDTH
        )


        ImageLoader.loadImage(
            this,
            coverImage,
            imageUrl,
            null,
            ColorDrawable(resources.getColor(R.color.image_placeholder)),
            SCREEN_WIDTH,
            THUMBNAIL_WIDTH
        )

        ImageLoader.loadImage(
            this,
            logoImage,
            CommonLib.getProfileImageUrl(),
            null,
            ColorDrawable(resources.getColor(R.color.image_placeholder)),
            0, 0
        )


        // Raises the overlay above the images that were just requested.
        overlayView!!.bringToFront()
    }

    /**
     * fillAfter keeps the faded-in end state after the animation ends. The view must not be null
     * because of the !!.
     */
    private fun startFadeIn(view: View?) {
        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        anim.fillAfter = true
        view!!.startAnimation(anim)
    }

    /**
     * Locks the dialog against outside touches once the download begins. It treats a response with
     * a filePath as completion and any other response as a progress tick.
     */
    private fun startDownload(
        packageName: String?,
        model: StoryModel?,
        progressBar: ProgressBar,
        dialog: AlertDialog
    ) {
        dialog.setCanceledOnTouchOutside(false)
        progressBar.visibility = View.VISIBLE
        analytics?.trackStoryAsync(model)

        // The target file name is fixed, so each share download writes to the same path in the
        // app's files directory.
        val filePath = RadioLyApplication.getInstance()
            .filesDir.path + "/lastWhatsAppShareVideo1.mp4"
        (downloadViewModel?.downloadFile(model?.shareMediaUrl, filePath) as LiveData<FileDownloadData?>?)?.observe(this) { resp: FileDownloadData? ->
            if (dialog.isShowing && resp != null) {
                if (resp.filePath != null) {
                    dialog.dismiss()
                    // The media type and size are written onto the model before a link is built
                    // for it.
                    model?.sharedMediaType = "Video"
                    model?.setSharedMediaSize(resp.size)
                    val shareText =
                        FirebaseRemoteConfig.getInstance().getString("share_to_whatsapp_text")
                    TextUtils.isEmpty(shareText)
                    ShareLinks.shareStory(model) { link ->
                        ShareHelper.startShareChooser(
                            this@ShareActivity,
                            null,
                            "video/*",
                            resp.filePath,
                            packageName,
                            1,
                            link as String
                        )

                        // The story view model records the engagement action once the chooser has been
                        // started.
                        val engagementModel: EngagementViewModel? = ViewModelProviders.of(this@ShareActivity).get(StoryViewModel::class.java)

                        // The engagement result is passed to onSharedResult in the companion,
                        // which does nothing with it.
                        engagementModel?.onLikeAction(model, "story", 2, null)?.observe(this) { result ->
                            onSharedResult(
                                result as Boolean?
                            )
                        }

                        return@shareStory Unit
                    }
                } else {
                    Logger.tag(TAG)
                        .log("progress " + resp.progress)
                    // Each progress response updates the dialog's bar, and the value is logged
                    // under TAG.
                    progressBar.progress = resp.progress
                }
            }
        }

        // This listener is attached after the observer is registered and only forwards the dialog
        // to the companion's empty handler.
        dialog.setOnDismissListener { di: DialogInterface? -> onDialogDismissed(di) }
    }

    /**
     * Does nothing if the activity is already finishing. The dialog is shown before its inflated
     * views are adjusted, and the title is set while the message and action views are hidden.
     */
    private fun showDownloadDialog(packageName: String?, title: String?) {
        if (isFinishing) return
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_download_progress, null)

        val alertDialog = AlertDialog.Builder(this)

        alertDialog.setView(dialogView)
        alertDialog.setCancelable(true)
        val dialog = alertDialog.create()

        dialog.show()

        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        (dialogView.findViewById<View>(R.id.dialog_title) as TextView).text = "Downloading Video"

        dialogView.findViewById<View>(R.id.dialog_message).visibility = View.GONE
        dialogView.findViewById<View>(R.id.dialog_action).visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        (dialogView.findViewById<View>(R.id.dialog_title) as TextView).visibility = View.VISIBLE

        startDownload(packageName, storyModel, progressBar, dialog)

        // Fires only when the user cancels, for example with back, and not on the dismiss that
        // follows a finished download. It records only an analytics event.
        dialog.setOnCancelListener { di: DialogInterface? ->
            analytics?.trackStoryEvent(storyModel, "self_story_share_download_cancel")
        }
    }

    /**
     * These sizes are computed once when the class loads, and SCREEN_WIDTH needs the application
     * instance to exist at that moment.
     */
    companion object {
        private val TAG: String = ShareActivity::class.java.simpleName
        private val THUMBNAIL_WIDTH: Int = CommonLib.dpToPx(160f).toInt()
        private val THUMBNAIL_HEIGHT: Int = CommonLib.dpToPx(100f).toInt()
        private val SCREEN_WIDTH: Int = CommonLib.getScreenWidth(RadioLyApplication.getInstance())
        private fun onDialogDismissed(dialog: DialogInterface?) {
        }

        private fun onSharedResult(aBoolean: Boolean?) {
        }
    }
}

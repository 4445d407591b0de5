/*
 * Builds and runs a rating dialog that cannot be cancelled, with content taken from a
 * server-supplied FeedBackPopupDialogResponse. getDialog inflates the binding, creates the
 * AlertDialog and wires the listeners, which first draw the zero-star default state. Each star
 * change logs an event, posts Unit on the default EventBus and redraws the emoji, text box and
 * button for the new band. Submitting shows a progress view and passes the whole-star rating and
 * text to the FeedbackSubmitter, which answers through onResult. On success the dialog either
 * opens the app store and dismisses, or swaps in acknowledgement content.
 */
package rating

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.share.ImageLoader
import app.share.applySubtitleSpan
import app.share.isNotEmpty
import app.share.isNotNull
import app.share.setGone
import app.share.setVisible
import app.share.unboxOrFalseSafe
import callbacks.FeedbackSubmitter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.models.Emoji
import com.prinelix.novel.app.models.FeedBackPopupDialogResponse
import com.prinelix.novel.app.models.FeedBackSubmitionResponse
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.RatingReviewBinding
import app.dialogs.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * Implements FeedbackResultCallback so the submitter can call onResult back on this same instance.
 */
class FeedbackRatingDialog(
    private val context: Context,
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val source: String,
    val appRatingDialogModel: FeedBackPopupDialogResponse,
    private val submitFeedBack: FeedbackSubmitter
) : FeedbackResultCallback {

    /**
     * Assigned only in buildDialog, and each getDialog call replaces it; reading binding before
     * that throws a NullPointerException.
     */
    private var _binding: RatingReviewBinding? = null
    private val binding get() = _binding!!

    /**
     * Assigned in buildDialog; the dismiss paths check isInitialized before using it.
     */
    lateinit var alertDialog: AlertDialog
    /**
     * Becomes true only when a successful submission shows the acknowledgement; the close icon
     * then logs "true" and skips the -1 submission.
     */
    private var reviewSubmitted: Boolean = false

    /**
     * The value strings are matched against Emoji.type in findEmojiForRating.
     */
    enum class EmojiType(val value: String) {
        DEFAULT("default"),

        VERY_BAD("very_bad"),

        BAD("bad"),

        AVERAGE("average"),

        GOOD("good"),

        LOVE_IT("love_it")
    }

    private fun setupRatingListener() {
        // Runs on every rating change, whether it comes from the user or from code.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            EventBus.getDefault().apply {
                trackStarRating(rating.toString())
                post(Unit)
                // Redraws the layout for the new rating; a rating of 0 brings back the default
                // layout with the submit button hidden.
                bindData(appRatingDialogModel, rating)
            }
        }
    }

    /**
     * Draws a non-zero band: the emoji image and title, an optional review box and a visible
     * submit button.
     */
    private fun showEmojiFeedback(emoji: Emoji) = with(binding) {
        loadEmojiImage(emoji.url)
        setGone(hintText)
        reviewText.text = emoji.title
        setVisible(ratingLabel)
        if (emoji.review?.isReviewBoxEnable == true) {
            setVisible(inputField)
            // The field was just cleared, so the blank check passes and the button starts disabled
            // in the unselected color until afterTextChanged sees text.
            inputField.text.clear()
            if (inputField.text.isBlank()) {
                emoji.button?.unSelectedBgColor?.let { disableSendButton(it) }
            }
        } else {
            setGone(inputField)
        }
        setVisible(submitButton)
        ratingLabel.text = emoji.review?.title
        // Store-redirect bands need no text, so the button is enabled at once, and the submit
        // click sends an empty string.
        if (emoji.button?.redirectOnStore.unboxOrFalseSafe()) {
            setVisible(descText)
            descText.text = emoji.review?.description.toString()
            // The color is looked up by list position equal to the whole-star rating, not by type;
            // for example, 3.5 stars reads emoji[3].
            val selectedColor = appRatingDialogModel.emoji?.get(ratingBar.rating.toInt())?.button?.selectedBgColor
            enableSendButton(selectedColor.toString())
        } else {
            setGone(descText)
        }
        submitButton.text = emoji.button?.text
    }

    /**
     * Replaces the form with the acknowledgement and hides the stars, so the rating can no longer
     * change.
     */
    private fun showSubmissionResult(response: FeedBackSubmitionResponse) = with(binding) {
        loadEmojiImage(response.url)
        setGone(ratingLabel)
        setGone(inputField)
        setVisible(submitButton)
        setVisible(descText)
        setGone(ratingBar)
        setVisible(hintText)
        reviewText.text = response.title
        descText.text = "${response.description}"
        hintText.text = response.subtitle
        submitButton.text = response.button?.text
        trackRatingAckShown()
        // Replaces the submit handler from setupListeners, so the button now only logs and
        // dismisses.
        submitButton.setOnClickListener {
            if (::alertDialog.isInitialized) {
                trackDialogDismissed("true")
                alertDialog.dismissDialog()
            }
        }
    }

    /**
     * Binding and alertDialog are assigned before setupListeners, because the listeners and the
     * first bindData call read both.
     */
    private fun buildDialog(): AlertDialog = RatingReviewBinding
        .inflate(LayoutInflater.from(context))
        .also { _binding = it }
        .let { AlertDialog.Builder(context).setCancelable(false).setView(it.root) }
        .create()
        .also {
            alertDialog = it
            setupListeners()
            if (alertDialog.window != null) {
                // The transparent window background lets the layout's own shape show;
                // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                )
            }
        }

    /**
     * showMainLayout undoes exactly these three visibility changes.
     */
    private fun RatingReviewBinding.showProgress() {
        setGone(rootLayout)
        setVisible(cardFrame)
        setVisible(progressBar)
    }

    private fun submitFeedback(inputFieldText: String) {
        // The event is logged before the form is hidden and the request goes out.
        fireBaseEventUseCase.trackRatingFeedback(binding.ratingBar.rating.toInt(), inputFieldText)
        // The form stays hidden until onResult calls showMainLayout. The rating is
        // truncated to whole stars.
        binding.showProgress()
        submitFeedBack.invoke(binding.ratingBar.rating.toInt(), inputFieldText, this)
    }

    private fun disableSendButton(bgColor: String) = with(binding) {
        submitButton.isEnabled = false
        submitButton.isClickable = false
        submitButton.setTextColor(ContextCompat.getColor(context, R.color.disabledButtonText))
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        submitButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor(bgColor))
    }

    private fun enableSendButton(selectedButtonBackgroundColor: String) = with(binding) {
        submitButton.isEnabled = true
        submitButton.isClickable = true
        submitButton.setTextColor(ContextCompat.getColor(context, R.color.enabledButtonText))
        submitButton.backgroundTintList =
            ColorStateList.valueOf(Color.parseColor(selectedButtonBackgroundColor))
    }

    // Ratings between the whole-star bands (e.g. 0.5) have no matching emoji
    private fun findEmojiForRating(rating: Float): Emoji? {
        // For example, 4.5 falls in 4f..<5f and gives GOOD; only exactly 0 and exactly 5 reach
        // DEFAULT and LOVE_IT.
        val emojiType = when (rating) {
            0f -> EmojiType.DEFAULT
            in 1f..<2f -> EmojiType.VERY_BAD
            in 2f..<3f -> EmojiType.BAD
            in 3f..<4f -> EmojiType.AVERAGE
            in 4f..<5f -> EmojiType.GOOD
            5f -> EmojiType.LOVE_IT
            else -> null
        }
        // Returns the first emoji whose type matches; returns null when the list is null or no
        // entry matches.
        return emojiType
            ?.let { type -> appRatingDialogModel.emoji?.firstOrNull { it?.type == type.value } }
    }

    private fun showMainLayout() = with(binding) {
        setVisible(rootLayout)
        setGone(cardFrame)
        setGone(progressBar)
    }

    /**
     * A null url skips loading, so the image from the previous state stays.
     */
    private fun loadEmojiImage(url: String?) = url?.let {
        ImageLoader.loadImage(context, binding.avatarIcon, it)
    }

    /**
     * Each tracking helper tags its event with this dialog's source as screen_name.
     */
    private fun trackRatingAckShown() =
        fireBaseEventUseCase.logEventWithMap(
            "rating_ack_shown",
            mutableMapOf("screen_name" to source)
        )

    private fun trackDialogDismissed(starsRated: String) =
        fireBaseEventUseCase.trackMapEventWithSources(
            "rating_pop_up_dismissed",
            mutableMapOf("stars_rated" to starsRated),
            "screen_name" to source
        )

    private fun trackAppStoreRedirect() = fireBaseEventUseCase.logEventWithMap(
        "appstore_redirection",
        mutableMapOf("screen_name" to source)
    )

    /**
     * The value is the Float as a string, for example "4.0".
     */
    private fun trackStarRating(value: String) =
        fireBaseEventUseCase.logEventWithMap(
            "star_rating",
            mutableMapOf("screen_name" to source, "view_id" to "stars", "value" to value)
        )

    /**
     * Any non-empty text enables the button in the selected color; empty text disables it in the
     * unselected color.
     */
    private fun updateButtons(
        inputText: String,
        unSelected: String,
        selected: String
    ) {
        if (inputText.isNotEmpty()) {
            enableSendButton(selected)
        } else {
            disableSendButton(unSelected)
        }
    }

    /**
     * Does nothing when the emoji list is null or empty. Any exception is sent to Crashlytics, and
     * the layout may stay partly updated.
     */
    fun bindData(
        appRatingDialogModel: FeedBackPopupDialogResponse,
        rating: Float
    ) {
        try {
            if (!appRatingDialogModel.emoji.isNullOrEmpty()) {
                with(binding) {
                    if (rating == 0f) {
                        findEmojiForRating(rating)?.let { defaultEmoji ->
                            loadEmojiImage(defaultEmoji.url)
                            setGone(ratingLabel)
                            if (defaultEmoji.review?.isReviewBoxEnable == true) {
                                setVisible(inputField)
                                inputField.text.clear()
                            } else {
                                setGone(inputField)
                            }
                            setGone(submitButton)
                            setGone(descText)
                            reviewText.text = defaultEmoji.title
                            if (defaultEmoji.subtitle?.isSpannable == true) {
                                // Missing span indices are passed on as -1.
                                hintText.applySubtitleSpan(
                                    "${defaultEmoji.subtitle.text}",
                                    "${defaultEmoji.subtitle.color}",
                                    defaultEmoji.subtitle.startIndex ?: -1,
                                    defaultEmoji.subtitle.endIndex ?: -1
                                )
                            } else {
                                hintText.text = defaultEmoji.subtitle?.text
                            }
                        }
                    } else {
                        findEmojiForRating(rating)?.let { showEmojiFeedback(it) }
                    }
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("ErrorWhileSettingDataInAppRatingDialog-->" + e.message))
        }
    }

    /**
     * Only success == 1 moves forward; any other value just brings back the form so the user can
     * try again.
     */
    override fun onResult(result: FeedBackSubmitionResponse, success: Int) {
        showMainLayout()
        if (success == 1) {
            // The band is taken again from the current star value, which still matches the one
            // that was submitted.
            val emoji = findEmojiForRating(binding.ratingBar.rating)
            if (emoji?.button?.redirectOnStore.unboxOrFalseSafe()) {
                trackAppStoreRedirect()
                CommonLib.getAppStoreIntent(context).also {
                    // The store intent is started only when an activity resolves it; otherwise
                    // only the dismissal goes ahead.
                    if (it.resolveActivity(context.packageManager).isNotNull()) {
                        context.startActivity(it)
                    }
                }
                if (::alertDialog.isInitialized) {
                    trackDialogDismissed("true")
                    alertDialog.dismissDialog()
                }
            } else {
                reviewSubmitted = true
                showSubmissionResult(result)
            }
        }
    }

    /**
     * Each call builds a new dialog and replaces binding and alertDialog.
     */
    fun getDialog() = buildDialog()

    /**
     * Calls dismiss only while the dialog is showing, so repeated dismissals are harmless.
     */
    fun AlertDialog.dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }

    fun setupListeners() = with(binding) {
        // The default zero-star state is drawn before any listener is attached.
        bindData(appRatingDialogModel, 0f)
        setupRatingListener()

        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The button colors are taken from the emoji at the list position equal to the
                // whole-star rating; for example, 2.0 stars uses emoji[2].
                if (!appRatingDialogModel.emoji.isNullOrEmpty())
                    updateButtons(
                        inputText = editable.toString(),
                        unSelected = appRatingDialogModel.emoji?.get((ratingBar.rating).toInt())?.button?.unSelectedBgColor.toString(),
                        selected = appRatingDialogModel.emoji?.get((ratingBar.rating).toInt())?.button?.selectedBgColor.toString()
                    )
            }
        })

        closeIcon.setOnClickListener {
            if (::alertDialog.isInitialized) {
                if (!reviewSubmitted) {
                    // Without a submitted review, closing reports -1 and an empty string to the
                    // submitter, with this dialog as the callback.
                    submitFeedBack.invoke(-1, "", this@FeedbackRatingDialog)
                    trackDialogDismissed("false")
                } else {
                    trackDialogDismissed("true")
                }
                alertDialog.dismissDialog()
            }
        }

        submitButton.setOnClickListener {
            // Store-redirect bands submit at once with empty text and skip the check for feedback
            // text.
            if (findEmojiForRating(ratingBar.rating)?.button?.redirectOnStore.unboxOrFalseSafe()) {
                submitFeedback("")
                return@setOnClickListener
            }
            // The check trims the text, so text that is only whitespace is rejected, but accepted
            // text is sent untrimmed.
            if (binding.inputField.text.toString().trim().isEmpty()) {
                val msg = "Please enter some feedback"
                ToastHelper.showToast(context, msg)
            } else {
                submitFeedback(binding.inputField.text.toString())
            }
        }
    }
}

/*
 * Binds a promotional banner row. Each bind clears the row's ConstraintLayout, adds an image sized
 * by an optional aspect ratio, and, when the item has a positive timer, adds a countdown label
 * above the image. Each countdown's end time is kept in a shared weak map keyed by the item, so
 * rebinding shows the time left instead of restarting. One CountDownTimer per delegate drives the
 * label, and the label's attach and detach callbacks start and cancel it. createBinding must run
 * before bindData, since it stores the context that every created view uses.
 */
package app.store.delegates

import app.databinding.ConstraintBinding
import app.share.dpToPixelsInt
import app.share.setGone
import app.store.MyStoreListener
import com.prinelix.novel.app.common.base.ItemViewBinder
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R

class StorePromotionalDelegate(
    private val listener: MyStoreListener?,
    private val firebaseEventUseCase: FirebaseEventUseCase,
) : ItemViewBinder<com.prinelix.novel.app.wallet.model.StorePromotionalImage, ConstraintBinding>() {

    /**
     * Set in createBinding and used by every view built in bindData, so bindData must not run
     * before some createBinding call.
     */
    private lateinit var context: android.content.Context
    /**
     * Holds the label from the latest timed bind. The attach listeners compare against it, so only
     * that label drives the timer.
     */
    private lateinit var textView: android.widget.TextView
    /**
     * At most one countdown runs per delegate, shared by all rows it binds.
     */
    private var countDownTimer: android.os.CountDownTimer? = null

    override fun createBinding(parent: android.view.ViewGroup): ConstraintBinding {
        this.context = parent.context
        return ConstraintBinding.inflate(
            android.view.LayoutInflater.from(parent.context),
            parent, false
        )
    }

    override fun bindData(
        binding: ConstraintBinding,
        data: com.prinelix.novel.app.wallet.model.StorePromotionalImage,
        position: Int
    ) {
        // Views are rebuilt on each bind, so earlier children, including an old countdown label,
        // are dropped first.
        binding.root.removeAllViews()
        val imageView = android.widget.ImageView(context)
        // A generated id is needed because ConstraintSet connections refer to views by id.
        imageView.id = android.view.View.generateViewId()
        // Height 0 is a match-constraint size in ConstraintLayout, which lets the dimension ratio
        // below derive the height from the width.
        val layoutParams = android.view.ViewGroup.LayoutParams(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            0
        )
        imageView.layoutParams = layoutParams

        app.tooltip.ImageLoadUtils
            .loadImage(imageView, data.banner, R.drawable.banner_placeholder, cornerRadius = 4)

        binding.root.addView(imageView)

        if (!data.aspectRatio.isNullOrEmpty()) {
            // The image must already be added here, since clone copies the constraints of the
            // root's current children.
            androidx.constraintlayout.widget.ConstraintSet().apply {
                clone(binding.root)
                connect(
                    imageView.id,
                    androidx.constraintlayout.widget.ConstraintSet.RIGHT,
                    R.id.banner_container,
                    androidx.constraintlayout.widget.ConstraintSet.RIGHT,
                    0
                )
                connect(
                    imageView.id,
                    androidx.constraintlayout.widget.ConstraintSet.LEFT,
                    R.id.banner_container,
                    androidx.constraintlayout.widget.ConstraintSet.LEFT,
                    0
                )
                connect(
                    imageView.id,
                    androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                    R.id.banner_container,
                    androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                    0
                )
                // The ratio string is "1:" followed by the item's value, so a value of "0.5" gives
                // "1: 0.5".
                setDimensionRatio(imageView.id, "1: ${data.aspectRatio}")
                applyTo(binding.root)
            }
        }
        binding.root.setOnClickListener { onBannerClicked(data, it) }

        // timer is in seconds. 90 becomes 90000 ms, counted from the banner's first bind, so a
        // later bind goes on with what is left.
        if (data.timer != null && data.timer > 0) {
            val endsAt = endTimes.getOrPut(data) { android.os.SystemClock.elapsedRealtime() + data.timer * 1000 }
            textView = android.widget.TextView(context)
            textView.id = android.view.View.generateViewId()
            val lp = android.view.ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(8.dpToPixelsInt(), 0, 0, 0)
            textView.layoutParams = lp
            textView.background = context.getDrawable(R.color.timer_background)
            textView.typeface = context.resources.getFont(R.font.timer_font)
            textView.gravity = android.view.Gravity.CENTER_HORIZONTAL
            textView.setLineSpacing(
                android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_SP, 4f, context.resources.displayMetrics
                ), 1f
            )
            textView.setPadding(
                8.dpToPixelsInt(), 4.dpToPixelsInt(), 8.dpToPixelsInt(), 4.dpToPixelsInt()
            )
            textView.setTextColor(context.getColor(R.color.timer_text))
            textView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 12f)
            // Moves the label 8 dp down, so it overlaps the top edge of the image it is anchored
            // above.
            textView.translationY = 8.dpToPixelsInt().toFloat()
            textView.text = StringBuilder().apply {
                if (!data.text.isNullOrEmpty()) {
                    append(data.text)
                    append(" ")
                }
                // Clamped at 0 so a banner past its end shows zero, not a negative duration. For
                // example, endsAt 100000 read at elapsed time 40000 shows 60000 ms.
                append(com.prinelix.novel.app.shared.CommonLib.formatDuration(maxOf(0L, endsAt - android.os.SystemClock.elapsedRealtime())))
            }.toString()
            binding.root.addView(textView)
            androidx.constraintlayout.widget.ConstraintSet().apply {
                clone(binding.root)
                connect(
                    textView.id,
                    androidx.constraintlayout.widget.ConstraintSet.TOP,
                    R.id.banner_container,
                    androidx.constraintlayout.widget.ConstraintSet.TOP,
                    0
                )
                connect(
                    textView.id,
                    androidx.constraintlayout.widget.ConstraintSet.BOTTOM,
                    imageView.id,
                    androidx.constraintlayout.widget.ConstraintSet.TOP,
                    0
                )
                connect(
                    textView.id,
                    androidx.constraintlayout.widget.ConstraintSet.START,
                    imageView.id,
                    androidx.constraintlayout.widget.ConstraintSet.START,
                    0
                )
                applyTo(binding.root)
            }
            // onTick writes into the textView field, so a timer left from an earlier label would
            // otherwise keep ticking into this new one.
            countDownTimer?.cancel()
            countDownTimer = null
            val label = textView
            // The count runs while the label is on screen: it stops when the row or the screen goes
            // away, and starts again from the same end time when the label comes back.
            val counter = object : android.view.View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: android.view.View) {
                    // Listeners of older labels still fire. This check lets only the label last
                    // assigned to textView start a timer.
                    if (label !== textView) return
                    countDownTimer?.cancel()
                    // Starts from the remaining time, not the original length, and ticks every
                    // 1000 ms. onFinish does nothing, so the text from the last tick stays.
                    countDownTimer = object : android.os.CountDownTimer(maxOf(0L, endsAt - android.os.SystemClock.elapsedRealtime()), 1000L) {
                        override fun onTick(millisUntilFinished: Long) {
                            textView.text = StringBuilder().apply {
                                if (!data.text.isNullOrEmpty()) {
                                    append(data.text)
                                    append(" ")
                                }
                                append(com.prinelix.novel.app.shared.CommonLib.formatDuration(millisUntilFinished))
                            }.toString()
                        }

                        override fun onFinish() = Unit
                    }.also { it.start() }
                }

                override fun onViewDetachedFromWindow(v: android.view.View) {
                    // Detaching stops the ticking without touching endTimes, so reattaching
                    // resumes from the stored end.
                    if (label === textView) countDownTimer?.cancel()
                }
            }
            label.addOnAttachStateChangeListener(counter)
            // A row bound while on screen got its label attached before the listener.
            if (label.isAttachedToWindow) counter.onViewAttachedToWindow(label)
        } else if (::textView.isInitialized && textView.parent == binding.root) {
            textView.setGone()
        }
        // Sent on every bind, so each rebind of the same banner logs the campaign again.
        firebaseEventUseCase.trackCampaignUpdate(
            data.campaignName,
            "my_store_tab_banner",
            -1
        )
    }

    /**
     * A null listener makes the tap do nothing. The view argument is not used.
     */
    private fun onBannerClicked(item: com.prinelix.novel.app.wallet.model.StorePromotionalImage, view: android.view.View) {
        listener?.onBannerClick(item.cta, item.campaignName)
    }

    override val viewType: Int = 21

    companion object {
        /** Each banner's end, kept while the banner is, so a new list for the same items goes on too. */
        private val endTimes = java.util.WeakHashMap<com.prinelix.novel.app.wallet.model.StorePromotionalImage, Long>()
    }
}

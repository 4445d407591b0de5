/*
 * Shows a tooltip described by a Tooltip model as a full-width PopupWindow placed above or below
 * an anchor view. The private constructor is reached only through create, which runs populate and
 * then showAtPosition. populate sets the popup flags, stores the anchor's visible rectangle, fills
 * the inflated layout, places the arrow, starts any auto-dismiss timer and measures the content.
 * showAtPosition logs the view, derives offsets from that rectangle and the measured height, shows
 * the popup and may add a spotlight overlay to the activity's decor view. dismiss undoes the
 * overlay and timer and reports to the listener.
 */
package app.tooltip

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.CountDownTimer
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.ViewUtils
import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.models.Tooltip
import com.prinelix.novel.app.models.TooltipAnchor
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.novel.app.shared.domain.usecases.FirebaseEventUseCase
import com.prinelix.toons.R
import app.databinding.BarrierButtonBinding
import org.greenrobot.eventbus.EventBus
import kotlin.math.min
import app.dialogs.UiUtils
import app.dialogs.UiUtils.parseColorOrBlack
import app.share.ImageLoader
import app.share.dpToPixelsInt
import app.share.gone
import app.share.isNotEmpty
import app.share.visible

class TooltipPopup private constructor(
    private val anchorView: View,
    private val tooltip: Tooltip,
    private val holePosition: HolePosition?,
    private val analyticsUseCase: FirebaseEventUseCase,
) : PopupWindow(anchorView.context) {

    /**
     * Must be set through setListener before dismiss or any CTA click runs, since both call it and
     * reading an unset lateinit throws.
     */
    private lateinit var listener: TooltipListener
    /**
     * Set in populate only when dismissTime is positive; cancelTimer nulls it.
     */
    private var dismissTimer: CountDownTimer? = null
    /**
     * Overlay added to the decor view by addHighlightOverlay, kept so dismiss can remove it.
     */
    private var spotlightView: SpotlightView? = null
    /**
     * Screen quarter holding the anchor centre; lazy and based on rootViewRect, so it must first
     * be read after populate fills that rectangle.
     */
    private val horizontalBucket: Int by lazy { computeHorizontalBucket() }
    /**
     * 1 puts the popup below the anchor with an up arrow; any other value puts it above.
     */
    private val arrowDirection: Int by lazy { computeArrowDirection() }
    private lateinit var rootViewRect: Rect

    /**
     * Runs only for highlighted tooltips; without a given hole it circles the anchor centre with
     * radius half the shorter side, e.g. a 100x40 anchor gives 20. A circle that would reach past
     * any screen edge means no overlay at all.
     */
    private fun addHighlightOverlay() {
        if (tooltip.isHighlighted != true) return

        val hole = holePosition ?: HolePosition(
            x = rootViewRect.exactCenterX(),
            y = rootViewRect.exactCenterY(),
            holeSize = min(anchorView.width, anchorView.height).toFloat() / 2
        )

        // Check if hole is within screen bounds (considering radius)
        if (hole.x - hole.holeSize < 0 ||
            hole.x + hole.holeSize > CommonLib.getScreenWidth(anchorView.context) ||
            hole.y - hole.holeSize < 0 ||
            hole.y + hole.holeSize > CommonLib.getScreenHeight(anchorView.context)
        ) return

        // With no activity, or a decor view that is not a ViewGroup, rootView is null and nothing
        // is added.
        val activity = ActivityHelper.getActivityFromContext(anchorView.context)
        val rootView = activity?.window?.decorView as? ViewGroup

        // Failures while building or adding the overlay are sent to Crashlytics, so the popup
        // stays shown without a spotlight.
        try {
            rootView?.let { root ->
                SpotlightView(root.context).apply {
                    holePosition = hole
                }.also {
                    // Stored before addView; dismiss removes it only if it is attached.
                    spotlightView = it
                    root.addView(it, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ))
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Logs "view_click" only when viewId is set; CTA clicks and root clicks both use it.
     */
    private fun trackView() {
        tooltip.viewId?.let {
            analyticsUseCase.trackEventWithSources("view_click", "view_id" to it)
        }
    }

    /**
     * Logs the click, posts the deep link when a URL exists, then notifies the listener; the popup
     * is not dismissed here.
     */
    private fun onCtaClick(view: View) {
        trackView()
        tooltip.ctaUrl?.let { EventBus.getDefault().post(DeeplinkActionEvent(it)) }
        listener.onAction()
    }

    private fun onSecondaryCtaClick(view: View) {
        trackView()
        tooltip.secondaryCtaUrl?.let { EventBus.getDefault().post(DeeplinkActionEvent(it)) }
        listener.onAction()
    }

    private fun onCloseClick(view: View) {
       dismiss()
    }

    private fun onRootClick(view: View) {
        trackView()
    }

    /**
     * Layer 0 takes the border tint and layer 1 the fill; if the resource is not a LayerDrawable
     * the result is null and the arrow gets no background.
     */
    private fun createBorderedBackground(color: Int): Drawable? {
        val backgroundResId = if (arrowDirection == 1) R.drawable.bg_tooltip_arrow_up_bordered
        else R.drawable.bg_tooltip_arrow_down_bordered

        return (ContextCompat.getDrawable(anchorView.context, backgroundResId) as? LayerDrawable)?.apply {
            getDrawable(0)?.setTint(tooltip.borderColor.parseColorOrBlack())
            getDrawable(1)?.setTint(color)
        }
    }

    private fun createPlainBackground(color: Int): Drawable? {
        val backgroundResId = if (arrowDirection == 1) R.drawable.bg_tooltip_arrow_up
        else R.drawable.bg_tooltip_arrow_down

        return ContextCompat.getDrawable(anchorView.context, backgroundResId)?.apply {
            setTint(color)
        }
    }

    /**
     * Fill defaults to #D9D9D9. A bordered arrow is tried only when borderColor is set, and any
     * exception there falls back to the plain arrow.
     */
    private fun createBackground(): Drawable? {
        val color = (tooltip.bgColor ?: "#D9D9D9").parseColorOrBlack()

        return when {
            tooltip.borderColor != null -> try {
                createBorderedBackground(color)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                createPlainBackground(color)
            }

            else -> createPlainBackground(color)
        }
    }

    /**
     * Card body with 4f corner radius and a 1dp stroke in the border colour, if any.
     */
    private fun createCardBackground() = UiUtils.createGradientDrawable(
        tooltip.bgColor ?: "#D9D9D9",
        cornerRadius = 4f,
        strokeColor = tooltip.borderColor,
        strokeWidth = 1.dpToPixelsInt(),
    )

    /**
     * Direction 1 uses bottomDivider shifted 1dp down; other directions use topDivider shifted 1dp
     * up.
     */
    private fun positionArrow(binding: BarrierButtonBinding) {

        val arrow = if (arrowDirection == 1) {
            binding.bottomDivider.apply { translationY = 1.dpToPixelsInt().toFloat() }
        } else {
            binding.topDivider.apply { translationY = -1.dpToPixelsInt().toFloat() }
        }
        ConstraintSet().apply {
            clone(binding.contentLayout)
            var leftMargin = 0
            var rightMargin = 0
            // Left half: the arrow start sits 28dp left of the anchor centre. E.g. anchor left
            // 100px, width 80px, 2x density gives 100+40-56=84px; in bucket 0 the card's left
            // margin is 84-64=20px, never below 0, while bucket 1 uses 16dp.
            if (horizontalBucket == 0 || horizontalBucket == 1) {
                val arrowStartMargin = rootViewRect.left + (anchorView.width / 2) - 28.dpToPixelsInt()
                connect(arrow.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, arrowStartMargin)
                setHorizontalBias(binding.contentLayout2.id, 0f)
                leftMargin = if (horizontalBucket == 0) (arrowStartMargin - 32.dpToPixelsInt()).coerceAtLeast(0) else 16.dpToPixelsInt()
                rightMargin = if (tooltip.tooltipAnchor == TooltipAnchor.PREVIEW_INFO) 30.dpToPixelsInt() else 60.dpToPixelsInt()
            } else {
                // Mirror case measured from the popup's right edge; a negative bucket from an
                // off-screen anchor also lands here. The card is biased right, with its right
                // margin tied to the arrow only in bucket 3.
                val arrowEndMargin = (width - rootViewRect.left - (anchorView.width / 2) - 28.dpToPixelsInt())
                connect(arrow.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, arrowEndMargin)
                setHorizontalBias(binding.contentLayout2.id, 1f)
                rightMargin = if (horizontalBucket == 3) (arrowEndMargin - 32.dpToPixelsInt()).coerceAtLeast(0) else 16.dpToPixelsInt()
                leftMargin = 60.dpToPixelsInt()
            }
            // Constraints are applied first; the card's margins are then set through its layout
            // params.
            applyTo(binding.contentLayout)
            arrow.visible()

            arrow.background = createBackground()
            val layoutParams = binding.contentLayout2.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = rightMargin
            binding.contentLayout2.layoutParams = layoutParams
        }
    }

    /**
     * Must run before showAtPosition. Highlighted tooltips get a transparent background and focus;
     * others get no background drawable.
     */
    private fun populate() {
        if (tooltip.isHighlighted == true) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
        } else {
            setBackgroundDrawable(null)
        }

        isOutsideTouchable = true
        // Screen width is used as popup width; positionArrow and the measure pass below read it.
        width = CommonLib.getScreenWidth(anchorView.context)
        rootViewRect = Rect()
        // rootViewRect must be filled here before positionArrow first reads horizontalBucket.
        anchorView.getGlobalVisibleRect(rootViewRect)

        val binding = BarrierButtonBinding.inflate(LayoutInflater.from(anchorView.context))

        // Setup views
        if (tooltip.icon.isNotEmpty()) {

            // PREVIEW_INFO icons get a framed background, an 18x18 size and padding of 8 px per
            // side.
            if (tooltip.tooltipAnchor == TooltipAnchor.PREVIEW_INFO) {
                binding.leftIcon.background = anchorView.context.getDrawable(R.drawable.bg_tooltip_icon)
                ActivityHelper.setHeight(binding.leftIcon, 18)
                ActivityHelper.setWidth(binding.leftIcon, 18)
                binding.leftIcon.setPadding(8, 8, 8, 8)
            }
            ImageLoader.loadImage(binding.root.context, binding.leftIcon, tooltip.icon)
            binding.leftIcon.visible()
        } else {
            binding.leftIcon.gone()
        }

        if(tooltip.title.isNotEmpty()) {
            binding.titleText.text = tooltip.title
            // Title size is cut to a whole number and applied in sp.
            tooltip.titleSize?.let { binding.titleText.textSize = it.toInt().toFloat() }
            binding.titleText.visible()
        } else {
            binding.titleText.gone()
        }

        if(tooltip.subTitle.isNotEmpty()) {
            binding.subtitleText.text = tooltip.subTitle
            binding.subtitleText.visible()
        } else {
            binding.subtitleText.gone()
        }

        if (tooltip.cta.isNotEmpty()) {
            binding.primaryButton.text = tooltip.cta
            binding.primaryButton.setOnClickListener(::onCtaClick)
            binding.primaryButton.visible()
        } else {
            binding.primaryButton.gone()
        }

        if(tooltip.secondaryCta.isNotEmpty()) {
            binding.secondaryButton.text = tooltip.secondaryCta
            binding.secondaryButton.setOnClickListener(::onSecondaryCtaClick)
            binding.secondaryButton.visible()
        } else {
            binding.secondaryButton.gone()
        }
        // Each colour override applies only when non-empty; otherwise the layout's colour stays.
        if (tooltip.titleColor.isNotEmpty()) {
            binding.titleText.setTextColor(tooltip.titleColor.parseColorOrBlack())
        }
        if (tooltip.subTitleColor.isNotEmpty()) {
            binding.subtitleText.setTextColor(tooltip.subTitleColor.parseColorOrBlack())
        }
        if (tooltip.ctaColor.isNotEmpty()) {
            binding.primaryButton.setTextColor(tooltip.ctaColor.parseColorOrBlack())
        }
        if (tooltip.secondaryCtaColor.isNotEmpty()) {
            binding.secondaryButton.setTextColor(tooltip.secondaryCtaColor.parseColorOrBlack())
        }
        if (tooltip.ctaBg.isNotEmpty()) {
            binding.primaryButton.backgroundTintList = ColorStateList.valueOf(tooltip.ctaBg.parseColorOrBlack())
        }
        if (tooltip.secondaryCtaBg.isNotEmpty()) {
            binding.secondaryButton.backgroundTintList = ColorStateList.valueOf(tooltip.secondaryCtaBg.parseColorOrBlack())
        }
        // Card background is set before positionArrow, which adjusts the card's margins.
        binding.contentLayout2.background = createCardBackground()
        positionArrow(binding)

        // The close icon is shown and wired only when isClosable is true.
        if (tooltip.isClosable == true) {
            binding.rightIcon.visible()
            binding.rightIcon.setOnClickListener(::onCloseClick)
        }
        binding.root.setOnClickListener(::onRootClick)

        // Timer handling
        tooltip.dismissTime?.takeIf { it > 0 }?.let {
            val duration = it * 1000L
            dismissTimer = object : CountDownTimer(duration, 1000) {
                override fun onTick(millisUntilFinished: Long) = Unit
                override fun onFinish() {
                    dismiss()
                }
            }.apply { start() }
        }

        // Exact width and unbounded height let showAtPosition read measuredHeight before the popup
        // is shown.
        binding.root.apply {
            measure(
                View.MeasureSpec.makeMeasureSpec(this@TooltipPopup.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            contentView = this
        }
    }

    private fun showAtPosition(): TooltipPopup {
        analyticsUseCase.trackEventWithSources("tooltip_view", "view_id" to tooltip.viewId, "view_type" to tooltip.viewType)
        // A start margin moves the popup right and an end margin moves it left, with start
        // winning; e.g. centreX 300 and start 10dp at 2x gives 320.
        val xOffset = when {
            tooltip.margin?.start != null -> rootViewRect.centerX() + tooltip.margin?.start!!.dpToPixelsInt()
            tooltip.margin?.end != null -> rootViewRect.centerX() - tooltip.margin?.end!!.dpToPixelsInt()
            else -> rootViewRect.centerX()
        }

        // Below: anchor bottom plus top margin. Above: with an explicit height, anchor top minus
        // (height+30)dp; otherwise anchor screen y minus measured height minus 14dp minus bottom
        // margin, e.g. 800-200-28=572 at 2x.
        val yOffset = if (arrowDirection == 1) {
            rootViewRect.bottom + (tooltip.margin?.top ?: 0).dpToPixelsInt()
        } else {
            if(tooltip.height != null) {rootViewRect.top - (tooltip.height!! + 30).dpToPixelsInt()}
            else {val anchorRectLocation = IntArray(2).also { anchorView.getLocationOnScreen(it) }
                val topMargin = (anchorRectLocation[1] - Size(contentView.measuredWidth, contentView.measuredHeight).height) -
                    14.dpToPixelsInt()
                topMargin - (tooltip.margin?.bottom ?: 0).dpToPixelsInt()}
        }

        showAtLocation(anchorView, Gravity.TOP, xOffset, yOffset)
        // The overlay is added only after the popup is shown.
        addHighlightOverlay()
        return this
    }

    /**
     * e.g. centreX 700 on a 1080px screen: 1080/4=270, floorDiv gives 2; floorDiv keeps negatives
     * below zero.
     */
    private fun computeHorizontalBucket(): Int {
        return Math.floorDiv(rootViewRect.centerX(), ViewUtils.getScreenWidth() / 4)
    }

    /**
     * An explicit arrowDirection wins; otherwise 1 when pointed to top, else 3.
     */
    private fun computeArrowDirection(): Int {
        return tooltip.arrowDirection ?: if (tooltip.isArrowPointedToTop) 1 else 3
    }

    fun setListener(listener: TooltipListener) {
        this.listener = listener
    }

    interface TooltipListener {
        fun onDismiss()
        fun onAction()
    }

    /**
     * Timer finish, the close icon and outside callers all land here. The overlay goes first, only
     * if attached; then the timer stops and the listener hears onDismiss on every call.
     */
    override fun dismiss() {
        spotlightView?.let { view ->
            if (view.isAttachedToWindow) {
                ActivityHelper.getActivityFromContext(anchorView.context)?.window?.decorView
                    ?.let { it as? ViewGroup }
                    ?.removeView(view)
                spotlightView = null
            }
        }

        cancelTimer()
        listener.onDismiss()
        super.dismiss()
    }

    /**
     * Calling it again does nothing, since the field is nulled.
     */
    fun cancelTimer() {
        dismissTimer?.cancel()
        dismissTimer = null
    }

    companion object {
        /**
         * The popup returned is already showing, so setListener should follow at once, before a
         * timer or close click can call dismiss.
         */
        fun create(
            rootView: View,
            tooltip: Tooltip,
            holePosition: HolePosition?,
            fireBaseEventUseCase: FirebaseEventUseCase
        ): TooltipPopup {
            return TooltipPopup(rootView, tooltip,holePosition, fireBaseEventUseCase)
                .apply { populate() }
                .apply { showAtPosition() }
        }
    }
}

/*
 * Shows a horizontal row of numberOfShows slots, each either empty with a placeholder icon or
 * filled with a show's cover. Slot states live in a map keyed by position, and every change
 * (addShow, removeShow, a click on a filled slot's cover) rewrites that map and then rebuilds all
 * child views through refreshSlots. Covers load asynchronously through Glide into a PaletteTarget,
 * which sets the bitmap and then tints or grays the slot from a Palette. The WidgetChangeListener
 * hears about each removed show and about the new first empty position after each change.
 */
package app.ui2

import android.animation.LayoutTransition
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.palette.graphics.Palette
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.databinding.ItemBannerBinding

class ShowLikeWidget(
    context: Context,
    val numberOfShows: Int,
    val widgetChangeListener: ShowLikeWidget.WidgetChangeListener?
    ,val removeAble: Boolean
    , val showMidEpisodes: Boolean
    , var firstPosMidCountZero: Boolean
    , var secondPosMidCountZero: Boolean
) : LinearLayout(context) {

    /**
     * addShow, removeShow and init keep the entity null exactly when the state is EMPTY.
     */
    data class WidgetState(val showLikeModelEntity: ShowLikeModelEntity?, val scheduleState: SlotState)
    enum class SlotState {
        EMPTY,  // placeholder icon shows when there is no show
        FILLED  // cover image shows when there is a show
    }
    /**
     * Keys run from 0 to numberOfShows - 1 and are all filled in init; refreshSlots loops from 0
     * to slots.size, so it needs the keys to stay contiguous from 0.
     */
    private val slots = HashMap<Int, WidgetState>(numberOfShows)

    init {
        orientation = HORIZONTAL

        // widget animation
        layoutTransition = LayoutTransition()

        // every slot starts empty
        for (i in 0 until numberOfShows) {
            slots[i] = WidgetState(null,SlotState.EMPTY)
        }

        // Builds the initial row, which is all placeholders since every slot is still EMPTY.
        refreshSlots(context)
    }

    fun addShow(entity: ShowLikeModelEntity) {

        // fill the first empty slot
        val emptyPosition = getFirstEmptyPosition()
        // When every slot is filled the entity is dropped, but the row is still rebuilt and the
        // listener is told -1.
        if (emptyPosition != -1) {
            slots[emptyPosition] = WidgetState(entity, SlotState.FILLED)
        }
        // For example, with three slots and 0 and 1 filled, the entity goes into slot 2 and the
        // listener then receives -1.
        refreshSlots(getContext())

        // notify the host about the adjustment of the position
        widgetChangeListener?.onEmptyPositionChanged(getFirstEmptyPosition())
    }

    fun refreshSlots(context: Context) {
        // make sure all the previous items has been removed from this group
        removeAllViews()

        for (i in 0 until slots.size) {
            val slot = slots[i]
            // A missing key gives a null state, for which createSlotView returns null.
            val slotView = createSlotView(context, i, slot?.scheduleState, slot?.showLikeModelEntity?.imageUrl)
            addView(slotView, i)
            // addView without explicit params gives the child the LinearLayout's default
            // LayoutParams, which is why this cast holds for an inflated slot.
            val params = slotView?.layoutParams as LayoutParams
            // The negative end margin pulls each following slot 20 dp to the left, so neighbouring
            // slots overlap.
            params.marginEnd = CommonLib.dpToPx(-20f).toInt()
            slotView?.layoutParams = params // Apply the modified layout params
        }
    }
    private fun createSlotView(context: Context, pos: Int, slotState: SlotState?, imageUrl: String?): View? {
        // Inflated with no parent, so the view gets its layout params only when refreshSlots adds
        // it.
        val binding = ItemBannerBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )

        when (slotState) {
            SlotState.EMPTY -> {
                // The placeholder depends on position; from position 3 on, getSlotDrawable gives
                // null and the icon is cleared.
                binding.iconImage.setImageDrawable(getSlotDrawable(context, pos))
                binding.cardView.elevation = 0f

                return binding.root
            }
            SlotState.FILLED -> {
                // coverImage carries the remove click handler set below and is made visible here
                // only for removable widgets.
                if(removeAble) {
                    binding.coverImage.visibility = View.VISIBLE
                }

                // Only positions 0 and 1 get a visible titleText; its text is chosen by the
                // matching MidCountZero flag.
                if(showMidEpisodes){
                    if(pos == 0){
                        if(firstPosMidCountZero) {
                            binding.titleText.text = "0"
                        }
                        else{
                            binding.titleText.text = "3"
                        }
                        binding.titleText.visibility = View.VISIBLE
                    }
                    if(pos == 1){
                        if(secondPosMidCountZero) {
                            binding.titleText.text = "0"
                        }
                        else{
                            binding.titleText.text = "3"
                        }
                        binding.titleText.visibility = View.VISIBLE
                    }

                }


                binding.coverImage.setOnClickListener {
                    onSlotClick(this, pos, it)
                }

                // The load is asynchronous; the PaletteTarget keeps this slot's binding and
                // position so the result lands in the view built here.
                Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                    .into(PaletteTarget(binding,pos,this,context))

                return binding.root
            }
            null -> {}
        }
        return null

    }

    class PaletteTarget(
        private val binding: ItemBannerBinding,
        private val position: Int,
        private val widget: ShowLikeWidget,
        private val context: Context
    ) : SimpleTarget<Bitmap>() {

        /**
         * Glide calls this when the bitmap is ready; the work is delegated to onBitmapReady.
         */
        override fun onResourceReady(bitmap: Bitmap, d: Transition<in Bitmap>?) {
            onBitmapReady(bitmap, d)
        }

        fun onBitmapReady(
            resource: Bitmap,
            transitionRenderer: Transition<in Bitmap>?
        ) {
            binding.iconImage.setImageBitmap(resource)

            // Palette generation runs in the background, and the tint is applied in its callback,
            // after the bitmap is already shown.
            Palette.Builder(resource)
                .generate { palette ->
                    applyPaletteTint(position, widget, binding, context, palette)
                }
        }

        private fun applyPaletteTint(
            position: Int,
            widget: ShowLikeWidget,
            binding: ItemBannerBinding,
            context: Context,
            palette: Palette?
        ) {
            // A null palette leaves the bitmap untinted, and positions other than 0 and 1 are
            // never tinted.
            palette?.let {
                when (position) {
                    0 -> {

                        // The flag is read when the palette is ready, not when the load started,
                        // so a later change to the widget's var takes effect here.
                        if (widget.firstPosMidCountZero == true) {
                            // Create a ColorMatrix for converting to grayscale
                            val colorMatrix = ColorMatrix()
                            colorMatrix.setSaturation(0f) // Set saturation to 0 for grayscale

                            // Create a ColorMatrixColorFilter using the ColorMatrix
                            val filter = ColorMatrixColorFilter(colorMatrix)

                            // Apply the filter to the ImageView
                            binding.iconImage.colorFilter = filter
                        } else {
                            // The vibrant swatch is used when Palette finds one, otherwise
                            // colorLowerV; the same color tints both the container and the cover
                            // image.
                            binding.container.backgroundTintList =
                                ColorStateList.valueOf(it.getVibrantColor(context.resources.getColor(R.color.colorLowerV)))
                            binding.coverImage.setImageTintList(
                                ColorStateList.valueOf(
                                    it.getVibrantColor(context.resources.getColor(R.color.colorLowerV))
                                )
                            )
                        }


                    }

                    1 -> {

                        // Same rule as position 0, but driven by secondPosMidCountZero.
                        if (widget.secondPosMidCountZero == true) {
                            // Create a ColorMatrix for converting to grayscale
                            val colorMatrix = ColorMatrix()
                            colorMatrix.setSaturation(0f) // Set saturation to 0 for grayscale

                            // Create a ColorMatrixColorFilter using the ColorMatrix
                            val filter = ColorMatrixColorFilter(colorMatrix)

                            // Apply the filter to the ImageView
                            binding.iconImage.colorFilter = filter
                        } else {
                            binding.container.backgroundTintList =
                                ColorStateList.valueOf(it.getVibrantColor(context.resources.getColor(R.color.colorLowerV)))
                            binding.coverImage.setImageTintList(
                                ColorStateList.valueOf(
                                    it.getVibrantColor(context.resources.getColor(R.color.colorLowerV))
                                )
                            )
                        }

                    }

                }
            }
        }
    }
    /**
     * The only caller passes this widget, so a click on a cover empties that slot in place.
     */
    private fun onSlotClick(widget:ShowLikeWidget, position: Int, view: View) {
        widget.removeShow(position)
    }


    /**
     * Returns the placeholder for positions 0 to 2 and null for any other position.
     */
    fun getSlotDrawable(context: Context, pos : Int): Drawable? {
        when (pos) {
            0 -> return context.resources.getDrawable(R.drawable.drawableUpperL)
            1 -> return context.resources.getDrawable(R.drawable.drawableLowerX2)
            2 -> return context.resources.getDrawable(R.drawable.drawableUpperI2)
            else -> return null
        }
    }

    // at some position,  remove the show
    // leave that empty slot
    fun removeShow(position: Int) {
        // Only an upper bound is checked. A position at or past slots.size changes nothing, but
        // the row is still rebuilt and the listener notified.
        if (position < slots.size) {
            // The old entity is read before the slot is overwritten, so the listener gets the
            // removed show, or null if the slot was already empty.
            widgetChangeListener?.onShowRemoved(slots[position]?.showLikeModelEntity)
            slots[position] = WidgetState(null, SlotState.EMPTY) // Update state to EMPTY
        }
        val context = getContext()
        refreshSlots(context)

        // notify the caller about the emptyPosition
        widgetChangeListener?.onEmptyPositionChanged(getFirstEmptyPosition())
    }


    /**
     * Returns the key of the first EMPTY entry in the map's iteration order, or -1 when all slots
     * are filled or numberOfShows is 0.
     */
    fun getFirstEmptyPosition(): Int {
        // get the fillable (empty) position
        slots.entries.forEach{
            if(it.value.scheduleState == SlotState.EMPTY)
                return it.key
        }

        return -1
    }

    /**
     * onEmptyPositionChanged receives -1 when the row is full; onShowRemoved may receive null.
     */
    interface WidgetChangeListener{
        fun onEmptyPositionChanged(emptyPos : Int)
        fun onShowRemoved(entity: ShowLikeModelEntity?)

    }


}

/*
 * Shows a horizontal row of story cards, one per slot, and each slot is either EMPTY or FILLED in
 * the slots map. Every public change follows the same path: fillSlot, clearSlot, showRemoveButton
 * and showSelectButtons first update the map or a flag, then call rebuildSlots, which discards all
 * child views and inflates a fresh card for each position. Filled cards load their cover through
 * Glide. When that load finishes, a Palette pass either tints the card or turns the cover grey,
 * depending on the per-position MidCountZero flags. Clicks and changes are reported through
 * SlotListener, and positions 0 and 1 get their own labels and flags.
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

import app.databinding.CardItemBinding8

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.prinelix.novel.app.models.ShowLikeModelEntity
import com.prinelix.toons.R

class ShowSlotWidget(
    context: Context,
    val numberOfShows:Int,
    val widgetChangeListener: SlotListener?,
    val removeAble:Boolean,
    val showMidEpisodes: Boolean,
    val selectModelOnByDefault: Boolean,
    var firstPosMidCountZero:Boolean,
    var secondPosMidCountZero: Boolean,
) : LinearLayout(context) {
    /**
     * Keys run from 0 to numberOfShows - 1. rebuildSlots walks indices 0 until slots.size, so the
     * keys must stay contiguous from 0 for every slot to be drawn.
     */
    private val slots: HashMap<Int, WidgetState> = HashMap(numberOfShows)
    /**
     * Holds the Glide targets of the current build. rebuildSlots clears them before it inflates
     * new cards, so a cover still loading is cancelled rather than written into a card that has
     * already been removed.
     */
    private val coverTargets = ArrayList<SimpleTarget<Bitmap>>()
    private var firstRemoveShown = false
    private var secondRemoveShown = false
    private var selectShown = false
    init {
        this.orientation = HORIZONTAL
        // With a LayoutTransition set, the removeAllViews and addView calls in each rebuild are
        // animated instead of swapping instantly.
        this.layoutTransition = LayoutTransition()

        for (i in 0 until numberOfShows) {
            slots.put(i, WidgetState(null, SlotState.EMPTY))
        }

        rebuildSlots(context)
    }


    /**
     * Returns a newly inflated card for one slot, or null when the slot has no state. The card
     * depends on the slot state and on the flags read at the moment rebuildSlots runs.
     */
    private fun createSlotView(context: Context, position: Int, state: SlotState?, imageUrl: String?): View? {
        return when (state) {
            SlotState.FILLED -> {
                val cardBinding = CardItemBinding8.inflate(LayoutInflater.from(context),null,false)

                // Once the remove button has been requested for this position, the first frame is
                // shown and the second frame is hidden. The labels and click handlers below still
                // apply.
                if(position == 0 && firstRemoveShown){
                    cardBinding.firstFrame.visibility = View.VISIBLE
                    cardBinding.secondFrame.visibility = View.GONE
                }
                if(position == 1 && secondRemoveShown){
                    cardBinding.firstFrame.visibility = View.VISIBLE
                    cardBinding.secondFrame.visibility = View.GONE
                }

                // Any position other than 0 gets the second-story label.
                if(position == 0){
                    cardBinding.labelText.text = "Change First Story"
                }else{
                    cardBinding.labelText.text = "Change Second Story"
                }

                // Taps on the first frame report isAlreadyFilled as true, which tells the listener
                // this is a change to a filled slot, not a new selection.
                cardBinding.firstFrame.setOnClickListener {
                    widgetChangeListener?.onSlotClicked(position,true)
                }

                // The count badge appears only for positions 0 and 1. It shows "0" when that
                // position's zero flag is set and "3" otherwise.
                if(showMidEpisodes) {
                    if(position == 0){
                        if(firstPosMidCountZero) {
                            cardBinding.countText.text = "0"
                        } else {
                            cardBinding.countText.text = "3"
                        }
                        cardBinding.countText.visibility = View.VISIBLE
                    }
                    if(position == 1){
                        if(secondPosMidCountZero) {
                            cardBinding.countText.text = "0"
                        } else {
                            cardBinding.countText.text = "3"
                        }
                        cardBinding.countText.visibility = View.VISIBLE
                    }
                }

                    // The returned target is kept so the next rebuild can clear it. Without that,
                    // old requests could keep updating cards that are no longer attached.
                    coverTargets += Glide.with(context).asBitmap()
                        .load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC))
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                cardBinding.coverImage.setImageBitmap(resource)

                                // The palette is generated from the loaded bitmap, and only after
                                // that does the card get its grey filter or its tint.
                                Palette.Builder(resource).generate { palette ->
                                        if (palette != null) {

                                            // When the zero flag is set, setSaturation(0f) makes
                                            // the cover greyscale and no tint is applied.
                                            // Otherwise thirdFrame is tinted with the vibrant
                                            // swatch, or with default_slot_tint when the palette
                                            // has no vibrant colour.
                                            if(position == 0) {
                                                if (firstPosMidCountZero) {
                                                    val matrix = ColorMatrix()
                                                    matrix.setSaturation(0f)
                                                    val colorFilter = ColorMatrixColorFilter(matrix)
                                                    cardBinding.coverImage.colorFilter = colorFilter
                                                } else {
                                                    cardBinding.thirdFrame.backgroundTintList =
                                                        ColorStateList.valueOf(
                                                            palette.getVibrantColor(
                                                                context.resources.getColor(R.color.default_slot_tint)
                                                            )
                                                        )
                                                }
                                            }

                                            if(position == 1) {
                                                if (secondPosMidCountZero) {
                                                    val matrix = ColorMatrix()
                                                    matrix.setSaturation(0f)
                                                    val colorFilter = ColorMatrixColorFilter(matrix)
                                                    cardBinding.coverImage.colorFilter = colorFilter
                                                } else {
                                                    cardBinding.thirdFrame.backgroundTintList =
                                                        ColorStateList.valueOf(
                                                            palette.getVibrantColor(
                                                                context.resources.getColor(R.color.default_slot_tint)
                                                            )
                                                        )
                                                }
                                            }
                                        }
                                    }

                            }
                        })
                return cardBinding.root
            }

            // An empty slot shows the placeholder for its position, and its elevation is 0 so it
            // sits flat next to the filled cards.
            SlotState.EMPTY -> {
                val cardBinding = CardItemBinding8.inflate(LayoutInflater.from(context),null,false)

                cardBinding.coverImage.setImageDrawable(getPlaceholderDrawable(context, position))
                cardBinding.cardContainer.cardElevation = 0F

                // selectModelOnByDefault always shows the select frame and hides the first frame.
                // Otherwise the select frame follows selectShown, and the first frame keeps its
                // inflated visibility.
                if(selectModelOnByDefault){
                    cardBinding.firstFrame.visibility = View.GONE
                    cardBinding.secondFrame.visibility = View.VISIBLE
                } else {
                    if(selectShown){
                        cardBinding.secondFrame.visibility = View.VISIBLE
                    } else {
                        cardBinding.secondFrame.visibility = View.GONE
                    }
                }

                if(position == 0){
                    cardBinding.valueText.text = "Select First Story"
                }else{
                    cardBinding.valueText.text = "Select Second Story"
                }

                // Tapping the select frame reports isAlreadyFilled as false, which asks the
                // listener to pick a story for this empty slot.
                cardBinding.secondFrame.setOnClickListener {
                    widgetChangeListener?.onSlotClicked(position,false)
                }

                // A tap on the whole card counts as a selection only while the select frame is
                // visible. This keeps taps on a hidden-select card from starting a selection.
                cardBinding.cardContainer.setOnClickListener {
                    if(cardBinding.secondFrame.visibility == View.VISIBLE)
                    widgetChangeListener?.onSlotClicked(position,false)
                }

                return cardBinding.root
            }

            null -> null
        }
    }


    /**
     * This function fills a specific slot in the widget with a show.
     * If the slot is already filled, its underlying entity is overwritten.
     *
     * @param showLikeModelEntity The show entity to be placed in the slot.
     * @param position The index of the slot to be filled with.
     */
    fun fillSlot(showLikeModelEntity: ShowLikeModelEntity?, position: Int) {
        // -1 is what getFirstEmptyPosition returns when no slot is empty. In that case nothing is
        // written, but the row is still rebuilt and the listener is still told -1.
        if(position != -1){
            // Filling a slot that is already filled resets its zero flag. For example, replacing
            // the story in slot 0 clears firstPosMidCountZero, so the new card shows "3" and a
            // palette tint instead of a grey cover.
            if (slots[position]?.scheduleState == SlotState.FILLED) {
                if (position == 0) {
                    firstPosMidCountZero = false
                }
                if (position == 1) {
                    secondPosMidCountZero = false
                }
            }
            slots[position] = WidgetState(showLikeModelEntity, SlotState.FILLED)
        }
        rebuildSlots(context)
        widgetChangeListener?.onSlotChanged(position)
    }

    /**
     * Any position other than 0 sets the second flag, so only slots 0 and 1 can be told apart
     * here.
     */
    fun showRemoveButton(position: Int){
        if(position==0){
            firstRemoveShown = true
        } else {
            secondRemoveShown = true
        }
        rebuildSlots(context)
    }

    /**
     * Only affects empty cards, and only when selectModelOnByDefault is false.
     */
    fun showSelectButtons(){
        selectShown = true
        rebuildSlots(context)
    }

    /**
     * A listener interface for widget slot changed events.
     */
    interface SlotListener {
        /**
         * Called after every fill or clear. The position may be -1, as described in fillSlot and
         * clearSlot.
         */
        fun onSlotChanged(position: Int)
        /**
         * Called before the slot is reset, so the entity passed is the one being removed.
         */
        fun onSlotRemoved(showLikeModelEntity: ShowLikeModelEntity?, position: Int)
        /**
         * isAlreadyFilled is true when the tap came from a filled card's frame and false when it
         * came from an empty card.
         */
        fun onSlotClicked(position: Int, isAlreadyFilled: Boolean)

    }

    enum class SlotState {
        EMPTY, FILLED;
    }

    /**
     * scheduleState, not the entity, decides how a slot is drawn. A FILLED slot may still carry a
     * null entity, and then its image URL is null.
     */
    data class WidgetState(val showLikeModelEntity: ShowLikeModelEntity?, val scheduleState: SlotState)

    // maps position to drawables
    fun getPlaceholderDrawable(context: Context, position: Int): Drawable? {
        /**
         * Position 2 reuses the second-story placeholder. Any other position returns null, which
         * leaves the empty card with no image.
         */
        when(position){
            0 -> return context.resources.getDrawable(R.drawable.first_story_placeholder)
            1 -> return context.resources.getDrawable(R.drawable.second_story_placeholder)
            2 -> return context.resources.getDrawable(R.drawable.second_story_placeholder)
            else -> {}
        }
        return null
    }

    fun getFirstEmptyPosition(): Int {
        // Returns the key of the first EMPTY entry in the map's iteration order, or -1 when every
        // slot is filled.
        return slots.toList().firstOrNull { it.second.scheduleState == SlotState.EMPTY }?.first ?: -1
    }

    fun rebuildSlots(context: Context) {
        // Cancelling the pending cover loads before the views are removed stops an old load from
        // landing after the new cards exist.
        for (target in coverTargets) {
            Glide.with(context).clear(target)
        }
        coverTargets.clear()
        this.removeAllViews()
        // The order matters here: views are added by index, so child n is always slot n and the
        // click callbacks report matching positions.
        for (position in 0 until slots.size) {
            val state = slots[position]?.scheduleState
            val entity = slots[position]?.showLikeModelEntity

            val slotView = createSlotView(context,
                position,
                state,
                entity?.imageUrl
            )
            this.addView(slotView, position)
        }
    }

    fun clearSlot(position: Int) {
        // Indices at or above slots.size skip the removal callback and the reset, but the row is
        // still rebuilt.
        if(position<slots.size){
            widgetChangeListener?.onSlotRemoved(slots[position]?.showLikeModelEntity, position)
            slots[position] = WidgetState(null, SlotState.EMPTY)
        }
        rebuildSlots(context)
        // Reports the first empty position, not the cleared index. For example, clearing slot 1
        // while slot 0 is empty reports 0.
        widgetChangeListener?.onSlotChanged(getFirstEmptyPosition())
    }

}

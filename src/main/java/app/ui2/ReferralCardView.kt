/*
 * Shows a single referral banner image sized to the full screen width, which opens referral
 * history through an EventBus event when tapped.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.share.ImageLoader
import com.prinelix.novel.app.mobile.events.OpenReferralHistoryEvent
import com.prinelix.novel.app.models.BaseEntity
import com.prinelix.novel.app.models.ReferralModel
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import org.greenrobot.eventbus.EventBus

class ReferralCardView : FrameLayout {
    private val context: Context

    constructor(context: Context):super(context) {
        this.context = context
    }

    companion object {
        private fun onHistoryClicked(s: String?, view: View) {
            // The screen name passed in at bind travels with the event.
            EventBus.getDefault().post(OpenReferralHistoryEvent(true, s))
        }
    }

    fun bind(
        entityList: List<*>,
        context: Context?,
        screenName: String?
    ) {
        val width = CommonLib.getScreenWidth(context)
        // Height is 31% of width, truncated: a 1080-pixel-wide screen gives 334 pixels.
        val heightInPx = (width * 0.31).toInt()

        val referralView = LayoutInflater.from(context).inflate(R.layout.X5, null)
        this.addView(referralView)

        // This cast works because addView above has already given the inflated root FrameLayout
        // parameters.
        val cardLayoutParams = referralView.layoutParams as FrameLayout.LayoutParams
        cardLayoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
        cardLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT
        referralView.layoutParams = cardLayoutParams

        val imgView = referralView.findViewById<ImageView>(R.id.Jq)!!
        // The cast requires the image's parent in that layout to be a LinearLayout, otherwise it
        // throws.
        val imgLayoutParams = imgView.layoutParams as LinearLayout.LayoutParams
        imgLayoutParams.width = width
        imgLayoutParams.height = heightInPx
        imgView.layoutParams = imgLayoutParams

        // Only the first element is read; an empty list throws, and that element must wrap a
        // ReferralModel.
        val referralModel = (entityList[0] as BaseEntity<*>).data as ReferralModel

        ImageLoader.load(context, imgView, referralModel.imageUrl, 0, 0)

        imgView.setOnClickListener { view -> onHistoryClicked(screenName, view) }
    }
}

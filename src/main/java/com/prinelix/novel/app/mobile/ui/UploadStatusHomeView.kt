/*
 * Banner view that shows upload status, with a close icon and an action button. init inflates and
 * attaches the layout and wires the clicks. A host then registers an UploadStatusListener through
 * setListener to receive the share and retry callbacks.
 */
package com.prinelix.novel.app.mobile.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

class UploadStatusHomeView(context: Context?, attr: AttributeSet?) : LinearLayout(context, attr) {
    private var titleView: TextView? = null

    private var closeIcon: ImageView? = null
    private var icon: ImageView? = null
    private var actionButton: TextView? = null
    private var listener: UploadStatusListener? = null

    init {
        initViews()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.A8, null)
        addView(view)
        titleView = findViewById(R.id.tx)
        closeIcon = findViewById(R.id.I7)

        icon = findViewById(R.id.Ov)
        actionButton = findViewById(R.id.pD)

        CommonLib.setImageTint(closeIcon, Color.WHITE)
        // Tapping close hides the banner and then calls the listener, which must already be set,
        // since it is dereferenced with !!.
        closeIcon?.setOnClickListener {
            visibility = GONE
            listener!!.onShare()
        }
        actionButton?.setOnClickListener {
            onActionClicked(it)
        }

        // A tap anywhere on the banner behaves like a tap on the action button.
        this.setOnClickListener {
            onActionClicked(it)
        }

    }

    private fun onActionClicked(it: View?) {
        if (actionButton!!.text.toString().contains("SHARE")){
        listener!!.onShare()
        }
        // The button's current text chooses the action: text containing RETRY calls retry, and any
        // other text opens the share activity.
        if (actionButton!!.text.toString().contains("RETRY")){
            listener!!.retry()
        }else{
            CommonLib.openShareActivity(this.context)
        }
    }


    fun setListener(listener: UploadStatusListener?) {
        this.listener = listener
    }

    interface UploadStatusListener {
        fun onShare()
        fun retry()
    }
}

package com.prinelix.novel.app.mobile.ui

import app.ui2.CommonBottomSheetFragment
import com.prinelix.novel.app.mobile.events.ComicRemoveEvent
import org.greenrobot.eventbus.EventBus

class ComicRemoveCtaListener : CommonBottomSheetFragment.BottomSheetListener {

    override fun onCtaClick() {
        // The primary CTA hands ComicRemoveEvent to EventBus.getDefault(); the secondary keeps default
        // behaviour.
        EventBus.getDefault().post(ComicRemoveEvent)
    }

    override fun onSecondaryCtaClick() {
        super.onSecondaryCtaClick()
    }

}

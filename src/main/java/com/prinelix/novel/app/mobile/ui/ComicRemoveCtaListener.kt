package com.prinelix.novel.app.mobile.ui

import app.ui2.CommonBottomSheetFragment
import com.prinelix.novel.app.mobile.events.ComicRemoveEvent
import sz.c_2

class ComicRemoveCtaListener : CommonBottomSheetFragment.BottomSheetListener {

    override fun onCtaClick() {
        // The primary CTA hands ComicRemoveEvent to c_2.d(); the secondary keeps default
        // behaviour.
        c_2.d().m(ComicRemoveEvent)
    }

    override fun onSecondaryCtaClick() {
        super.onSecondaryCtaClick()
    }

}

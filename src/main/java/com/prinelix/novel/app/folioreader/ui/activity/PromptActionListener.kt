/*
 * Routes links from a prompt popup onto the EventBus. A link that starts with the app's open
 * deep-link prefix is posted as a DeeplinkActionEvent, any other link as an OpenWebViewEvent, and
 * a null link is dropped. Clicks and taps go through identical routing.
 */
package com.prinelix.novel.app.folioreader.ui.activity

import com.prinelix.novel.app.mobile.events.DeeplinkActionEvent
import com.prinelix.novel.app.wallet.event.OpenWebViewEvent
import app.cyrevik.PromptPopupFragment
import dialogs.PromptPopupListener
import org.greenrobot.eventbus.EventBus

class PromptActionListener internal constructor(): PromptPopupListener {
    override fun onLinkClicked(link: String?) {
        if(link != null) {
            // The prefix check is case-sensitive and matches only at the start of the link.
            if (link.startsWith("pockettoons://open")) {
                EventBus.getDefault().post(DeeplinkActionEvent(link))
            }else{
                EventBus.getDefault().post(OpenWebViewEvent(link))
            }
        }
    }

    override fun onLinkTapped(link: String?) {
       if(link != null) {
           if (link.startsWith("pockettoons://open")) {
               EventBus.getDefault().post(DeeplinkActionEvent(link))
           }else{
               EventBus.getDefault().post(OpenWebViewEvent(link))
           }
        }
    }

    override fun dismissPrompt(promptPopup: PromptPopupFragment) {
        // The allowing-state-loss variant dismisses without throwing even after the host's state
        // has been saved.
        promptPopup.dismissAllowingStateLoss()
    }
}

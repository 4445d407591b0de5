package dialogs

import app.cyrevik.PromptPopupFragment

/**
 * What the prompt popup's buttons do: the primary and secondary calls to action open their links,
 * the close button dismisses the popup.
 */
interface PromptPopupListener {
    fun onLinkClicked(link: String?)
    fun onLinkTapped(link: String?)
    fun dismissPrompt(promptPopup: PromptPopupFragment)
}

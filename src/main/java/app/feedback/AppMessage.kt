/*
 * Immutable message description whose defaults give a plain snackbar with no action, icon or
 * target screen; create builds a CUSTOM_SNACKBAR variant instead.
 */
package app.feedback

data class AppMessage(
    val text: String,
    val type: MessageStyle = MessageStyle.SNACKBAR,
    val duration: Int = 0,
    val actionText: String? = null,
    val actionType: NavigationTarget = NavigationTarget.NONE,
    val showIcon: Boolean = false,
    val targetScreen: String? = null
) {
    companion object {
        /**
         * targetScreen stays null, so PendingMessageHolder.consumeMessage hands this message to
         * whichever screen asks first.
         */
        fun create(
            text: String,
            actionText: String?,
            actionType: NavigationTarget,
            isShowIcon: Boolean,
            duration: Int
        ): AppMessage = AppMessage(
            text = text,
            type = MessageStyle.CUSTOM_SNACKBAR,
            duration = duration,
            actionText = actionText,
            actionType = actionType,
            showIcon = isShowIcon
        )
    }
}

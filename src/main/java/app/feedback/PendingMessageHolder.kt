/*
 * Single-slot mailbox for one AppMessage shared across threads: post and postText overwrite any
 * message not yet consumed, and consumeMessage removes it atomically.
 */
package app.feedback

import java.util.concurrent.atomic.AtomicReference

object PendingMessageHolder {
    private val pending = AtomicReference<AppMessage?>(null)

    @JvmStatic
    fun post(message: AppMessage) = pending.set(message)

    // Hands the pending message out once, and only to its target screen (any screen if none is set).
    @JvmStatic
    fun consumeMessage(screenName: String): AppMessage? {
        val msg = pending.get() ?: return null
        // A message for another screen stays in the slot, so its target can still collect it
        // later.
        if (msg.targetScreen != null && msg.targetScreen != screenName) return null
        // If another caller took the message first, or a newer one replaced it after get, the swap
        // fails and null is returned, leaving the newer message in place.
        return if (pending.compareAndSet(msg, null)) msg else null
    }

    @JvmStatic
    fun postText(
        text: String, targetScreen: String, type: MessageStyle, actionText: String?,
        actionType: NavigationTarget, isShowIcon: Boolean, duration: Int
    ) {
        post(AppMessage(text = text,
            type = type,
            actionText = actionText,
            actionType = actionType,
            showIcon = isShowIcon,
            duration = duration,
            targetScreen = targetScreen))
    }
}

/*
 * Binds composable content to a ComposeView so its composition is disposed when the given
 * lifecycle owner is destroyed, then returns the same view.
 */
@file:JvmName("ComposeViewInflateUtilKt")

package app.billboard

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner

/**
 * Utility to inflate a ComposeView with ComposableContent.
 * Usage: inflateContent(composeView, viewLifecycleOwner, content)
 */
fun inflateContent(
    composeView: ComposeView,
    viewLifecycleOwner: LifecycleOwner,
    content: ComposableContent
): ComposeView {
    // This strategy ties disposal to the owner reaching its destroyed state, not to the view being
    // detached from a window.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
    )
    composeView.setContent {
        content.renderContent()
    }
    return composeView
}

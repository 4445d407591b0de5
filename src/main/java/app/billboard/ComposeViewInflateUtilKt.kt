package app.billboard

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner

/**
 * Utility to inflate a ComposeView with ComposableContent.
 * Usage: composeViewInflater(composeView, viewLifecycleOwner, content)
 */
fun composeViewInflater(
    composeView: ComposeView,
    viewLifecycleOwner: LifecycleOwner,
    content: ComposableContent
): ComposeView {
    // Disposal follows the view lifecycle rather than window detach; this is set before
    // setContent.
    composeView.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
    )
    composeView.setContent {
        content.renderContent()
    }
    // The same view is returned for chaining.
    return composeView
}

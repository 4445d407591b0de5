package app.billboard

import androidx.compose.runtime.Composable

fun interface ComposableContent {
	/**
	 * Composes the content in the caller's composition.
	 */
	@Composable
	fun renderContent()
}

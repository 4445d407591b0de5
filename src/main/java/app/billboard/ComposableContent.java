package app.billboard;

import androidx.compose.runtime.Composer;

public interface ComposableContent {
	/**
	 * changed is the Compose change bitmask passed through from the caller.
	 */
	void renderContent(Composer composer, int changed);
}

package app.billboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty box content
private val billboardLambda: @Composable (BoxScope.() -> Unit) = {
}

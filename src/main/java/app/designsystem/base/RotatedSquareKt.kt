/*
 * Draws a 4 dp square filled with the given colour and rotated 45 degrees, which gives a small
 * diamond marker.
 */
package app.designsystem.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

@Composable
fun RotatedSquare(color: Color, modifier: Modifier = Modifier) {
    // The rotation happens in the graphics layer, so layout still reserves an unrotated 4 dp
    // square.
    Box(
        modifier = modifier
            .size(4.dp)
            .graphicsLayer { rotationZ = 45f }
            .background(color),
    )
}

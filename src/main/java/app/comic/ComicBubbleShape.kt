/*
 * Supplies a Compose outline shaped like a comic speech bubble by parsing a fixed SVG path and
 * stretching it to the size the layout requests.
 */
package app.comic

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ComicBubbleShape(private val size: Float) : Shape {
    /**
     * On its 346x146 box, the body is 118 high; a right-hand part from about x=200 drops to 146
     * and ends in a rounded bottom-right corner.
     */
    private val pathData = "M0,0H346V120C346,134.36 334.36,146 320,146H228.46C216.51,146 205.55,139.33 200.05,128.71L198.42,125.56C196.01,120.92 191.21,118 185.98,118H8C3.58,118 0,114.42 0,110V0Z"

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The path string is parsed again on every createOutline call.
        val path = PathParser().parsePathString(pathData).toPath()

        // The path data is drawn on a 346x146 canvas; scale it to the outline size
        val scaleX = size.width / 346f
        // The axes scale separately, so a 173x73 outline gives 0.5 on both, while any other aspect
        // ratio stretches the bubble.
        val scaleY = size.height / 146f
        val matrix = Matrix().apply {
            scale(scaleX, scaleY)
        }
        path.transform(matrix)

        return Outline.Generic(path)
    }
}

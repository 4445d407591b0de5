/*
 * Draws a horizontal row of page dots and takes the current page from a flow on the shared counter
 * view model. The dot whose index equals that page animates into a wider, taller dot in the
 * selected color, and every other dot animates back to a plain dot in the unselected color. A row
 * with zero or one page draws nothing.
 */
package app.billboard

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.viewmodel.CounterViewModel

/**
 * Compose-only page indicator that draws [count] dots and observes the shared
 * view model to get the current page.
 */
@Composable
fun ComposePageIndicator(
    modifier: Modifier = Modifier,
    count: Int,
    reserved: Int,
    dotSize: Dp = 4.dp,
    spacing: Dp = 4.dp,
    selectedColor: Color = Color.White,
    unselectedColor: Color = Color(0xFF404144),
    pageIndicatorSharedViewModel: CounterViewModel,
) {
    // Don't render if count <= 1
    if (count <= 1) return

    // remember reads the flow once and reuses that reference on later recompositions. Until the
    // flow emits, the initial value 0 marks the first dot as selected. A page outside 0 until
    // count matches no index, so no dot is highlighted.
    val currentPage by remember { pageIndicatorSharedViewModel.count }.collectAsState(0)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each index runs its own animations, so on a page change the old dot shrinks while the
        // new one grows, both over the same 250 ms.
        repeat(count) { index ->
            val selectedHeight by animateDpAsState(
                targetValue = if (index == currentPage) dotSize * 1.5f else dotSize,
                animationSpec = tween(250, easing = EaseOut)
            )

            // With the default 4.dp, the selected dot targets 20.dp wide by 6.dp tall and the
            // others stay 4.dp square. The Row's total width changes while these widths animate.
            val selectedWidth by animateDpAsState(
                targetValue = if (index == currentPage) dotSize * 5f else dotSize,
                animationSpec = tween(250, easing = EaseOut)
            )

            val dotColor by animateColorAsState(
                targetValue = if (index == currentPage) selectedColor else unselectedColor,
                animationSpec = tween(250, easing = EaseOut),
            )

            // Clipping comes before the background, so the color is drawn inside the 4.dp rounded
            // shape. That shape makes a 4.dp square a circle and the 20.dp-wide dot a pill.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(dotColor)
                    .size(selectedWidth, selectedHeight)
            )
        }
    }
}

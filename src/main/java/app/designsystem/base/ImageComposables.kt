package app.designsystem.base

import androidx.compose.runtime.Composable
import z.b_2
import z.n

/**
 * Both draw nothing, for slots that need a value but no UI.
 */
object ImageComposables {
    val emptyPlaceholder: @Composable
    n.(b_2.c_2.c_3) -> Unit = {
        // No UI
    }

    val emptyLoading: @Composable
    n.(b_2.c_2.b_3) -> Unit = {
        // No UI
    }
}

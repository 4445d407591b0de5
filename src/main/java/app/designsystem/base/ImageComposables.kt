/*
 * Holds shared no-op slot lambdas for Coil's SubcomposeAsyncImage so that its error and loading
 * states draw nothing.
 */
package app.designsystem.base

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object ImageComposables {
    val emptyPlaceholder: @Composable
    SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        // No UI
    }

    val emptyLoading: @Composable
    SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        // No UI
    }
}

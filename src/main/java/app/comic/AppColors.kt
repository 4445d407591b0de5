/*
 * Resolves colour resources to Compose Colors through colorResource, so each function here must
 * run inside a composition and follows the resources of the current configuration.
 */
package app.comic

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.prinelix.toons.R

/**
 * The app's colours for Compose screens, read from the colour resources.
 */
object AppColors {

    class Palette(val accent: Color, val tagBackground: Color)

    @Composable
    fun current() = Palette(colorResource(R.color.brandAccent), colorResource(R.color.tagBackground))

    @Composable
    fun backgroundColor() = colorResource(R.color.screenBackground)

    @Composable
    fun textColor() = colorResource(R.color.text_regular)
}

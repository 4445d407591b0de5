// Stand-in for Compose Material (androidx.compose.material, not served here): the colour of content, which the Material
// theme adapter sets from the theme's colour on the background.
package androidx.compose.material

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

val LocalContentColor = compositionLocalOf { Color.Black }

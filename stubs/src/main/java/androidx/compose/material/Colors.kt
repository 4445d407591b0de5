// Stand-in for Compose Material (androidx.compose.material, not served here): the light and dark colour sets that the
// Material theme adapter builds from the activity's theme.
package androidx.compose.material

import androidx.compose.ui.graphics.Color

fun lightColors(
    primary: Color, primaryVariant: Color, secondary: Color, secondaryVariant: Color, background: Color, surface: Color,
    error: Color, onPrimary: Color, onSecondary: Color, onBackground: Color, onSurface: Color, onError: Color
) = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary,
    onBackground, onSurface, onError, true)

fun darkColors(
    primary: Color, primaryVariant: Color, secondary: Color, secondaryVariant: Color, background: Color, surface: Color,
    error: Color, onPrimary: Color, onSecondary: Color, onBackground: Color, onSurface: Color, onError: Color
) = Colors(primary, primaryVariant, secondary, secondaryVariant, background, surface, error, onPrimary, onSecondary,
    onBackground, onSurface, onError, false)

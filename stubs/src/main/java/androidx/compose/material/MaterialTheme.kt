// Stand-in for Compose Material (androidx.compose.material, not served here), which Stripe's card input draws its card
// brand with, through the Material theme adapter: a theme's colours, type and shapes, handed down the composition.
package androidx.compose.material

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reading MaterialTheme.colors with no MaterialTheme above throws in this stub, unlike Compose
 * Material, whose default is lightColors().
 */
private val LocalColors = staticCompositionLocalOf<Colors> { error("no MaterialTheme gives colours here") }
private val LocalTypography = staticCompositionLocalOf { Typography() }
private val LocalShapes = staticCompositionLocalOf { Shapes() }

/** Gives its content the colours, type and shapes that MaterialTheme's getters read. */
@Composable
fun MaterialTheme(
    colors: Colors = MaterialTheme.colors,
    typography: Typography = MaterialTheme.typography,
    shapes: Shapes = MaterialTheme.shapes,
    content: @Composable () -> Unit
) {
    // Only these three values reach the content here; Compose Material's MaterialTheme also
    // provides content alpha, ripple and text-selection settings and makes body1 the current text
    // style.
    CompositionLocalProvider(LocalColors provides colors, LocalTypography provides typography, LocalShapes provides shapes, content = content)
}

object MaterialTheme {
    val colors: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val typography: Typography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current
}

/** A theme's colours: lightColors or darkColors make them. */
class Colors(
    val primary: Color, val primaryVariant: Color, val secondary: Color, val secondaryVariant: Color,
    val background: Color, val surface: Color, val error: Color, val onPrimary: Color, val onSecondary: Color,
    val onBackground: Color, val onSurface: Color, val onError: Color, val isLight: Boolean
)

/** The type scale; a style without a font family takes defaultFontFamily. */
class Typography(
    defaultFontFamily: FontFamily = FontFamily.Default,
    h1: TextStyle = TextStyle(fontSize = 96.sp), h2: TextStyle = TextStyle(fontSize = 60.sp),
    h3: TextStyle = TextStyle(fontSize = 48.sp), h4: TextStyle = TextStyle(fontSize = 34.sp),
    h5: TextStyle = TextStyle(fontSize = 24.sp), h6: TextStyle = TextStyle(fontSize = 20.sp),
    subtitle1: TextStyle = TextStyle(fontSize = 16.sp), subtitle2: TextStyle = TextStyle(fontSize = 14.sp),
    body1: TextStyle = TextStyle(fontSize = 16.sp), body2: TextStyle = TextStyle(fontSize = 14.sp),
    button: TextStyle = TextStyle(fontSize = 14.sp), caption: TextStyle = TextStyle(fontSize = 12.sp),
    overline: TextStyle = TextStyle(fontSize = 10.sp)
) {
    private fun TextStyle.inFamily(family: FontFamily) = if (fontFamily == null) copy(fontFamily = family) else this
    val h1 = h1.inFamily(defaultFontFamily)
    val h2 = h2.inFamily(defaultFontFamily)
    val h3 = h3.inFamily(defaultFontFamily)
    val h4 = h4.inFamily(defaultFontFamily)
    val h5 = h5.inFamily(defaultFontFamily)
    val h6 = h6.inFamily(defaultFontFamily)
    val subtitle1 = subtitle1.inFamily(defaultFontFamily)
    val subtitle2 = subtitle2.inFamily(defaultFontFamily)
    val body1 = body1.inFamily(defaultFontFamily)
    val body2 = body2.inFamily(defaultFontFamily)
    val button = button.inFamily(defaultFontFamily)
    val caption = caption.inFamily(defaultFontFamily)
    val overline = overline.inFamily(defaultFontFamily)

    fun copy(
        h1: TextStyle = this.h1, h2: TextStyle = this.h2, h3: TextStyle = this.h3, h4: TextStyle = this.h4,
        h5: TextStyle = this.h5, h6: TextStyle = this.h6, subtitle1: TextStyle = this.subtitle1,
        subtitle2: TextStyle = this.subtitle2, body1: TextStyle = this.body1, body2: TextStyle = this.body2,
        button: TextStyle = this.button, caption: TextStyle = this.caption, overline: TextStyle = this.overline
    ) = Typography(FontFamily.Default, h1, h2, h3, h4, h5, h6, subtitle1, subtitle2, body1, body2, button, caption, overline)
}

/** The corner shapes of small, medium and large components. */
class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(4.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(0.dp)
)

/** How strongly content shows against its background. */
object ContentAlpha {
    /**
     * These fixed values are Compose Material's high-contrast alphas; there, high and medium drop
     * to 0.87 and 0.6 when the content colour and theme give low contrast.
     */
    val high: Float
        @Composable @ReadOnlyComposable get() = 1f
    val medium: Float
        @Composable @ReadOnlyComposable get() = 0.74f
    val disabled: Float
        @Composable @ReadOnlyComposable get() = 0.38f
}

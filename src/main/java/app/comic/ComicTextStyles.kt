/*
 * Builds Compose TextStyle values for bundled font resources; each function pins one font, and
 * some also pin a weight, while passing every other argument straight through. Arguments left at
 * Unspecified take their value from whatever style or theme the result is merged with. Each call
 * creates a new FontFamily.
 */
package app.comic

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

import com.prinelix.novel.resources.R

object ComicTextStyles {

/**
 * Uses font resource a; the weight defaults to Bold but can be overridden, so comicFontA(fontSize
 * = 14.sp) gives 14sp bold text with color and spacing left unspecified.
 */
fun comicFontA(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = FontFamily(Font(R.font.a)),
    letterSpacing = letterSpacing,
    textAlign = textAlign,
    lineHeight = lineHeight
)

/**
 * Same parameters and defaults as comicFontA; only the font resource, b, differs.
 */
fun comicFontB(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = FontFamily(Font(R.font.b)),
    letterSpacing = letterSpacing,
    textAlign = textAlign,
    lineHeight = lineHeight
)

/**
 * Same as comicFontA except that it loads font resource c.
 */
fun comicFontC(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight = FontWeight.Bold,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = fontWeight,
    fontFamily = FontFamily(Font(R.font.c)),
    letterSpacing = letterSpacing,
    textAlign = textAlign,
    lineHeight = lineHeight
)

/**
 * The weight is fixed at Normal with no parameter to change it, and font resource d is used.
 */
fun normalStyle(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(R.font.d)),
    letterSpacing = letterSpacing,
    textAlign = textAlign,
    lineHeight = lineHeight
)

/**
 * The weight is fixed at SemiBold and font e is used; text is underlined only if the caller passes
 * a decoration such as TextDecoration.Underline, because the null default adds none.
 */
fun semiBoldUnderlineStyle(
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign = TextAlign.Unspecified,
    decoration: TextDecoration? = null
) = TextStyle(
    color = color,
    fontSize = fontSize,
    fontWeight = FontWeight.SemiBold,
    fontFamily = FontFamily(Font(R.font.e)),
    letterSpacing = letterSpacing,
    textDecoration = decoration,
    textAlign = textAlign,
    lineHeight = lineHeight
)
}

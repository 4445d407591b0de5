/*
 * Draws a home-page billboard card in Jetpack Compose: a wide cover image with a shaped gradient
 * panel laid over its lower part, holding a plays count, a first-tag chip, the book title, a flag
 * toggle and a call-to-action button. All sizes go through ComicScale with one scale factor, taken
 * from screenWidth against a 375 dp width, so the layout grows or shrinks with the screen. Book
 * data comes from a nullable PremierModelWrapper with a default for each field, and the flag state
 * is read from BookStateViewModel.bookStates. Taps are not handled here but are forwarded to the
 * PopupCallbacks methods onShown, onConfirm and onHidden.
 */
package app.billboard

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.ComicBubbleShape
import comic.ComicColors
import comic.ComicScale
import app.comic.ComicTextStyles
import com.prinelix.novel.app.AppConfig
import com.prinelix.novel.app.models.PremierModelWrapper
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R
import app.designsystem.base.ComicAsyncImage
import app.designsystem.base.ComicImage
import app.designsystem.base.ComicText
import app.designsystem.base.GradientBorderAsyncImage
import app.share.dpToPixelsInt
import app.share.parseColorOrNull
import app.viewmodel.BookStateViewModel

/**
 * Paints a bubble-shaped panel with two stacked vertical gradients and places content in it at the
 * given alignment, BottomStart by default. shapeSize goes straight to ComicBubbleShape, so callers
 * pass the same scale they use for other sizes.
 */
@Composable
fun BillboardCustomShapeGradientBox(
    modifier: Modifier,
    alignment: Alignment = Alignment.BottomStart,
    shapeSize: Float = 1f,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Clipping comes first so both backgrounds stay inside the shape. Backgrounds paint in
    // modifier order: the first fades from transparent to surfaceDark by 64 percent of the height
    // and stays solid below that, and the second, painted over it, fades from transparent to
    // surfaceLight over the full height.
    Box(
        modifier = modifier
            .clip(ComicBubbleShape(shapeSize))
            .background(
                brush = Brush.verticalGradient(
                    0f to Color.Transparent,
                    0.64f to ComicColors.current().surfaceDark,
                    1f to ComicColors.current().surfaceDark
                )
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        ComicColors.current().surfaceLight
                    )
                )
            ),
        contentAlignment = alignment,
        content = content
    )
}

/**
 * screenWidth is read from CommonLib at the call site when the caller does not pass it.
 */
@Composable
fun HomePageBillboard2(
    item: PremierModelWrapper?,
    screenWidth: Int = CommonLib.getScreenWidth(LocalContext.current),
    billboardViewModel: BookStateViewModel,
    billboardActionListener: PopupCallbacks
) {
    // Scale factor relative to a 375dp design width
    val sizeRatio = remember { mutableFloatStateOf(screenWidth.toFloat() / dpToPixelsInt(375)) }
    // remember has no key, so the ratio is fixed at first composition and a later, different
    // screenWidth argument does not change it. Example: if screenWidth is 1080 and
    // dpToPixelsInt(375) returns 1000, every ComicScale call on this card gets 1.08.
    val scale = sizeRatio.floatValue

    val bookId = item?.bookModel?.bookId ?: ""

    // A book with no entry in bookStateMap counts as not flagged.
    // Keyed on bookId, so a card recomposed with another book reads that book's state.
    val isFlagged by remember(bookId) { derivedStateOf { billboardViewModel.bookStates[bookId] ?: false } }

    // Children stack at TopStart, so the gradient panel below is drawn over the cover. The tap
    // lambda is remembered per listener, so recomposition does not hand clickable a new instance.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(end = 16.dp)
            .clickable(onClick = remember(billboardActionListener) {
                {
                    billboardActionListener.onShown()
                }
            }), contentAlignment = Alignment.TopStart
    ) {
        // The cover fills the width at a fixed ratio: a 340 dp wide card gives a cover about 340 /
        // 1.7044 ≈ 199.5 dp tall.
        GradientBorderAsyncImage(
            imageUrl = item?.bookModel?.coverImageUrl ?: "",
            modifier = Modifier.fillMaxWidth(),
            borderWidth = 0.dp,
            cornerRadius = ComicScale.scaledDp(8, scale),
            startColor = ComicColors.current().solidBackground,
            endColor = Color.Transparent,
            aspectRatio = 1.7044334f,
        )

        // The panel starts 85 scaled dp down and keeps its own ratio. With scale 1 and a 340 dp
        // wide card it is about 143.5 dp tall and ends near 228.5 dp, covering the lower cover and
        // running about 29 dp past its bottom edge.
        BillboardCustomShapeGradientBox(
            modifier = Modifier
                .padding(top = ComicScale.scaledDp(85, scale))
                .fillMaxWidth()
                .aspectRatio(2.369863f),
            shapeSize = scale
        ) {

            // The default BottomStart alignment puts this column at the panel's bottom. Its 40
            // scaled dp bottom padding equals the 32 dp action row plus that row's 8 dp bottom
            // padding, so the title sits just above the flag and button.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(
                        start = ComicScale.scaledDp(8, scale),
                        bottom = ComicScale.scaledDp(40, scale)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Plays count, formatted by CommonLib.convertViewsToRomanFormat, with 0 used
                    // when bookStats or totalPlays is missing.
                    ComicText(
                        CommonLib.convertViewsToRomanFormat(item?.bookModel?.bookStats?.totalPlays ?: 0L),
                        style = ComicTextStyles.semiBoldUnderlineStyle(
                            color = ComicColors.current().textPrimary,
                            fontSize = ComicScale.scaledSp(10, scale)
                        )
                    )
                    Spacer(modifier = Modifier.width(ComicScale.scaledDp(4, scale)))
                    ComicImage(
                        painter = painterResource(id = R.drawable.ic_separator),
                        contentDescription = null,
                        modifier = Modifier
                            .width(width = ComicScale.scaledDp(6, scale))
                            .height(height = ComicScale.scaledDp(14, scale)),
                    )
                    Spacer(modifier = Modifier.width(ComicScale.scaledDp(4, scale)))
                    // The chip reads only the first tag. Each color has two fallbacks: a missing
                    // field uses a fixed hex string, and a string parseColorOrNull cannot read
                    // uses tagBorderFallback for the border, the same hex parsed by AndroidColor
                    // for the fill, and white for the text. Border and fill share the 6 scaled dp
                    // corner shape so they line up, and padding comes last so it insets only the
                    // text.
                    Box(
                        modifier = Modifier
                            .border(
                                width = ComicScale.scaledDp(1, scale),
                                color = Color(
                                    parseColorOrNull(
                                        item?.bookModel?.tags?.getOrNull(
                                            0
                                        )?.color?.border_color
                                            ?: "#5F5F62"
                                    ) ?: ComicColors.current().tagBorderFallback.toArgb()
                                ),
                                shape = RoundedCornerShape(ComicScale.scaledDp(6, scale))
                            )
                            .wrapContentWidth()
                            .height(ComicScale.scaledDp(17, scale))
                            .background(
                                color = Color(
                                    parseColorOrNull(
                                        item?.bookModel?.tags?.getOrNull(
                                            0
                                        )?.color?.background_color ?: "#404144"
                                    ) ?: AndroidColor.parseColor("#404144")
                                ),
                                shape = RoundedCornerShape(ComicScale.scaledDp(6, scale))
                            )
                            // Inner padding for the content
                            .padding(
                                top = ComicScale.scaledDp(2, scale),
                                start = ComicScale.scaledDp(6, scale),
                                end = ComicScale.scaledDp(6, scale),
                                bottom = ComicScale.scaledDp(1, scale)
                            ),
                        // Centers the text inside the tag
                        contentAlignment = Alignment.Center
                    ) {
                        // Dividing by fontScale cancels the system font size setting. With
                        // fontScale 1.3, 10 / 1.3 ≈ 7.69 is passed, and sp conversion multiplies
                        // it back to about 10, so the text still fits the fixed 17 dp chip height.
                        ComicText(
                            text = item?.bookModel?.tags?.getOrNull(0)?.text ?: "FANTASY",
                            style = ComicTextStyles.comicFontA(
                                color = Color(
                                    parseColorOrNull(item?.bookModel?.tags?.getOrNull(
                                        0
                                    )?.color?.text_color ?: "#ffffff") ?: Color.White.toArgb()
                                ),
                                fontSize = ComicScale.scaledSp(10.div(LocalDensity.current.fontScale), scale),
                                fontWeight = FontWeight(700),
                                letterSpacing = 0.2.sp
                            )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(ComicScale.scaledDp(2, scale)))

                // The title's font size is not divided by fontScale, so it follows the system font
                // size and may wrap onto more lines within the width left after the 58 scaled dp
                // end padding.
                ComicText(
                    text = item?.bookModel?.bookTitle ?: "",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = ComicScale.scaledDp(58, scale)),
                    style = ComicTextStyles.comicFontA(
                        color = Color.White,
                        fontSize = ComicScale.scaledSp(18, scale),
                        lineHeight = ComicScale.scaledSp(24, scale)
                    )

                )
            }

            // This box also aligns to the panel's bottom start. Filling the width and aligning its
            // content TopEnd puts the flag and button at the bottom-right corner, 8 scaled dp in
            // from both edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        end = ComicScale.scaledDp(8, scale),
                        bottom = ComicScale.scaledDp(8, scale)
                    ),
                contentAlignment = Alignment.TopEnd
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {
                    // Shows ic_flag_on when bookStates marks the book, and ic_flag_off otherwise.
                    // This clickable takes its own taps, so they do not also fire the card's
                    // onShown.
                    Image(
                        painter = painterResource(id = if (!isFlagged) R.drawable.ic_flag_off else R.drawable.ic_flag_on),
                        contentDescription = null,
                        modifier = Modifier
                            .size(ComicScale.scaledDp(32, scale))
                            .clickable(onClick = remember(billboardActionListener) {
                                {
                                    // A flagged book calls onHidden and an unflagged one calls
                                    // onConfirm. The card never writes bookStates, so the icon
                                    // changes only when the view model updates that map.
                                    if (isFlagged) {
                                        billboardActionListener.onHidden()
                                    } else {
                                        billboardActionListener.onConfirm()
                                    }
                                }
                            }),
                    )

                    Spacer(
                        modifier = Modifier.width(
                            ComicScale.scaledDp(
                                8,
                                scale
                            )
                        )
                    )

                    // Calls the same onShown as a tap on the card. Zero content padding lets the
                    // inner Box fill the whole 89 by 32 scaled dp button, so its gradient reaches
                    // the border.
                    Button(
                        onClick = remember(billboardActionListener) {
                            {
                                billboardActionListener.onShown()
                            }
                        },
                        modifier = Modifier
                            .height(ComicScale.scaledDp(32, scale))
                            .width(ComicScale.scaledDp(89, scale)),
                        border = BorderStroke(
                            ComicScale.scaledStroke(0.5, scale),
                            Brush.verticalGradient(
                                listOf(
                                    ComicColors.current().gradientStart,
                                    ComicColors.current().gradientEnd
                                )
                            )
                        ),
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // The inner shadow uses the Lighten blend mode, so its glowColor can only
                        // brighten the pixels it falls on.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .drawBehind {
                                    // The gradient is centered at the bottom middle, with a radius
                                    // of twice the height. On a 32 dp tall button the radius is 64
                                    // dp, so the shift from gradientStart toward radialEnd spreads
                                    // gently across the face.
                                    val radialGradient = Brush.radialGradient(
                                        colors = listOf(
                                            ComicColors.current().gradientStart,
                                            ComicColors.current().radialEnd,
                                        ),
                                        center = Offset(size.width / 2, size.height),
                                        radius = size.height * 2f
                                    )
                                    // With no size or corner radius given, this fills the whole
                                    // Box as a rectangle.
                                    drawRoundRect(
                                        brush = radialGradient,
                                    )
                                }
                                .innerShadow(
                                    shape = RoundedCornerShape(ComicScale.scaledDp(28, scale)),
                                    shadow = Shadow(
                                        radius = ComicScale.scaledDp(12, scale),
                                        color = ComicColors.current().glowColor,
                                        blendMode = BlendMode.Lighten
                                    )
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            // The label is the literal "Watch Now" when imgTag is "anime" and the
                            // string resource otherwise. Its size is divided by fontScale like the
                            // chip text, so it fits the fixed 32 dp height.
                            ComicText(
                                text = if (item?.bookModel?.imgTag == "anime") "Watch Now" else stringResource(
                                    R.string.billboard_button_text
                                ),
                                style = ComicTextStyles.comicFontA(
                                    color = Color.White,
                                    fontSize = ComicScale.scaledSp(
                                        14.div(LocalDensity.current.fontScale),
                                        scale
                                    ),
                                    fontWeight = FontWeight(700),
                                    lineHeight = 16.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                        }
                    }
                }
            }
        }

        // The same imgTag value picks both the button label above and this corner badge.
        val imgTag = item?.bookModel?.imgTag
        if (imgTag == "anime") {
            // The badge URL comes from AppConfig.launchConfig.lockMsgIcons, keyed by imgTag. The
            // same placeholder drawable is used while loading and on error. Aligned TopEnd in the
            // outer Box, the badge sits at the card's top-right, 6 scaled dp down and 8 in.
            ComicAsyncImage(
                model = AppConfig.launchConfig?.lockMsgIcons?.get(imgTag) ?: "",
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = ComicScale.scaledDp(6, scale),
                        end = ComicScale.scaledDp(8, scale)
                    )
                    .size(ComicScale.scaledDp(16, scale))
                    .align(Alignment.TopEnd),
                placeholder = painterResource(id = R.drawable.ic_tag_placeholder),
                error = painterResource(id = R.drawable.ic_tag_placeholder),
                contentScale = ContentScale.FillWidth
            )
        }

    }
}

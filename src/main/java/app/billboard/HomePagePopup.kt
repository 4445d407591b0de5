/*
 * Draws a promotional popup card from a HomePagePopupModel with Jetpack Compose and forwards taps
 * to an optional ComposeAlertDialogFragment.PopupCallback. HomePagePopup reads colours, images and
 * texts from the nullable model and falls back to fixed defaults, so it still renders when the
 * model or any field is null. Top to bottom it lays out a round close button, then a card with a
 * background layer, a stack of one or three cover images, an optional tag pill, a heading with
 * inline coin icons, a subheading and up to two call-to-action buttons. Three private helpers turn
 * button taps into callback calls and do nothing when no callback is given.
 */
package app.billboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinelix.novel.app.mobile.ui.ComposeAlertDialogFragment
import com.prinelix.novel.app.models.HomePagePopupModel
import com.prinelix.toons.R
import app.designsystem.base.ComicAsyncImage
import app.designsystem.base.ComicIcon
import app.designsystem.base.ComicText
import app.designsystem.base.DarkenOverlayOnSolidBackground
import app.designsystem.base.RotatedSquare
import app.designsystem.base.VerticalSpacer
import app.comic.ColorParser
import app.comic.ComicTextStyles

/**
 * Renders the popup for the given model; a null callback makes every button inert, and a null
 * model still produces the full layout with empty texts, blank images and default colours.
 */
@Composable
fun HomePagePopup(
    model: HomePagePopupModel?,
    callback: ComposeAlertDialogFragment.PopupCallback?):Unit {
    // Split the heading around <coin> markers, keeping each marker as its own piece
    val textPieces = model?.heading?.text?.split(Regex("(?=<coin>)|(?<=<coin>)"))



    // The outer box fixes the popup at 325dp wide and lets its height follow the content, so the
    // card's size depends on which optional parts the model supplies.
    Box(
        modifier = Modifier
            .width(325.dp)
            .wrapContentHeight(),
        contentAlignment = Alignment.Center

    ) {

        // Close button at the top
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // The close button takes the card's background colour and sits 20dp above the card,
            // outside its border, so it reads as a separate control.
            IconButton(
                onClick = { handleCloseClick(callback) },
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(ColorParser.parseHexColor(model?.bgColor ?: "#ffffff")))
                    .size(42.dp)
            ) {
                // A null contentDescription gives the close icon no accessibility label of its
                // own.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }

            // This gap separates the close button from the card; the card is the next sibling in
            // the same centred column.
            VerticalSpacer(20.dp)

            // The card clips to 8dp rounded corners before painting its background and border, so
            // both follow the same corner radius.
            Box(
                modifier = Modifier
                    .width(325.dp)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color(ColorParser.parseHexColor(model?.bgColor ?: "#ffffff")))
                    .border(BorderStroke(1.dp, Color(ColorParser.parseHexColor(model?.bdrColor ?: "#00ffffff"))), shape = RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.TopStart
            ){
                // The background layer is drawn first, so it sits under the content column;
                // matchParentSize sizes it to the card after the column is measured, so it never
                // changes the card's height.
                DarkenOverlayOnSolidBackground(model?.bgImg ?: "",Color(ColorParser.parseHexColor(model?.bgColor ?: "#ffffff")),model?.isGradBg?: false, modifier = Modifier.matchParentSize())
                // The padding here (16dp sides, 20dp top and bottom) sets the margin between the
                // card edge and every element inside it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 16.dp, vertical = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ){

                    // The image stack's height comes from its tallest child, the 160dp main cover.
                    // The 13dp side padding keeps the tilted side covers away from the card edge.
                    Box(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(horizontal = 13.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ){
                        // The String?.equals extension returns false when the type is null, so a
                        // missing detail type simply skips the side covers.
                        if(model?.bDetail?.type.equals("carousel")){
                            // The left side cover is placed before the main cover, so it is drawn
                            // behind it. It is tilted 6 degrees anticlockwise and anchored to the
                            // bottom-left, and only its outer edge shows past the 120dp centre
                            // image.
                            Box(
                                modifier = Modifier
                                    .size(105.dp, 140.dp)
                                    .rotate(-6f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .align(Alignment.BottomStart),
                                contentAlignment = Alignment.TopStart
                            ){
                                // The second entry of images feeds this cover; getOrNull returns
                                // null when the list has fewer than two entries, and the
                                // empty-string fallback then leaves the slot blank.
                                ComicAsyncImage(
                                    model = model?.bDetail?.images?.let { list -> list.getOrNull(1) } ?: "",
                                    modifier = Modifier.alpha(0.8f),
                                    contentDescription = null
                                )
                            }

                            // This mirrors the left cover: tilted 6 degrees clockwise, anchored
                            // bottom-right and still drawn under the main cover.
                            Box(
                                modifier = Modifier
                                    .size(105.dp, 140.dp)
                                    .rotate(6f)
                                    .clip(RoundedCornerShape(4.dp))
                                    .align(Alignment.BottomEnd),
                                contentAlignment = Alignment.TopStart
                            ){
                                // The third entry of images feeds this cover, cropped to fill the
                                // 105x140 box at 80 percent opacity so the main cover stands out.
                                ComicAsyncImage(
                                    model = model?.bDetail?.images?.let { list -> list.getOrNull(2) } ?: "",
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .alpha(0.8f),
                                    contentDescription = null,
                                    contentScale = ContentScale.Crop
                                )
                            }
                        }
                        // The main cover is drawn after the side covers, so it sits on top; it is
                        // slightly larger at 120x160dp and centred in the stack.
                        Box(
                            modifier = Modifier
                                .size(120.dp, 160.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .align(Alignment.Center),
                            contentAlignment = Alignment.TopStart
                        ){
                            // The first entry of images is used; FillWidth scales the image to the
                            // box width, and the 4dp rounded clip on the parent trims any
                            // overflow.
                            ComicAsyncImage(
                                model = model?.bDetail?.images?.let { list -> list.getOrNull(0) } ?: "",
                                modifier = Modifier.fillMaxSize(),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth
                            )

                            // The gradient stays transparent over the top half and fades into the
                            // model's titleGrad colour at the bottom edge. For example, a 160dp
                            // cover starts to shade below its 80dp midpoint.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(
                                        Brush.verticalGradient(
                                            0.0f to Color.Transparent,
                                            0.5f to Color.Transparent,
                                            1.0f to Color(ColorParser.parseHexColor(model?.titleGrad ?: "#00000000"))
                                        )
                                    )
                            )
                        }



                        // The logo appears only when logoImg is non-null and non-empty.
                        if (!model?.logoImg.isNullOrEmpty()){
                            // The 90dp offset moves the logo's drawing position downward, over the
                            // lower part of the cover, without changing the space the stack takes
                            // in the layout.
                            ComicAsyncImage(
                                model = model?.logoImg ?: "",
                                modifier = Modifier
                                    .width(151.dp)
                                    .height(74.dp)
                                    .offset(y = 90.dp),
                                contentDescription = null,
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // Inside this branch Kotlin smart-casts model to non-null, which is why
                    // model.tag can be read without a safe call.
                    if(model?.tag != null){
                        // This 66dp gap is added only when a tag is shown and pushes the tag pill
                        // below the logo area.
                        Spacer(Modifier.height(66.dp))

                        // RoundedCornerShape(50) is a percentage, so the 18dp-high surface gets
                        // fully rounded ends and forms a pill.
                        Surface(

                            modifier = Modifier
                                .wrapContentHeight()
                                .height(18.dp),
                            shape = RoundedCornerShape(50),
                            color = Color(ColorParser.parseHexColor(model.tag?.bgColor ?: "#ffffff"))
                        ) {
                            // The tag text sits between two rotated-square markers. All three
                            // share the tag's tColor, and the padding puts 6dp at the outer edges
                            // and 4dp next to the text.
                            Row(
                                modifier = Modifier.wrapContentWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ){
                                // This is the leading marker; it reuses the tag text colour so the
                                // pill shows one accent colour.
                                RotatedSquare(
                                    color = Color(ColorParser.parseHexColor(model?.tag?.tColor ?: "#000000")),
                                    modifier = Modifier.padding(start = 6.dp, end = 4.dp)
                                )
                                // A null tag text renders as an empty string, leaving only the two
                                // markers inside the pill.
                                ComicText(
                                    text = model?.tag?.text ?: "",
                                    modifier = Modifier,
                                    style = ComicTextStyles.semiBoldUnderlineStyle(Color(ColorParser.parseHexColor(model?.tag?.tColor ?: "#000000")), 12.sp, lineHeight = 16.sp, textAlign = TextAlign.Center)
                                )
                                // This trailing marker uses mirrored padding so the pill stays
                                // symmetric around the text.
                                RotatedSquare(
                                    color = Color(ColorParser.parseHexColor(model?.tag?.tColor ?: "#000000")),
                                    modifier = Modifier.padding(start = 4.dp, end = 6.dp)
                                )
                            }
                        }
                    }
                    // This 20dp gap is added whether or not a tag is shown; without a tag it is
                    // the only space between the image stack and the heading.
                    Spacer(Modifier.height(20.dp))

                    // The heading is laid out as one row of pieces. For example, "Get 50<coin>
                    // now" is split by the zero-width lookahead and lookbehind into "Get 50",
                    // "<coin>" and " now". Each "<coin>" piece becomes an 18dp coin icon and every
                    // other piece becomes text in the heading colour. A null model or heading
                    // yields an empty row.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceAround
                    ){
                        (textPieces ?: emptyList()).forEach { text ->
                            if (text == "<coin>") {
                                // Render icon
                                ComicIcon(
                                    painter = painterResource(R.drawable.ic_coin),
                                    modifier = Modifier.size(18.dp),
                                    contentDescription = "Coin Icon",
                                    tint = Color.Unspecified
                                )
                            } else {
                                // Normal text
                                ComicText(
                                    text = text,
                                    modifier = Modifier,
                                    style = ComicTextStyles.normalStyle(Color(ColorParser.parseHexColor(model?.heading?.tColor ?: "#ffffff")), 18.sp, lineHeight = 24.sp, textAlign = TextAlign.Center)
                                )
                            }
                        }
                    }
                    // An 8dp gap separates the heading from the subheading.
                    Spacer(Modifier.height(8.dp))

                    // The subheading is centred 14sp text, and its colour defaults separately from
                    // the heading's. A null subheading renders as an empty text.
                    ComicText(
                        model?.subHeading?.text ?: "",
                        modifier = Modifier,
                        style = ComicTextStyles.normalStyle(Color(ColorParser.parseHexColor(model?.subHeading?.tColor ?: "#ffffff")), 14.sp, 0.sp, lineHeight = 20.sp, textAlign = TextAlign.Center)
                    )

                    // This 24dp gap separates the text block from the buttons.
                    Spacer(Modifier.height(24.dp))


                    // The secondary button exists only when secondaryCta is non-null; inside the
                    // block it refers to that CTA for its colours.
                    model?.secondaryCta?.let {
                        // Zero elevation in every interaction state keeps the button flat, and
                        // zero contentPadding means the text's own 28dp/14dp padding alone sets
                        // the button's size.
                        Button(
                            onClick = { handleSecondaryClick(callback, model) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.CenterHorizontally),
                            shape = RoundedCornerShape(50),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(ColorParser.parseHexColor(it.bgColor ?: "#ffffff")),
                                contentColor = Color(ColorParser.parseHexColor(it.tColor ?: "#000000"))
                            ),
                            elevation = ButtonDefaults.buttonElevation(
                                defaultElevation = 0.dp,
                                pressedElevation = 0.dp,
                                focusedElevation = 0.dp,
                                hoveredElevation = 0.dp
                            ),
                            border = BorderStroke(
                                width = 1.dp,
                                color = Color(ColorParser.parseHexColor(it.bdrColor ?: "#00ffffff"))
                            ),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // When the CTA exists but has no text, the label falls back to "Learn
                            // More", unlike the primary button, which falls back to an empty
                            // string.
                            ComicText(
                                text = model?.secondaryCta?.text ?: "Learn More",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 28.dp, vertical = 14.dp),
                                style = ComicTextStyles.normalStyle(Color(ColorParser.parseHexColor(model?.secondaryCta?.tColor ?: "#000000")), 16.sp, lineHeight = 20.sp, textAlign = TextAlign.Center)
                            )

                        }
                    }

                    // This 12dp gap is added even when the secondary button is absent, so the
                    // primary button always keeps that space above it.
                    Spacer(Modifier.height(12.dp))

                    // The primary button is always rendered, even with a null model or primaryCta;
                    // its colours, border and label then all come from the fallback values.
                    Button(
                        onClick = { handlePrimaryClick(callback, model) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.CenterHorizontally),
                        shape = RoundedCornerShape(50),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(ColorParser.parseHexColor(model?.primaryCta?.bgColor ?: "#ffffff")),
                            contentColor = Color(ColorParser.parseHexColor(model?.primaryCta?.tColor ?: "#000000"))
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 0.dp,
                            focusedElevation = 0.dp,
                            hoveredElevation = 0.dp
                        ),
                        border = BorderStroke(
                            width = 1.dp,
                            color = Color(ColorParser.parseHexColor(model?.primaryCta?.bdrColor ?: "#00ffffff"))
                        ),
                        contentPadding = PaddingValues(0.dp)
                    ) {
                        // The full-width text inside the zero-padding button makes the whole pill
                        // width respond to taps.
                        ComicText(
                            text = model?.primaryCta?.text ?: "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 28.dp, vertical = 14.dp),
                            style = ComicTextStyles.normalStyle(Color(ColorParser.parseHexColor(model?.primaryCta?.tColor ?: "#000000")), 16.sp, lineHeight = 20.sp, textAlign = TextAlign.Center)
                        )
                    }
                }
            }
        }


    }
}

/**
 * Forwards a close tap to the callback; with no callback the tap has no effect.
 */
private fun handleCloseClick(callback: ComposeAlertDialogFragment.PopupCallback?){
    // The null check is the only guard; a non-null callback is invoked on every tap with no
    // debouncing.
    if (callback != null) {
        callback.onCloseClick()
    }
}

/**
 * Sends the secondary CTA's clickUrl to the callback, or an empty string when the model, CTA or
 * URL is null.
 */
private fun handleSecondaryClick(callback: ComposeAlertDialogFragment.PopupCallback?, model: HomePagePopupModel?){
    // Without a callback nothing happens, so a popup shown without a callback cannot act on this
    // button.
    if (callback != null) {
        callback.onPrimaryClick(model?.secondaryCta?.clickUrl ?: "")
    }
}

/**
 * Sends the primary CTA's clickUrl to the callback, or an empty string when the model, CTA or URL
 * is null.
 */
private fun handlePrimaryClick(callback: ComposeAlertDialogFragment.PopupCallback?,model: HomePagePopupModel?){
    // As with the other handlers, a null callback turns the tap into a no-op.
    if (callback != null) {
        callback.onSecondaryClick(model?.primaryCta?.clickUrl ?: "")
    }
}

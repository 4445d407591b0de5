/*
 * Renders a time-limited welcome offer popup in Compose: a round close button above a gradient
 * card that holds a cropped background image, a logo, a coin-and-price tag pill, a heading, an
 * optional hours/minutes/seconds countdown and a claim button. Every value comes from a nullable
 * HomePagePopupModel, and each missing field falls back to a fixed color literal or an empty
 * string. The countdown is a saveable integer state that is seeded once from the model's end time,
 * lowered by a one-second coroutine loop and read during composition. Once it goes negative, the
 * popup asks the callback to close. Close and claim taps reach the optional PopupCallback.
 */
package app.billboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.AppColors
import app.comic.ColorParser
import app.comic.ComicTextStyles
import app.designsystem.base.ComicText
import app.designsystem.base.ComicAsyncImage
import app.designsystem.base.VerticalSpacer
import app.share.isNotNull
import com.prinelix.novel.app.mobile.ui.ComposeAlertDialogFragment
import com.prinelix.novel.app.models.HomePagePopupModel
import com.prinelix.toons.R
import kotlinx.coroutines.delay

/**
 * Both parameters may be null. A null popupModel makes every branch below use its fallback, and a
 * null callback turns the close, claim and expiry paths into no-ops because each call goes through
 * a safe call.
 */
@Composable
fun WelcomeOfferPopup(
    popupModel: HomePagePopupModel?,
    callback: ComposeAlertDialogFragment.PopupCallback?
) {
    // Remaining seconds are the model's timeLeft minus the current epoch time in seconds, so
    // timeLeft is read as an absolute end time in epoch seconds. For an end time 600 seconds from
    // now this gives 600. If the model or its timeLeft is null, the result is 0. remember computes
    // this only once per entry into composition, so later recompositions do not recompute it
    // against a newer clock.
    val initialTimeLeft = remember {
        (popupModel?.timeLeft?.minus(other = (System.currentTimeMillis() / 1000)) ?: 0L).toInt()
    }
    // rememberSaveable keeps the running count across saved-state restoration. On a restore, the
    // saved value wins and initialTimeLeft is ignored, so the countdown continues from where it
    // was instead of starting again from the first computed value.
    val timeLeft = rememberSaveable {
        mutableIntStateOf(value = initialTimeLeft)
    }
    // Counts the remaining seconds down once per second until they drop below zero.
    LaunchedEffect(Unit) {
        // An offer that had already expired when the popup opened skips the loop entirely. The
        // expiry branch below handles it on the first composition.
        if (timeLeft.intValue < 0) return@LaunchedEffect
        // LaunchedEffect(Unit) starts this loop once when the popup enters composition, and the
        // loop is cancelled when the popup leaves. Ordinary recompositions therefore never start a
        // second ticker.
        while (true) {
            delay(timeMillis = 1000)
            // The value drops by one each tick and is floored at -1, so it can never step below
            // -1. Starting from 2, it reads 1, then 0, then -1 after three seconds, and the loop
            // then stops.
            timeLeft.intValue = ((timeLeft.intValue - 1).coerceAtLeast(minimumValue = -1))
            // Reaching -1 ends the loop, which lets the composition-side check below react to
            // expiry. The effect does not restart afterwards, so later ticks never happen.
            if (timeLeft.intValue < 0) break
        }
    }
    // Expiry is handled in the composable body and not in the coroutine. Any negative value,
    // whether from the loop reaching -1 or from a past end time, reaches this branch on the next
    // composition.
    if (timeLeft.intValue < 0) {
        // The close request is gated on isNotNull applied to the model's timeLeft. A model with no
        // timeLeft also counts down from 0 to -1 after one second, and that case relies on this
        // gate to decide whether onCloseClick is called.
        if (popupModel?.timeLeft.isNotNull()) {
            callback?.onCloseClick()
        }
        // Resetting to 0 keeps the digits from showing negative values. It also means the next
        // composition no longer passes the < 0 check, so onCloseClick is requested once per expiry
        // and not on every recomposition. Writing the state here schedules another recomposition.
        timeLeft.intValue = 0
    }
    // Integer division splits the count into display units. 3725 seconds gives 1 hour, 2 minutes
    // and 5 seconds. Hours are not wrapped at 24, so 90000 seconds shows 25 hours.
    val hours = timeLeft.intValue / 3600
    val minutes = (timeLeft.intValue / 60) % 60
    val seconds = timeLeft.intValue % 60
    // The tag object supplies the pill's colors, coin counts and prices. Because it is nullable,
    // every read below carries its own fallback.
    val tag = popupModel?.tag
    // The outer box fixes the popup width at 325dp and lets the height follow the content.
    Box(
        modifier = Modifier.width(width = 325.dp).wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The close button is a 42dp circle tinted with the model's bgColor, or the fixed
            // fallback, so it matches the top color of the card's gradient below it.
            IconButton(
                onClick = {
                    callback?.onCloseClick()
                },
                modifier = Modifier
                    .clip(shape = CircleShape)
                    .background(
                        color = Color(
                            color = ColorParser.parseHexColor(
                                hex = popupModel?.bgColor ?: "#522E99"
                            )
                        )
                    )
                    .size(size = 42.dp),
            ) {
                CloseIcon()
            }
            // A 20dp gap separates the close button from the card.
            VerticalSpacer(20.dp)
            // The card is clipped to 8dp corners. Its vertical gradient runs from the model's
            // bgColor to a fixed dark color, and it has a 1dp border in bdrColor. Each color falls
            // back to a literal when the model lacks it.
            Box(
                modifier = Modifier
                    .width(width = 325.dp)
                    .wrapContentHeight()
                    .clip(shape = RoundedCornerShape(size = 8.dp))
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color(
                                    color = ColorParser.parseHexColor(
                                        hex = popupModel?.bgColor ?: "#522E99"
                                    )
                                ),
                                Color(color = 0xFF101115)
                            )
                        )
                    )
                    .border(
                        border = BorderStroke(
                            width = 1.dp,
                            color = Color(
                                color = ColorParser.parseHexColor(
                                    hex = popupModel?.bdrColor ?: "#1Effffff"
                                )
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // The background image is drawn first and aligned TopStart, so it fills the top
                // 175dp of the card. The Column after it is layered on top because Box stacks its
                // children in declaration order. A missing bgImg is passed as an empty string, and
                // the placeholder drawable is supplied for that image.
                ComicAsyncImage(
                    popupModel?.bgImg ?: "",
                    Modifier.height(height = 175.dp).fillMaxWidth().alpha(alpha = 1f),
                    null,
                    placeholder = painterResource(id = R.drawable.welcome_offer_placeholder),
                    contentScale = ContentScale.Crop
                )
                // The content column sits over the background image. Its 32dp spacer, the 99dp
                // logo and the next 32dp spacer add up to 163dp, so the tag pill starts 12dp above
                // the bottom edge of the 175dp image. The 20dp bottom padding keeps the claim
                // button off the card's lower border.
                Column(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .padding(bottom = 20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Spacer(modifier = Modifier.height(height = 32.dp))

                    // The logo is scaled with Fit inside a 99dp-high, full-width slot, so it keeps
                    // its aspect ratio. A missing logoImg becomes an empty string.
                    ComicAsyncImage(
                        popupModel?.logoImg ?: "",
                        Modifier.height(height = 99.dp).fillMaxWidth(),
                        null,
                        contentScale = ContentScale.Fit
                    )

                    Spacer(modifier = Modifier.height(height = 32.dp))

                    // The outer pill draws a 4dp ring in the theme's tagBackground around the
                    // inner gradient pill. A 50 percent corner radius makes both ends fully round,
                    // whatever width the text gives the pill.
                    Box(
                        modifier = Modifier.wrapContentWidth().wrapContentHeight()
                            .clip(shape = RoundedCornerShape(percent = 50))
                            .background(color = AppColors.current().tagBackground)
                            .padding(all = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Color stops at 0, 0.5 and 1 run primary, secondary, primary, so the
                        // gradient is symmetric and both rounded ends show the same color. Missing
                        // tag colors fall back to literals.
                        Box(
                            modifier = Modifier.wrapContentWidth().wrapContentHeight()
                                .clip(shape = RoundedCornerShape(percent = 50))
                                .background(
                                    brush = Brush.horizontalGradient(
                                        0f to Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.primaryColor ?: "#C9ADFF"
                                            )
                                        ),
                                        0.5f to Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.secondaryColor ?: "#E4D6FF"
                                            )
                                        ),
                                        1f to Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.primaryColor ?: "#C9ADFF"
                                            )
                                        )
                                    )
                                )
                        ) {
                            Row(
                                modifier = Modifier.wrapContentWidth().wrapContentHeight()
                                    .padding(horizontal = 12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Start
                            ) {
                                // These two children overlap. A 16dp circle in the tag's textColor
                                // is pushed 2dp down, and the coin image drawn after it covers the
                                // same 16dp square from the top. This leaves the circle's lower
                                // 2dp visible under the icon.
                                Box(modifier = Modifier.padding(end = 4.dp)) {
                                    Box(
                                        modifier = Modifier.padding(top = 2.dp).size(size = 16.dp)
                                            .clip(shape = CircleShape)
                                            .background(
                                                color = Color(
                                                    color = ColorParser.parseHexColor(
                                                        hex = tag?.textColor ?: "#1E1138"
                                                    )
                                                )
                                            )
                                    )
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_coin),
                                        contentDescription = null,
                                        modifier = Modifier.size(size = 16.dp),
                                    )
                                }
                                // The offered coin count is converted with toString. When the tag
                                // or offeredCoins is missing, the text is empty, but its 4dp end
                                // padding still takes up space.
                                ComicText(
                                    text = tag?.offeredCoins?.toString() ?: "",
                                    modifier = Modifier.padding(end = 4.dp),
                                    style = ComicTextStyles.comicFontA(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.textColor ?: "#1E1138"
                                            )
                                        ),
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // The struck-through original coin count appears only when
                                // actualCoins is non-null and passes isNotNull. Unlike the price
                                // below, it is not compared with offeredCoins, so an equal value
                                // is still shown crossed out.
                                if (tag?.actualCoins != null && tag.actualCoins.isNotNull()) {
                                    ComicText(
                                        text = tag.actualCoins.toString(),
                                        modifier = Modifier.alpha(alpha = 0.5f),
                                        style = ComicTextStyles.semiBoldUnderlineStyle(
                                            color = Color(
                                                color = ColorParser.parseHexColor(
                                                    hex = tag.textColor ?: "#1E1138"
                                                )
                                            ),
                                            fontSize = 20.sp,
                                            textAlign = TextAlign.Center,
                                            decoration = TextDecoration.LineThrough
                                        )
                                    )
                                }
                                // The connecting word is a fixed literal, styled in the tag's
                                // textColor at a smaller size than the amounts.
                                ComicText(
                                    text = "for",
                                    modifier = Modifier.padding(horizontal = 6.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.textColor ?: "#1E1138"
                                            )
                                        ),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // The price is built by plain concatenation of the country's
                                // currencySymbol and offeredPrice. A symbol "€" with a price
                                // "4.99" gives "€4.99". Either part becomes an empty string when
                                // it is missing.
                                ComicText(
                                    text = (popupModel?.country?.currencySymbol ?: "") +
                                        (tag?.offeredPrice ?: ""),
                                    modifier = Modifier.padding(end = 4.dp),
                                    style = ComicTextStyles.comicFontA(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = tag?.textColor ?: "#1E1138"
                                            )
                                        ),
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                // The crossed-out original price appears only when actualPrice is
                                // present, passes isNotNull and differs from offeredPrice. Because
                                // of the last check, no discount is suggested when the two prices
                                // are equal.
                                if (tag?.actualPrice != null && tag.actualPrice.isNotNull() && tag.actualPrice != tag.offeredPrice) {
                                    ComicText(
                                        text = (popupModel?.country?.currencySymbol ?: "") +
                                            (tag.actualPrice ?: ""),
                                        modifier = Modifier.alpha(alpha = 0.5f),
                                        style = ComicTextStyles.semiBoldUnderlineStyle(
                                            color = Color(
                                                color = ColorParser.parseHexColor(
                                                    hex = tag.textColor ?: "#1E1138"
                                                )
                                            ),
                                            fontSize = 20.sp,
                                            textAlign = TextAlign.Center,
                                            decoration = TextDecoration.LineThrough
                                        )
                                    )
                                }
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(height = 24.dp))

                    // The heading uses the model's text and tColor, with an empty string and a
                    // literal color as fallbacks.
                    ComicText(
                        text = popupModel?.heading?.text ?: "",
                        modifier = Modifier.padding(horizontal = 16.dp),
                        style = ComicTextStyles.normalStyle(
                            color = Color(
                                color = ColorParser.parseHexColor(
                                    hex = popupModel?.heading?.tColor ?: "#CCffffff"
                                )
                            ),
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                    )
                    // The countdown row is shown based on the model's raw timeLeft value, which
                    // must be non-null and greater than 1000, and not on the running count. While
                    // it is shown, the digits read from the state that the loop above decrements.
                    if (popupModel?.timeLeft != null && popupModel.timeLeft!! > 1000) {
                        Spacer(modifier = Modifier.height(height = 12.dp))
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp)
                                .wrapContentWidth(),
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            // Each time unit is a 36×33dp rounded tile holding a two-digit number,
                            // with a small label under it. The three columns for hours, minutes
                            // and seconds differ only in the value and the label.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // %02d pads single digits, so 5 becomes "05". Values of 100 hours
                                // or more print three digits inside the same fixed 36dp tile.
                                ComicText(
                                    text = String.format("%02d", hours),
                                    modifier = Modifier.width(width = 36.dp).height(height = 33.dp)
                                        .background(
                                            color = Color(color = 0x1FFFFFFF),
                                            shape = RoundedCornerShape(size = 6.dp)
                                        )
                                        .padding(start = 6.dp, top = 4.5.dp, end = 6.dp, bottom = 4.5.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = AppColors.current().accent,
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                Spacer(modifier = Modifier.height(height = 3.dp))
                                ComicText(
                                    text = "hrs",
                                    style = ComicTextStyles.comicFontB(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = "#CCffffff"
                                            )
                                        ),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            // The colon separators use 4.5dp of top padding, the same as the
                            // number tiles, so they line up vertically with the digits.
                            Box(modifier = Modifier.wrapContentWidth()) {
                                ComicText(
                                    text = ":",
                                    modifier = Modifier.padding(start = 6.dp, top = 4.5.dp, end = 6.dp, bottom = 4.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = AppColors.current().accent,
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            // The minutes are taken modulo 60 above, so this tile always shows 00
                            // to 59.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                ComicText(
                                    text = String.format("%02d", minutes),
                                    modifier = Modifier.width(width = 36.dp).height(height = 33.dp)
                                        .background(
                                            color = Color(color = 0x1FFFFFFF),
                                            shape = RoundedCornerShape(size = 6.dp)
                                        )
                                        .padding(start = 6.dp, top = 4.5.dp, end = 6.dp, bottom = 4.5.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = AppColors.current().accent,
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                Spacer(modifier = Modifier.height(height = 3.dp))
                                ComicText(
                                    text = "min",
                                    style = ComicTextStyles.comicFontB(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = "#CCffffff"
                                            )
                                        ),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            Box(modifier = Modifier.wrapContentWidth()) {
                                ComicText(
                                    text = ":",
                                    modifier = Modifier.padding(start = 6.dp, top = 4.5.dp, end = 6.dp, bottom = 4.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = AppColors.current().accent,
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                            // The seconds tile likewise always shows 00 to 59. It changes once per
                            // tick of the loop above, because each tick writes the saveable state
                            // that this composable reads.
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                ComicText(
                                    text = String.format("%02d", seconds),
                                    modifier = Modifier.width(width = 36.dp).height(height = 33.dp)
                                        .background(
                                            color = Color(color = 0x1FFFFFFF),
                                            shape = RoundedCornerShape(size = 6.dp)
                                        )
                                        .padding(start = 6.dp, top = 4.5.dp, end = 6.dp, bottom = 4.5.dp),
                                    style = ComicTextStyles.comicFontB(
                                        color = AppColors.current().accent,
                                        fontSize = 20.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                                Spacer(modifier = Modifier.height(height = 3.dp))
                                ComicText(
                                    text = "sec",
                                    style = ComicTextStyles.comicFontB(
                                        color = Color(
                                            color = ColorParser.parseHexColor(
                                                hex = "#CCffffff"
                                            )
                                        ),
                                        fontSize = 14.sp,
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
                    }
                    // This fixed 24dp gap comes before the claim button whether or not the
                    // countdown row was shown.
                    Spacer(modifier = Modifier.height(height = 24.dp))
                    // The tap goes to onSecondaryClick with the primary CTA's clickUrl, or "" when
                    // primaryCta or its clickUrl is missing.
                    Button(
                        onClick = {
                            callback?.onSecondaryClick(popupModel?.primaryCta?.clickUrl ?: "")
                        },
                        modifier = Modifier.fillMaxWidth().wrapContentHeight()
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 16.dp),
                        shape = RoundedCornerShape(percent = 50),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.current().accent,
                            contentColor = Color.Black
                        ),
                        elevation = ButtonDefaults.buttonElevation(
                            defaultElevation = 0.dp,
                            pressedElevation = 0.dp,
                            focusedElevation = 0.dp,
                            hoveredElevation = 0.dp
                        ),
                        border = BorderStroke(width = 1f.dp, color = Color.Transparent),
                        contentPadding = PaddingValues(all = 0.dp),
                    ) {
                        // The button's own content padding is zero, its border is transparent and
                        // every elevation is zero. Apart from the accent container color, the 50
                        // percent rounded shape and the black content color, the look of the
                        // button comes from ClaimOfferButton.
                        ClaimOfferButton()
                    }
                }
            }
        }
    }
}

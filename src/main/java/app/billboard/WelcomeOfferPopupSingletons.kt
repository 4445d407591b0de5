/*
 * Holds composable slot lambdas for a welcome offer popup: a white 24.dp close icon and a black
 * "Claim Offer" label. They are stored as values, so every caller reuses the same lambda
 * instances.
 */
package app.billboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.ComicTextStyles
import app.designsystem.base.ComicIcon
import app.designsystem.base.ComicText
import com.prinelix.toons.R

/**
 * The tint draws the drawable in white whatever its own colors are. Accessibility services read
 * out the content description.
 */
internal val CloseIcon: @Composable (() -> Unit) = {
    ComicIcon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = "Close",
        tint = Color.White,
        modifier = Modifier.size(24.dp),
    )
}

/**
 * The RowScope receiver lets this lambda fill a row-scoped slot. fillMaxWidth with centered text
 * keeps the label centered, with 28.dp on each side and 14.dp above and below.
 */
internal val ClaimOfferButton: @Composable (RowScope.() -> Unit) = {
    ComicText(
        text = "Claim Offer",
        style = ComicTextStyles.comicFontC(fontSize = 14.sp, color = Color.Black, textAlign = TextAlign.Center),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp, vertical = 14.dp)
    )
}

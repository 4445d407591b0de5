/*
 * Renders a one-row card with a cover image or placeholder on the left, a heading and subheading
 * beside it, and a decorative action area on the right. ContinueWriting only lays out a result it
 * is given and keeps no state of its own. continueWritingCard wraps a view model in
 * ContinueWritingContent, which collects the view model's state and calls ContinueWriting once a
 * response is present.
 */
package app.billboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comic.AppColors
import app.viewmodel.ContinueWritingViewModel
import coil.compose.AsyncImage
import com.prinelix.novel.app.folioreader.model.ContinueWritingResponse
import com.prinelix.toons.R

@Composable
fun ContinueWriting(
    uiState: ContinueWritingResponse.Result
) {
    // SpaceBetween pushes the text group to the start and the action box to the end of the
    // full-width row.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(AppColors.backgroundColor()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weight lets this group take all width left over after the action box is measured, so
        // long text shrinks here rather than squeezing the action area.
        Row (
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // A non-null image is loaded asynchronously into a fixed 26 by 36 dp slot; otherwise a
            // bundled placeholder is drawn at its own size.
            if(uiState.image != null){
                AsyncImage(
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(vertical = 6.dp)
                        .width(26.dp)
                        .height(36.dp),
                    model = uiState.image,
                    contentDescription = null,
                )
            }
            else {
                // The placeholder uses slightly different padding (17 dp start, 12 dp vertical)
                // than the loaded image.
                Image(
                    painter = painterResource(R.drawable.continue_writing_placeholder),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .padding(vertical = 12.dp)
                )
            }
            Column(
                modifier = Modifier
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null heading falls back to an empty string, and the text is cut to one line
                // with an ellipsis.
                Text(
                    text = uiState.heading ?: "",
                    style = TextStyle(
                        color = AppColors.textColor(),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.app_font))
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // Unlike the heading, the subheading has no line limit, so long text can wrap and
                // make the row taller.
                Text(
                    text = uiState.subheading,
                    style = TextStyle(
                        color = AppColors.textColor(),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = FontFamily(Font(R.font.app_font))
                    )
                )
            }
        }
        // The background image is drawn first and the icon row is laid over it, aligned to the
        // box's centre-end.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.continue_writing_action_bg),
                contentDescription = null,
            )
            // Both icons sit side by side in this row, vertically centred over the background
            // image.
            Row (
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ){
                Image(
                    painter = painterResource(R.drawable.continue_writing_action_icon),
                    contentDescription = null,
                )
                Image(
                    painter = painterResource(R.drawable.continue_writing_action_end_icon),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Wraps the view model in a ContinueWritingContent and returns it as a ComposableContent, which
 * renders it later.
 */
fun continueWritingCard(viewModel: ContinueWritingViewModel): ComposableContent {
    return ContinueWritingContent(viewModel = viewModel)
}

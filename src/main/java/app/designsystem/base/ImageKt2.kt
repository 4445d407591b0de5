/*
 * Wraps Compose image primitives and Coil loading for the design system, and adds two composites
 * that load an image by URL. The thin wrappers pass their arguments straight to AsyncImage, Icon
 * and Image. DarkenOverlayOnSolidBackground waits for Coil's drawable, converts it to a bitmap and
 * hands it to drawDarkenedBitmap. That function must paint the background before the image for the
 * Darken blend to work. GradientBorderAsyncImage frames a cropped image in a gradient border.
 */
package app.designsystem.base

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import kotlin.math.roundToInt

/**
 * The default placeholder is a white-to-light-gray gradient. Fallback defaults to error, so a null
 * model shows the same painter as a failed load unless fallback is passed.
 */
@Composable
public fun ComicAsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    placeholder: Painter? = BrushPainter(
        Brush.linearGradient(listOf(Color(0xFFFFFFFF), Color(0xFFDDDDDD)))
    ),
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImagePainter.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
    )
}

/**
 * Tint defaults to the current content color.
 */
@Composable
public fun ComicIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(painter, contentDescription, modifier, tint)
}

/**
 * Draws a painter that is already available, with no loading step.
 */
@Composable
public fun ComicImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null,
) {
    Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter)
}

/**
 * 以变暗（Darken）混合模式将图片叠加在纯色背景上；
 * fullCover 为 true 时，背景改为从该颜色到黑色的对角渐变。
 */
@Composable
public fun DarkenOverlayOnSolidBackground(
    overlayUrl: String,
    backgroundColor: Color,
    fullCover: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // The Box paints the background itself, so it stays visible during loading and after errors,
    // whose slots are empty.
    Box(modifier.background(backgroundColor)) {
        // matchParentSize fills the Box without adding to its size, so the Box's size must come
        // from modifier.
        SubcomposeAsyncImage(
            model = overlayUrl,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            loading = {},
            success = { state ->
                val imageBitmap = state.result.drawable.toBitmap().asImageBitmap()
                Canvas(Modifier.matchParentSize()) {
                    drawDarkenedBitmap(imageBitmap, fullCover, backgroundColor, this)
                }
            },
            error = {},
        )
    }
}

/**
 * 绘制图片在背景上的融合效果：
 * - 图片按比例缩放，完整放入容器内
 * - 图片在容器内水平居中，垂直顶部对齐
 * - 背景按 fullCover 填充纯色或渐变
 */
private fun drawDarkenedBitmap(bitmap: ImageBitmap, fullCover: Boolean, backgroundColor: Color, drawScope: DrawScope) {
    val containerWidth = drawScope.size.width
    val containerHeight = drawScope.size.height
    val bitmapWidth = bitmap.width.toFloat()
    val bitmapHeight = bitmap.height.toFloat()
    // Fit scale: the smaller ratio keeps the whole bitmap inside the container. A 300x200
    // container and a 100x100 bitmap give min(3, 2) = 2, so the image is drawn at 200x200.
    val scale = minOf(containerWidth / bitmapWidth, containerHeight / bitmapHeight)
    val scaledWidth = (bitmapWidth * scale).roundToInt()
    val scaledHeight = (bitmapHeight * scale).roundToInt()
    // Half the width gap, negative when the image is narrower. Here (200 - 300) / 2 = -50, so the
    // image is drawn at x = 50 and centered, while y stays 0 for top alignment.
    val offsetX = ((scaledWidth - containerWidth) / 2f).roundToInt()
    // The gradient runs from the top-left corner to the bottom-right corner, ending in black.
    if (fullCover) {
        drawScope.drawRect(
            Brush.linearGradient(
                listOf(backgroundColor, Color.Black),
                Offset(0f, 0f),
                Offset(drawScope.size.width, drawScope.size.height),
            )
        )
    } else {
        drawScope.drawRect(backgroundColor)
    }
    // Drawn over the background so Darken keeps, per channel, the darker of the two colors. Alpha
    // 0.6 weakens the image's share.
    drawScope.drawImage(
        image = bitmap,
        dstOffset = IntOffset(-offsetX, 0),
        dstSize = IntSize(scaledWidth, scaledHeight),
        alpha = 0.6f,
        blendMode = BlendMode.Darken,
    )
}

@Composable
public fun GradientBorderAsyncImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    borderWidth: Dp,
    cornerRadius: Dp,
    startColor: Color,
    endColor: Color,
    aspectRatio: Float,
) {
    val stableColorStops = listOf(startColor, endColor)
    val stableShape = RoundedCornerShape(cornerRadius)
    val stableChannelTwo = Brush.verticalGradient(stableColorStops)
    // Border comes before padding so the stroke sits on the outer edge and the content moves
    // inside it. The inner clip subtracts the border width, so 12dp corners and a 2dp border give
    // 10dp inner corners.
    val stablePinnedStack = modifier
        .border(BorderStroke(borderWidth, stableChannelTwo), stableShape)
        .padding(borderWidth)
        .clip(RoundedCornerShape(cornerRadius - borderWidth))
    Box(stablePinnedStack) {
        // Width fills the padded box and height follows aspectRatio. Crop fills that area and
        // trims the overflow.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(aspectRatio),
            contentScale = ContentScale.Crop,
        )
    }
}

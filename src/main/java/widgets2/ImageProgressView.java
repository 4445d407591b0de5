/*
 * Circular progress badge: a filled disc with a clockwise arc for the remaining share, and inside
 * it either the number progressValue or a bitmap tinted with the foreground colour. updateBounds
 * derives the square ring, its centre, and the arc rectangle inset by half the stroke from the
 * view size and padding. It must run again after any size, stroke or padding change, which
 * onSizeChanged, setColors and setStyle do. Nothing is drawn while the view has no size, or while
 * progressValue is 0 and no image is set.
 */
package widgets2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import ui.Stylable;
import ui.Style;
import ui.StyleColors;
import ui.Units;

public class ImageProgressView extends View implements Stylable {

    private int foregroundColor =  StyleColors.FOREGROUND_COLOR;
    private int backgroundColor =  StyleColors.BACKGROUND_COLOR;

    private boolean showBorder = false;
    /**
     * Fraction trimmed from each side of the bitmap's square; 0 lets the bitmap fill the inscribed
     * square.
     */
    private float fillRatio = 0.0F;

    /**
     * Text-size share trimmed by measureImage: with 1/14 the text size is 6/7 of the inner
     * square's side.
     */
    private float textSizeRatio = 1 / 14F;
    private int textStyle;

    //圆环
    private Paint ringPaint;

    //边缘圆
    private Paint borderPaint;

    // 文字
    private Paint textPaint;
    // 进度
    private int progressValue;
    // 图片
    private Bitmap image;
    private Paint imagePaint;
    private Rect imageSrcRect;
    private RectF imageDstRect;

    // 绘制大圆坐标
    private final RectF ringBounds = new RectF();
    // 绘制进度坐标
    private final RectF arcBounds = new RectF();
    private float centerX = 54;
    private float centerY = 54;

    /**
     * Ring stroke in pixels; the constructor replaces 5 with 3 dp, and setStyle with the style's
     * border width.
     */
    private float strokeWidth = 5;

    // 进度百分比
    private float progress = 100;

    /**
     * Side of the square inscribed in the ring, reduced by ratio. A 100 px ring with stroke 5 and
     * sepHalf true gives a radius of (100-10)/2 = 45, then 45*√2 ≈ 63.6, and with ratio 1/14 about
     * 54.5.
     */
    private float measureImage(float ratio, boolean sepHalf) {
        float width = ringBounds.width();
        if (sepHalf) { // 要空出一个圆的空间
            width -= strokeWidth * 2;
        }
        // 内圆宽高
        width /= 2;
        // 正方形边长
        float r1 = (float) (width * Math.sqrt(2));
        return r1 - r1 * ratio * 2;
    }

    // 更新大圆的坐标
    private void updateBounds() {
        // The square uses the smaller padded side but is centred on the whole view, so uneven
        // padding does not shift it.
        int min = Math.min(this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(), this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
        this.ringBounds.set((float) this.getWidth() / 2F - (float) min / 2F, (float) this.getHeight() / 2F - (float) min / 2F, (float) this.getWidth() / 2F - (float) min / 2F + (float) min, (float) this.getHeight() / 2F - (float) min / 2F + (float) min);
        this.centerX = this.ringBounds.centerX();
        this.centerY = this.ringBounds.centerY();
        // 以大圆坐标，绘制进度指针
        this.arcBounds.set(this.ringBounds.left + this.strokeWidth / 2F, this.ringBounds.top + this.strokeWidth / 2F, this.ringBounds.right - this.strokeWidth / 2F, this.ringBounds.bottom - this.strokeWidth / 2F);
    }

    public ImageProgressView(Context context) {
        super(context);
        this.initView(context);
    }

    private void initView(Context context) {
        this.setLayerType(1, (Paint) null);
        this.strokeWidth = Units.toPixels(context, 3F);
    }

    private void drawImage(Canvas canvas) {
        if (this.imagePaint == null) {
            this.imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
            this.imagePaint.setStyle(Paint.Style.FILL);
            this.imagePaint.setAntiAlias(true);
        }

        if (this.imageSrcRect == null) {
            this.imageSrcRect = new Rect();
        }

        if (this.imageDstRect == null) {
            this.imageDstRect = new RectF();
        }

        // The bitmap is scaled into a centred square; with showBorder, one stroke width is kept
        // free for the border circle drawn afterwards.
        float iconW = this.measureImage(this.fillRatio, showBorder);
        float l = this.centerX - iconW / 2;
        float t = this.centerY - iconW / 2;
        this.imageSrcRect.set(0, 0, this.image.getWidth(), this.image.getHeight());
        this.imageDstRect.set(l, t, l + iconW, t + iconW);
        // SRC_IN keeps the bitmap's alpha and replaces its colours with the foreground colour.
        this.imagePaint.setColorFilter(new PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.image, this.imageSrcRect, this.imageDstRect, this.imagePaint);
        if (showBorder) {
            if (this.borderPaint == null) {
                this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.borderPaint.setStyle(Paint.Style.STROKE);
            }
            this.borderPaint.setStrokeWidth(this.strokeWidth);
            this.borderPaint.setColor(foregroundColor);
            canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, this.borderPaint);
        }
    }

    private void drawRing(Canvas canvas) {
        if (this.ringPaint == null) {
            this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }

        // The sweep shrinks as progress rises: 25 gives 360 - 90 = 270 degrees, and 100 gives
        // none.
        float angle = 360.0F - this.progress * 360.0F * 0.01F;
        this.ringPaint.setColor(backgroundColor);
        this.ringPaint.setStyle(Paint.Style.FILL);
        // The background disc fills the whole ring square first; the arc is then stroked on top
        // inside arcBounds.
        canvas.drawArc(this.ringBounds, 0.0F, 360.0F, false, this.ringPaint);
        this.ringPaint.setColor(foregroundColor);
        // 以进度的坐标。画进度
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.strokeWidth);
        // 从正上方开始顺时针方向画
        canvas.drawArc(this.arcBounds, 270.0F, angle, false, this.ringPaint);
    }

    /**
     * 画倒计时文字
     *
     * @param canvas Canvas
     */
    private void drawText(Canvas canvas) {
        if (this.textPaint == null) {
            this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.textPaint.setAntiAlias(true);
            this.textPaint.setStyle(Paint.Style.FILL);
            this.textPaint.setTextAlign(Paint.Align.CENTER);
        }

        String label = String.valueOf(this.progressValue);
        this.textPaint.setColor(this.foregroundColor);
        this.textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, textStyle));
        this.textPaint.setTextSize(measureImage(textSizeRatio, true));

        // Baseline offset that centres the glyphs vertically: ascent is negative, so subtracting
        // the mean of descent and ascent moves the baseline below the centre.
        float textY = this.centerY - (this.textPaint.descent() + this.textPaint.ascent()) / 2F;
        canvas.drawText(label, this.centerX, textY, this.textPaint);
    }

    public void setProgress(float progress, int progressValue) {
        // Once an image is set, progress is held at 100 and any other value is ignored, so only
        // the disc and the bitmap show.
        if (this.image != null && progress != 100) {
            return;
        }
        this.progress = progress;
        this.progressValue = progressValue;
        this.postInvalidate();
    }

    public void setColors(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.updateBounds();
        this.postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A progressValue of 0 hides the number badge, but an image keeps the view drawn.
        if (this.getWidth() != 0 && this.getHeight() != 0 && (this.progressValue != 0 || this.image != null)) {
            this.drawRing(canvas);
            if (this.image != null) {
                this.drawImage(canvas);
            } else {
                this.drawText(canvas);
            }
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateBounds();
    }

    public void setImage(Bitmap image) {
        this.image = image;
        if (image != null) {
            // Setting an image forces progress to 100, which leaves the arc empty; passing null
            // keeps the current progress.
            this.progress = 100F;
        }
        this.postInvalidate();
    }

    @Override
    public void setStyle(Style style) {
        textStyle = style.getTextStyle();
        foregroundColor = style.getColor();
        backgroundColor = style.getBackgroundColor();
        showBorder = style.hasBorder();
        strokeWidth = style.getBorderWidth(getContext());
        setPadding(
                style.getPaddingLeft(getContext()),
                style.getPaddingTop(getContext()),
                style.getPaddingRight(getContext()),
                style.getPaddingBottom(getContext()));
        setAlpha(style.getAlpha());
        // Bounds are rebuilt because the stroke width and padding from the style both feed into
        // them.
        updateBounds();
        postInvalidate();
    }
}

/*
 * Single-line, centred label on a pill-shaped background, with an optional outline. The
 * GradientDrawable's corner radius and the border rectangle follow each size change. setStyle sets
 * colours, text size, typeface, alpha, padding and the border paint. onMeasure resizes the text to
 * fit an exact height or width, overriding the style's text size during those measures.
 */
package widgets2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import ui.Stylable;
import ui.Style;
import ui.StyleColors;

public class RoundTextView extends TextView implements Stylable {
    private GradientDrawable background;
    private Paint borderPaint;
    private final RectF borderRect = new RectF();
    private boolean hasBorder = false;

    public RoundTextView(Context context) {
        super(context);
        initView(context);
    }

    protected void initView(Context context) {
        background = new GradientDrawable();
        background.setColor(StyleColors.BACKGROUND_COLOR);
        background.setShape(GradientDrawable.RECTANGLE);
        setBackgroundDrawable(background);
        setGravity(Gravity.CENTER);
        setMaxLines(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasBorder && borderPaint != null) {
            // Half the height rounds the ends fully, matching the background's corner radius.
            float radii = this.getHeight() / 2f;
            canvas.drawRoundRect(borderRect, radii, radii, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            // An exact height sets the text size to the height left after compound padding; for
            // example, 48 px with 8 px top and bottom gives 32 px.
            int height = MeasureSpec.getSize(heightMeasureSpec) - this.getCompoundPaddingTop() - this.getCompoundPaddingBottom();
            if (this.getTextSize() != height) {
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
            }
        }

        if (widthMode == MeasureSpec.EXACTLY && this.getText() != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - this.getCompoundPaddingLeft() - this.getCompoundPaddingRight();
            Paint paint = this.getPaint();
            float textSize = paint.measureText(this.getText(), 0, this.getText().length());
            if ((float) width < textSize) {
                // Text wider than the exact width is scaled down in proportion: 80 px available
                // and 100 px measured at size 20 gives (int)(20*0.8) = 16.
                int t = (int) (this.getTextSize() * ((float) width / textSize));
                if (this.getTextSize() != (float) t) {
                    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, t);
                }
            }
        }

        // Runs last so the base measure uses the adjusted text size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (background != null) {
            // A radius of h/2 turns the rectangle into a capsule.
            this.background.setCornerRadius(h / 2f);
        }

        if (hasBorder && borderPaint != null) {
            float strokeWidth = borderPaint.getStrokeWidth();
            float inset = strokeWidth / 2f;
            // Inset by half the stroke so the outline, which is centred on the rectangle, stays
            // inside the view.
            borderRect.set(inset, inset, w - inset, h - inset);
        }
    }

    /**
     * Overridden so colours tint the existing GradientDrawable; View's version would swap in a
     * plain ColorDrawable and lose the rounded shape.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        if (background != null) {
            background.setColor(color);
        }
    }

    @Override
    public void setStyle(@NonNull Style style) {
        hasBorder = style.hasBorder();
        if (hasBorder) {
            // A new paint is made only when the style has a border; without one, hasBorder being
            // false already stops the outline from being drawn.
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(style.getColor());
            borderPaint.setStrokeWidth(style.getBorderWidth(getContext()));
        }
        setTextColor(style.getColor());
        setBackgroundColor(style.getBackgroundColor());
        setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) style.getTextSize(getContext()));
        setTypeface(Typeface.create(Typeface.DEFAULT, style.getTextStyle()));
        setAlpha(style.getAlpha());
        setPadding(
                style.getPaddingLeft(getContext()),
                style.getPaddingTop(getContext()),
                style.getPaddingRight(getContext()),
                style.getPaddingBottom(getContext()));
    }
}

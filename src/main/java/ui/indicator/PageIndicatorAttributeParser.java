/*
 * Reads the page indicator's XML attributes into the shared params object. applyAttributes obtains
 * one TypedArray, runs four readers over it for playback, color, animation and layout values, and
 * recycles it at the end. Each reader clamps or maps its raw values before calling params setters.
 * The order matters because readLayoutAttributes compares params.b() with FILL after
 * readAnimationAttributes has already run.
 */
package ui.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.rd.pageindicatorview.R;

public class PageIndicatorAttributeParser {

    private go.a_2 params;

    public PageIndicatorAttributeParser(go.a_2 params) {
        this.params = params;
    }

    public void applyAttributes(Context context, AttributeSet attrs) {
        // Passing 0 for both default style arguments means only attrs and the theme supply values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.f,
                0, 0);

        readPlaybackAttributes(typedArray);
        readColorAttributes(typedArray);
        readAnimationAttributes(typedArray);
        readLayoutAttributes(typedArray);

        // The TypedArray must not be read after recycle, so every reader has to finish before this
        // line.
        typedArray.recycle();
    }

    private void readPlaybackAttributes(TypedArray typedArray) {
        int selectedDotPosition = typedArray.getResourceId(R.styleable.x, -1);
        boolean isVisible = typedArray.getBoolean(R.styleable.i, true);
        boolean isLooped = typedArray.getBoolean(R.styleable.k, false);
        int speed = typedArray.getInt(R.styleable.j, -1);
        int radius = typedArray.getInt(R.styleable.t, 0);


        // A missing speed attribute yields the -1 default, which is replaced with 3.
        if (speed == -1) {
            speed = 3;
        }

        // Keep the position between 0 and the last dot
        if (radius < 0) {
            radius = 0;
        } else {
            // With a positive speed the cap is speed - 1, so speed 3 and radius 5 give 2; a zero
            // or negative speed skips the cap and leaves the value as read.
            if (speed > 0) {
                if (radius > speed - 1) {
                    radius = speed - 1;
                }
            }
        }

        params.X(selectedDotPosition);
        params.A(isVisible);
        params.C(isLooped);
        params.B(speed);
        params.T(radius);
        params.U(radius);
        params.I(radius);
    }

    private void readColorAttributes(TypedArray typedArray) {
        // Each color falls back to its parsed default string when attrs does not set it.
        int unselectedColor = typedArray.getColor(R.styleable.w, Color.parseColor("#33ffffff"));
        int selectedColor = typedArray.getColor(R.styleable.u, Color.parseColor("#ffffff"));

        params.W(unselectedColor);
        params.S(selectedColor);
    }

    private void readAnimationAttributes(TypedArray typedArray) {
        boolean isInteractive = typedArray.getBoolean(R.styleable.n, false);
        long duration = typedArray.getInt(R.styleable.g, 350);
        // The default is the ordinal of co.a_2.NONE, and the id that is read goes through
        // parseAnimationType rather than being used as an ordinal.
        int animationTypeId = typedArray.getInt(R.styleable.h, co.a_2.NONE.ordinal());
        int interactiveTypeId = typedArray.getInt(R.styleable.r, go.c_2.Off.ordinal());
        go.c_2 interactiveMode = parseInteractionMode(interactiveTypeId);
        boolean isAutoVisible = typedArray.getBoolean(R.styleable.l, false);
        long autoVisibleDuration = typedArray.getInt(R.styleable.m, 3000);

        // A negative duration is raised to 0; there is no upper limit.
        if (duration < 0) {
            duration = 0;
        }

        co.a_2 animationType = parseAnimationType(animationTypeId);

        params.y(duration);
        params.H(isInteractive);
        params.z(animationType);
        params.Q(interactiveMode);
        params.D(isAutoVisible);
        params.G(autoVisibleDuration);
    }

    /**
     * Maps ids 0 to 9 onto co.a_2 constants through a fixed table, so 7 gives DROP; any other id
     * gives NONE.
     */
    private co.a_2 parseAnimationType(int animationTypeId) {
        co.a_2 animationType;

        switch (animationTypeId) {
            case 0:
                animationType = co.a_2.NONE;
                break;
            case 1:
                animationType = co.a_2.COLOR;
                break;
            case 2:
                animationType = co.a_2.SCALE;
                break;
            case 3:
                animationType = co.a_2.WORM;
                break;
            case 4:
                animationType = co.a_2.SLIDE;
                break;
            case 5:
                animationType = co.a_2.FILL;
                break;
            case 6:
                animationType = co.a_2.THIN_WORM;
                break;
            case 7:
                animationType = co.a_2.DROP;
                break;
            case 8:
                animationType = co.a_2.SWAP;
                break;
            case 9:
                animationType = co.a_2.SCALE_DOWN;
                break;
            default:
                animationType = co.a_2.NONE;
                break;
        }
        return animationType;
    }

    /**
     * Maps 0 to On, 1 to Off, and 2 or any other id to Auto; the attribute default is the ordinal
     * of go.c_2.Off, which goes through this same table.
     */
    private go.c_2 parseInteractionMode(int interactiveTypeId) {
        go.c_2 interactiveMode;
        switch (interactiveTypeId) {
            case 0:
                interactiveMode = go.c_2.On;
                break;
            case 1:
                interactiveMode = go.c_2.Off;
                break;
            case 2:
                interactiveMode = go.c_2.Auto;
                break;

            default:
                interactiveMode = go.c_2.Auto;
        }
        return interactiveMode;
    }

    private void readLayoutAttributes(TypedArray typedArray) {
        int orientationId = typedArray.getInt(R.styleable.o, go.b_2.HORIZONTAL.ordinal());
        int indicatorWidth = (int) typedArray.getDimension(R.styleable.q, jo.b_2.a(6));
        int indicatorHeight = (int) typedArray.getDimension(R.styleable.p, jo.b_2.a(8));

        float scale = typedArray.getFloat(R.styleable.s, 0.7f);
        int strokeWidth = (int) typedArray.getDimension(R.styleable.v, jo.b_2.a(1));

        int orientationCode = orientationId;

        // Only code 0 gives HORIZONTAL; any other value gives VERTICAL.
        go.b_2 orientation = (orientationCode == 0) ?
                go.b_2.HORIZONTAL : go.b_2.VERTICAL;

        // Negative dimensions are floored at 0 before the stroke cap below compares against them.
        if (indicatorWidth < 0) {
            indicatorWidth = 0;
        }
        if (indicatorHeight < 0) {
            indicatorHeight = 0;
        }

        // Scale is held between 0.3 and 1, so 0.1 becomes 0.3 and 1.5 becomes 1.
        if (scale < 0.3f) {
            scale = 0.3f;
        } else if (scale > 1) {
            scale = 1;
        }

        // Stroke never exceeds indicatorWidth: a width of 6 with a stroke of 8 gives a stroke of
        // 6.
        if (strokeWidth > indicatorWidth) {
            strokeWidth = indicatorWidth;
        }

        // The stroke only applies to the fill animation
        int stroke = 0;
        // This depends on readAnimationAttributes having run first in applyAttributes; for every
        // type other than FILL the value passed to V stays 0.
        if (params.b() == co.a_2.FILL) {
            stroke = strokeWidth;
        }

        params.P(indicatorWidth);
        params.J(orientation);
        params.K(indicatorHeight);
        params.R(scale);
        params.V(stroke);
    }
}

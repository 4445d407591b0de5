package widgets2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ui.Stylable;
import ui.Style;

public class CountdownTextView extends RoundTextView implements Stylable {

    private String format = "%1.0fs";

    public CountdownTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Empty text is measured as 0x0 so the badge takes no space, without passing an exact
        // zero height on to the parent's rule that sizes the text from it.
        if (TextUtils.isEmpty(this.getText())) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void setProgress(int remaining) {
        // Only the literal "%1.0f" is replaced, by an integer. The default format with 5 gives
        // "5s". A format without that token is shown unchanged.
        this.setText(format.replace("%1.0f", String.valueOf(remaining)));
    }

    public void setRemaining(int remaining) {
        this.setText(format.replace("%1.0f", String.valueOf(remaining)));
    }

    @Override
    public void setStyle(@NonNull Style style) {
        super.setStyle(style);
        String f = style.getFormat();
        // A null format from the style keeps the current one.
        if (f != null) {
            format = f;
        }
    }
}

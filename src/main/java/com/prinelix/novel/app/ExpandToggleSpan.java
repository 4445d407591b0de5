/*
 * Clickable label at the end of a collapsed text, attached by ViewUtils.showTruncatedText. A click
 * calls ViewUtils.expandText, which shows the full text with a collapse link. That link then
 * rebuilds the truncated text with a new instance of this span, so the two states alternate.
 */
package com.prinelix.novel.app;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinelix.toons.R;

class ExpandToggleSpan extends ClickableSpan {
    /**
     * All six arguments are kept so that expanding can pass them on, letting a later collapse use
     * the same maxLines and labels.
     */
    private final Context context;
    private final TextView textView;
    private final String fullText;
    private final int maxLines;
    private final String readMoreText;
    private final String readLessText;

    ExpandToggleSpan(Context context, TextView textView, String fullText, int maxLines, String readMoreText, String readLessText) {
        this.context = context;
        this.textView = textView;
        this.fullText = fullText;
        this.maxLines = maxLines;
        this.readMoreText = readMoreText;
        this.readLessText = readLessText;
    }

    @Override
    public void onClick(@NonNull View widget) {
        ViewUtils.expandText(context, textView, fullText, maxLines, readMoreText, readLessText);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Drawn without underline, in the same color and font resources as the collapse link in
        // ViewUtils.showFullText, so both toggle labels look alike.
        ds.setUnderlineText(false);
        ds.setColor(context.getColor(R.color.g));
        ds.setTypeface(context.getResources().getFont(R.font.a));
    }
}

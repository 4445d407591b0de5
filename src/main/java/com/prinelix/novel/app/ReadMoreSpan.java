package com.prinelix.novel.app;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prinelix.toons.R;

/**
 * A click replaces the text with the full text, spans kept. That removes this span, so the text stays
 * expanded.
 */
class ReadMoreSpan extends ClickableSpan {
    final TextView textView;
    final CharSequence text;
    final Context context;

    ReadMoreSpan(TextView textView, CharSequence text, Context context) {
        this.textView = textView;
        this.text = text;
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        textView.setText(text);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Drawn without underline, in the W color.
        ds.setColor(context.getColor(R.color.W));
    }
}

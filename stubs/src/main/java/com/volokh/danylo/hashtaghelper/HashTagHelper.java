// Stand-in for the HashTagHelper library (no registry serves it): colours the #hashtags of a text view while its text
// changes, and reports a tapped hashtag to the listener when one is given.
package com.volokh.danylo.hashtaghelper;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HashTagHelper {
    private static final Pattern HASH_TAG = Pattern.compile("#\\w+");

    public interface OnHashTagClickListener {
        void onHashTagClicked(String hashTag);
    }

    public static final class Creator {
        public static HashTagHelper create(int color, OnHashTagClickListener listener) {
            return new HashTagHelper(color, listener);
        }
    }

    private final int color;
    private final OnHashTagClickListener listener;

    private HashTagHelper(int color, OnHashTagClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    /**
     * A second call on one helper adds another watcher here, unlike the library, which throws.
     */
    public void handle(TextView textView) {
        if (listener != null) textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colour(s);
            }
        });
        // Text that is not already spannable stays uncoloured until it next changes, unlike the
        // library, which re-sets it as spannable and colours it at once.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) colour((Spannable) text);
    }

    private void colour(Spannable text) {
        for (TagSpan old : text.getSpans(0, text.length(), TagSpan.class)) text.removeSpan(old);
        Matcher matcher = HASH_TAG.matcher(text);
        while (matcher.find()) {
            text.setSpan(new TagSpan(matcher.group().substring(1)), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private final class TagSpan extends ClickableSpan {
        private final String tag;

        TagSpan(String tag) {
            this.tag = tag;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) listener.onHashTagClicked(tag);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
        }
    }
}

/*
 * Shows a clickable overlay holding a Lottie animation, with its colour set by night mode. Its
 * show and hide methods are also exposed to WebView JavaScript. Every visibility change is posted
 * to a Handler, so calls arriving from the WebView's JavaScript thread run on the thread that
 * built the view. show can schedule hideRunnable after maxVisibleDuration milliseconds, and hide
 * cancels that pending run.
 */
package com.prinelix.novel.app.folioreader.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.prinelix.novel.app.folioreader.Config;
import com.prinelix.toons.R;

import utils.ConfigUtils;

public class LoadingView extends ConstraintLayout {

    /**
     * -1 turns the automatic hide off. With 3000, the view hides itself 3 s after show unless show
     * or hide is called again first.
     */
    private int maxVisibleDuration = -1;
    private Handler handler;
    private LottieAnimationView animationView;
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.w7, this);

        // In the layout editor it stops after inflating, so no attributes, handler or colours are
        // set up there.
        if (this.isInEditMode()) return;

        final TypedArray a =
                context.getTheme().obtainStyledAttributes(
                        attrs,
                        R.styleable.P,
                        0, 0);

        try {
            this.maxVisibleDuration = a.getInt(R.styleable.Q, -1);
        } finally {
            a.recycle();
        }

        // The Handler binds to the looper of the thread running the constructor. It must exist
        // before the show call below, which uses it.
        handler = new Handler();

        animationView = findViewById(R.id.bk);

        // Being clickable and focusable, the overlay takes touches meant for the views beneath it.
        setClickable(true);
        setFocusable(true);
        updateBackgroundColor();

        if (this.getVisibility() == VISIBLE) show();
    }

    public void updateBackgroundColor() {
        Config config = ConfigUtils.getSavedConfig(getContext());
        // With no saved config, a default Config decides the colour.
        if (config == null) config = new Config();

        if (config.isNightMode()) {
            this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.I));
        } else {
            this.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.r));
        }
    }

    public int getMaxVisibleDuration() {
        return maxVisibleDuration;
    }

    @JavascriptInterface
    public void hide() {
        // The pending auto-hide is cancelled first so it cannot fire later.
        handler.removeCallbacks(hideRunnable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingView.this.setVisibility(View.INVISIBLE);
            }
        });
    }

    @JavascriptInterface
    public void invisible() {
        // Unlike hide, this leaves any scheduled auto-hide pending, so it may still run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingView.this.setVisibility(View.INVISIBLE);
            }
        });
    }

    public void setMaxVisibleDuration(int maxVisibleDuration) {
        this.maxVisibleDuration = maxVisibleDuration;
    }

    @JavascriptInterface
    public void show() {
        handler.removeCallbacks(hideRunnable);
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingView.this.setVisibility(View.VISIBLE);
            }
        });

        // Any value from 0 upward schedules the hide. With 0, the hide runs right after the posted
        // VISIBLE change, because both sit on the same queue in order.
        if (this.maxVisibleDuration > -1) {
                handler.postDelayed(hideRunnable, maxVisibleDuration);
        }
    }


    @JavascriptInterface
    public void visible() {
        // This does not schedule an auto-hide, and any hide scheduled earlier can still make the
        // view invisible after it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoadingView.this.setVisibility(View.VISIBLE);
            }
        });
    }
}

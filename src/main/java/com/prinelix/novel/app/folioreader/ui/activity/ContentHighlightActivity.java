/*
 * Shows a full-screen panel with a close icon and two tabs that swap fragments in one container.
 * The chapter tab builds its fragment from the publication, chapter and title intent extras. The
 * highlight tab builds its fragment from the book id and title extras. onCreate first loads the
 * saved Config, and without one the activity finishes before any view work. setupUi then tints the
 * icon, header, tabs and navigation bar from the theme colour and night mode, opens the chapter
 * tab, and wires the click listeners.
 */
package com.prinelix.novel.app.folioreader.ui.activity;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinelix.novel.app.folioreader.Config;
import com.prinelix.toons.R;

import fragments.ChapterHighlightFragment;
import fragments.HighlightListFragment;

import utils.ConfigUtils;
import utils.ThemeUtils;

import xw.q_2;

public class ContentHighlightActivity extends AppCompatActivity {

    private q_2 publication;
    private Config config;
    private boolean nightMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // getSerializableExtra gives null when the extra is absent, and that null is passed on to
        // the chapter fragment unchanged.
        publication = (q_2) getIntent().getSerializableExtra("PUBLICATION");
        config = ConfigUtils.getSavedConfig(this);
        // The return is needed because setupUi dereferences config on its first line.
        if (config == null) {
            finish();
            return;
        }
        nightMode = config != null && config.isNightMode();
        setupUi();
    }

    private void setupUi() {
        ThemeUtils.tintDrawable(this.config.getThemeColor(),
                ((ImageView) findViewById(R.id.z2)).getDrawable());

        findViewById(R.id.Qd).setBackgroundDrawable(ThemeUtils.createBackgroundDrawable(this.config.getThemeColor()));

        // Night mode paints the root black and builds both tabs from R.color.h, while the day
        // branch below uses R.color.o0 with the same theme colour.
        if (nightMode) {
            findViewById(R.id.ot)
                    .setBackgroundColor(Color.BLACK);

            findViewById(R.id.A2).setBackgroundDrawable(ThemeUtils.createTabBackground(this.config.getThemeColor(),
                    ContextCompat.getColor(this, R.color.h)));
            findViewById(R.id.F2).setBackgroundDrawable(ThemeUtils.createTabBackground(this.config.getThemeColor(),
                    ContextCompat.getColor(this, R.color.h)));

            ((TextView) findViewById(R.id.A2)).setTextColor(ThemeUtils.createTabTextColor(
                    ContextCompat.getColor(this, R.color.h), this.config.getThemeColor()));
            ((TextView) findViewById(R.id.F2)).setTextColor(ThemeUtils.createTabTextColor(
                    ContextCompat.getColor(this, R.color.h), this.config.getThemeColor()));

        } else {
            ((TextView) findViewById(R.id.A2)).setTextColor(ThemeUtils.createTabTextColor(
                    ContextCompat.getColor(this, R.color.o0), this.config.getThemeColor()));
            ((TextView) findViewById(R.id.F2)).setTextColor(ThemeUtils.createTabTextColor(
                    ContextCompat.getColor(this, R.color.o0), this.config.getThemeColor()));


            findViewById(R.id.A2).setBackgroundDrawable(ThemeUtils.createTabBackground(this.config.getThemeColor(),
                    ContextCompat.getColor(this, R.color.o0)));
            findViewById(R.id.F2).setBackgroundDrawable(ThemeUtils.createTabBackground(this.config.getThemeColor(),
                    ContextCompat.getColor(this, R.color.o0)));
        }

        int navBarColor;
        // In night mode the bar takes the fixed colour. Otherwise it reads the theme's
        // navigationBarColor attribute and falls back to R.color.o0 when the theme leaves it
        // unset.
        if (nightMode) {
            navBarColor = ContextCompat.getColor(this, R.color.h);
        } else {
            TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{android.R.attr.navigationBarColor});
            navBarColor = typedArray.getColor(0,
                    ContextCompat.getColor(this, R.color.o0));
            // The TypedArray must be recycled once the colour has been read.
            typedArray.recycle();
        }
        getWindow().setNavigationBarColor(navBarColor);


        // The chapter tab is opened by default, before any listener exists.
        showChapterList();

        //close icon
        findViewById(R.id.z2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //chapters tab
        findViewById(R.id.A2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectChapterTab(ContentHighlightActivity.this);
            }
        });

        //highlight tab
        findViewById(R.id.F2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectHighlightTab(ContentHighlightActivity.this);
            }
        });
    }

    /**
     * Both static helpers only forward to the private tab methods for the anonymous listeners.
     */
    static void selectChapterTab(ContentHighlightActivity activity) {
        activity.showChapterList();
    }

    static void selectHighlightTab(ContentHighlightActivity activity) {
        activity.showHighlightList();
    }

    /**
     * The selected flags are set on the tab views before the fragment swap, so the highlighted tab
     * and the content change together.
     */
    private void showChapterList() {
        findViewById(R.id.A2)
                .setSelected(true);
        findViewById(R.id.F2)
                .setSelected(false);

        // A new fragment is built on every call, so clicking the active tab again recreates it and
        // does not keep its previous state.
        Fragment contentChapterFragment = ChapterHighlightFragment.newInstance(publication,
                getIntent().getStringExtra("chapter_selected"),getIntent().getStringExtra("book_title"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment is currently in the container, so only one tab's
        // content exists at a time.
        fragmentTransaction.replace(R.id.Lh, contentChapterFragment);
        // No back-stack entry is added, so Back leaves the activity instead of returning to the
        // previous tab. The commit also runs asynchronously.
        fragmentTransaction.commit();
    }

    private void showHighlightList() {
        findViewById(R.id.A2)
                .setSelected(false);
        findViewById(R.id.F2)
                .setSelected(true);

        // The highlight list is keyed by the book id extra, while the chapter list uses the
        // serialized publication.
        Fragment contenthighlightFragment = HighlightListFragment.newInstance(getIntent().getStringExtra("com.folioreader.extra.BOOK_ID"),getIntent().getStringExtra("book_title"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.Lh, contenthighlightFragment);
        fragmentTransaction.commit();
    }
}

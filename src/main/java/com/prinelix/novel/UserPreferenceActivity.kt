package com.prinelix.novel

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.tooltip.Initializer2
import com.prinelix.novel.app.mobile.ui.SettingsFragment
import com.prinelix.toons.R

/**
 * The settings screen in its own activity. The "preference" extra names the page to open
 * directly ("privacy", "support" …); without it the settings list shows.
 */
class UserPreferenceActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Initializer2.initialize(this)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.at })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.at, SettingsFragment.newInstance(intent.getStringExtra("preference")))
                .commit()
        }
    }
}

package com.prinelix.novel

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.tooltip.Initializer2
import com.prinelix.novel.app.mobile.ui.SettingsFragment
import com.prinelix.toons.R
import com.prinelix.novel.app.mobile.events.ChangeToolbarTitlePreferencesEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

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

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** The page shown (about, support, downloads …) names itself in the bar. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeToolbarTitle(event: ChangeToolbarTitlePreferencesEvent) {
        title = event.title
    }
}

/*
 * Tracks every live BaseActivity in a shared list of weak references and forwards
 * picture-in-picture and background events to registered PipListener objects. Each activity adds
 * itself in onCreate and is dropped in finish or when onUserLeaveHint walks the list; cleared
 * references are removed whenever either list is walked. Entering picture-in-picture notifies
 * ConnectionState and registers application-wide lifecycle callbacks that relaunch this activity's
 * class when another activity resumes. Leaving it unregisters them and finishes the activity if it
 * is stopped. The resumed flag, set in onResume and cleared in onPause, lets onUserLeaveHint tell
 * whether another activity is still in front before reporting the background.
 */
package com.prinelix.novel.app.common.base

import android.app.Activity
import android.app.Application
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.byteplus.playerkit.utils.Logger
import player.ConnectionState
import java.lang.ref.WeakReference

/**
 * A base activity that overrides certain methods to implement playback requirements, including listening for the picture-in-picture
 * state. This also maintains an in-memory activity stack to monitor app visibility.
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Reused across registrations while non-null; unregisterLifecycleCallbacks clears it, so the
     * next registration builds a fresh object.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Other instances read this flag in onUserLeaveHint to decide whether they still hold the
     * foreground.
     */
    private var resumed: Boolean = true


    /**
     * Listener for picture-in-picture mode changes and for the app going into the background.
     */
    interface PipListener {
        fun onPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration)
        fun onEnteredBackground()
    }

    /**
     * Shared by all BaseActivity instances; both lists hold weak references, so a listener or
     * activity can be garbage-collected without being removed first.
     */
    companion object PipListenerRegistry {

        /**
         * All PipListener instances that will receive callbacks.
         */
        private val listeners = ArrayList<WeakReference<PipListener>>()

        /**
         * Appended in onCreate and pruned from the end in finish and onUserLeaveHint, all activity
         * lifecycle methods; unlike listeners it is used without a lock.
         */
        private val activityStack = ArrayList<WeakReference<BaseActivity>>()

        /**
         * Runs under the listeners lock and removes cleared references through the iterator, so
         * removing entries during the walk does not throw ConcurrentModificationException;
         * callbacks run while the lock is held.
         */
        private fun dispatchEnteredBackground() {
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val l = iterator.next().get()
                    if (l == null) {
                        iterator.remove()
                    } else {
                        l.onEnteredBackground()
                    }
                }
            }
        }

        /**
         * Same walk as dispatchEnteredBackground, forwarding the new mode and configuration to
         * each live listener.
         */
        private fun dispatchPipModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val l = iterator.next().get()
                    if (l == null) {
                        iterator.remove()
                    } else {
                        l.onPipModeChanged(isInPictureInPictureMode, newConfig)
                    }
                }
            }
        }

        /**
         * Adds the listener.
         */
        fun addListener(listener: PipListener?) {
            synchronized(listeners) {
                // A null listener returns without changing the list.
                if (listener == null) {
                    return
                }
                // Compares referents with equals, so adding the same listener twice keeps a single
                // entry.
                for (item in listeners) {
                    if (item.get() == listener) {
                        return
                    }
                }
                listeners.add(WeakReference(listener))
            }
        }

        /**
         * Removes the listener if present.
         */
        fun removeListener(listener: PipListener?) {
            synchronized(listeners) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    val l = iterator.next().get()
                    // Also drops cleared references; passing null therefore removes only the
                    // cleared entries, because a null referent equals the null argument.
                    if (l == listener || l == null) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    // While in picture-in-picture, brings this activity back when another one of the app gets resumed.
    private fun registerLifecycleCallbacks() {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityDestroyed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {
                    // These callbacks fire for every activity in the application, so the identity
                    // check skips this activity's own resume; the intent carries no flags, so what
                    // it does depends on the activity's launch mode.
                    if (this@BaseActivity !== activity) {
                        activity.startActivity(Intent(activity, this@BaseActivity.javaClass))
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {}
            }
        }
        // Registers on every call; the null check above only avoids rebuilding the callback
        // object.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    private fun unregisterLifecycleCallbacks() {
        val callbacks = lifecycleCallbacks
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks)
            lifecycleCallbacks = null
        }
    }

    override fun enterPictureInPictureMode(params: PictureInPictureParams): Boolean {
        // ConnectionState is told before the system switches modes; onPictureInPictureModeChanged
        // reports the entry again once it happens.
        ConnectionState.getInstance().onEnterPictureInPicture()
        return super.enterPictureInPictureMode(params)
    }

    override fun finish() {
        super.finish()

        // Cleanup the activity stack.
        var index = activityStack.size - 1
        // Walks from the end so removeAt does not shift entries still to be visited; removes this
        // activity and any cleared references.
        while (index >= 0) {
            val activity = activityStack[index].get()
            if (activity === this || activity == null) {
                activityStack.removeAt(index)
            }
            index--
        }

        // Only when no tracked activity remains is ConnectionState told that picture-in-picture is
        // over.
        if (activityStack.isEmpty()) {
            ConnectionState.getInstance().onExitPictureInPicture()
        }
        // Stops the app-wide callbacks from relaunching an activity that is finishing.
        unregisterLifecycleCallbacks()
        Logger.log(this, "finish")
    }

    override fun onBackPressed() {
        Logger.log(this, "onBackPressed")
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An instance destroyed without finish() stays listed until its weak reference is cleared
        // or onUserLeaveHint sees it finishing.
        activityStack.add(WeakReference(this))
        Logger.log(this, "onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(this, "onDestroy")
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        Logger.log(this, "onPause")
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        if (isInPictureInPictureMode) {
            ConnectionState.getInstance().onEnterPictureInPicture()
            registerLifecycleCallbacks()
        } else {
            unregisterLifecycleCallbacks()
            ConnectionState.getInstance().onExitPictureInPicture()
            // CREATED here means the activity is stopped and was not brought back to the
            // foreground when the picture-in-picture window closed, so it is finished.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                finish()
            }
        }
        // Listeners hear the change only after this activity's own handling, including a possible
        // finish().
        dispatchPipModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        super.onResume()
        // Any resume counts as leaving picture-in-picture for ConnectionState.
        ConnectionState.getInstance().onExitPictureInPicture()
        resumed = true
        Logger.log(this, "onResume")
    }

    override fun onStart() {
        super.onStart()
        Logger.log(this, "onStart")
    }

    override fun onStop() {
        super.onStop()
        Logger.log(this, "onStop")
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Logger.log(this, "onUserLeaveHint")
        // Removes the dead activities from the list and checks if there is another activity in
        // the foreground.
        var index = activityStack.size - 1
        // Walks from the end, removing finishing or collected entries; another live activity that
        // is still resumed means the app stays in front, so the method returns without
        // dispatching.
        while (index >= 0) {
            val activity = activityStack[index].get()
            if (activity != null && !activity.isFinishing) {
                if (activity !== this && activity.resumed) {
                    return
                }
            } else {
                activityStack.removeAt(index)
            }
            index--
        }
        Log.i("BaseActivity", "It looks like go into the background.")
        // Reached when no other resumed activity was found, on every user leave hint.
        dispatchEnteredBackground()
    }
}

/*
 * Starts a Lottie animation when its view is attached to a window and cancels it on detach. Views
 * of any other type are ignored.
 */
package com.prinelix.novel.app.mobile.ui

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LibraryAttachListener : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        if(v is LottieAnimationView){
            v.playAnimation()
            v.repeatCount = 700
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if(v is LottieAnimationView){
            v.cancelAnimation()
        }
    }
}

package ui.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Handles touch gestures and passes results through a callback listener.
 */
class TouchGestureHandler(context: Context, private val listener: TapListener
) : GestureDetector.SimpleOnGestureListener() {
    
    /** Callbacks that decide the hit area and receive the recognised gestures. */
    interface TapListener {
        /** Long-press fired while the touch started inside the hit area. */
        fun onTargetLongPress()
        /** Called on ACTION_DOWN with the raw touch position; return true if it falls
         *  inside the target area (screen coordinates). */
        fun isTouchInside(rawX: Int, rawY: Int): Boolean
        /** Called on a confirmed single tap that started inside the hit area; the result
         *  is returned from onSingleTapConfirmed. */
        fun shouldHandleTap(): Boolean
    }
    
    /**
     * This class is both the owner and the listener of the detector.
     */
    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    
    /** Set on ACTION_DOWN; gates the long-press and single-tap callbacks. */
    private var touchStartedInside = false
    
    init {
        gestureDetector.setIsLongpressEnabled(true)
        // Once a double-tap listener is set, single taps are confirmed only after the double-tap
        // timeout passes.
        gestureDetector.setOnDoubleTapListener(this)
    }
    
    /** Feed every touch event from the hosting View/ViewHolder's touch handler here. */
    fun dispatchTouchEvent(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The hit test runs only on ACTION_DOWN, using screen coordinates. Later moves do not
            // change the result for the rest of the gesture.
            touchStartedInside = listener.isTouchInside(event.rawX.toInt(), event.rawY.toInt())
        }
        gestureDetector.onTouchEvent(event)
    }
    
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        // Double-tap events clear the inside-target state.
        touchStartedInside = false
        return super.onDoubleTapEvent(e)
    }
    
    override fun onLongPress(event: MotionEvent) {
        if (touchStartedInside) listener.onTargetLongPress()
    }
    
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        // Taps outside the target are consumed without reaching the listener.
        if (!touchStartedInside) return true
        return listener.shouldHandleTap()
    }
}

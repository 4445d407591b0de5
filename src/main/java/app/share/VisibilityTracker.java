/*
 * Checks a set of tracked views after a delay and reports which are at least 60 percent on screen.
 * trackView or scheduleAt posts one VisibilityChecker on the handler, and the scheduled flag stops
 * a second post while one is pending. The checker may first add views from the listener matching
 * the requested position, then measures every tracked view and hands the visible ones to each
 * listener. A check never repeats by itself; another schedule call is needed.
 */
package app.share;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class VisibilityTracker {

    /**
     * Per instance, so each tracker keeps the delay it was constructed with.
     */
    private long delayMillis = 3000;

    private VisibilityCalculator calculator;
    /**
     * Views are weak keys, so a view dropped elsewhere can leave the map without untrackView; the
     * char value only marks presence.
     */
    private WeakHashMap trackedViews;
    private Handler handler;
    private Runnable checkRunnable;
    private boolean scheduled;
    private List listeners;
    private boolean oneShot;
    private int position;

    public VisibilityTracker(int delayMillis, boolean oneShot) {
        this.delayMillis = delayMillis;

        handler = new Handler();
        trackedViews = new WeakHashMap();
        calculator = new VisibilityCalculator();
        checkRunnable = new VisibilityChecker();
        listeners = new ArrayList();

        this.oneShot = oneShot;
    }

    public void trackView(View view) {
        if (trackedViews.get(view) == null) {
            trackedViews.put(view, '1');
        }
        schedule();
    }

    public void untrackView(View view) {
        if (trackedViews.get(view) != null) {
            trackedViews.remove(view);
        }
    }

    public void schedule() {
        if (scheduled) return;
        scheduled = true;
        handler.postDelayed(checkRunnable, delayMillis);
    }

    /**
     * If a check is already pending this returns without storing pos, so that check runs with the
     * position already set.
     */
    public void scheduleAt(int pos) {
        if (scheduled) return;

        scheduled = true;
        position = pos;
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, delayMillis);
    }

    public void addListener(VisibilityListener listener) {
        listeners.add(listener);
    }

    class VisibilityChecker implements Runnable {
        private final List pendingViews = new ArrayList();

        @Override
        public void run() {
            // Only listeners whose getPosition equals the requested position contribute views, and
            // these stay tracked afterwards unless oneShot removes them.
            if (position >= 0 && listeners != null) {
                for (VisibilityListener listener : (List<VisibilityListener>) listeners) {
                    if (position == listener.getPosition()) {
                        for (View view : listener.getVisibleViews()) {
                            if (trackedViews.get(view) == null) {
                                trackedViews.put(view, '2');
                            }
                        }
                    }
                }
            }

            if (trackedViews == null || trackedViews.size() == 0) {
                scheduled = false;
                return;
            }

            final Iterator iterator = trackedViews.keySet().iterator();

            try {

                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    final Pair isVisible = calculator.calculateVisibility(view, 60);

                    if (((Boolean) isVisible.first).booleanValue())
                        pendingViews.add(view);

                    // In oneShot mode each checked view is dropped whether or not it was visible,
                    // so it must be tracked again to be checked again.
                    if (oneShot)
                        iterator.remove();
                }

                if (listeners != null) {
                    for (VisibilityListener listener : (List<VisibilityListener>) listeners) {
                        // Every listener gets the same list, even when empty; it is cleared right
                        // after, so a listener keeping the views must copy them.
                        listener.onVisibilityChanged((List<View>) pendingViews);
                    }
                }

                pendingViews.clear();

            } catch (Exception ignored) {
                pendingViews.clear();
            }

            // Resetting position makes the next plain schedule skip the listener lookup until
            // scheduleAt sets one.
            position = -1;
            scheduled = false;
        }
    }

    static class VisibilityCalculator {
        private final Rect visibleRect = new Rect();

        // Returns whether at least visibilityPercent of the view is on screen, and the visible percentage.
        Pair calculateVisibility(View view, int visibilityPercent) {
            Long visibleArea = 0L;
            if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) {
                return new Pair(false, visibleArea);
            }

            if (!view.getGlobalVisibleRect(visibleRect))
                return new Pair(false, visibleArea);

            long visibleViewArea = (long) visibleRect.height() * visibleRect.width();
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            int screenY = location[1];
            long viewArea = (long) view.getHeight() * view.getWidth();
            // Cross-multiplying avoids rounding: a 100x200 view with 100x130 visible gives 1300000
            // against 60*20000 = 1200000, so it passes and visibleArea becomes 65.
            boolean hasRequiredVisibility = (viewArea > 0 && visibleViewArea * 100 >= visibilityPercent * viewArea);
            // A view whose top sits at or above screen row zero is never valid, whatever its
            // visible share.
            boolean valid = screenY > 0 && hasRequiredVisibility;
            visibleArea = visibleViewArea * 100 / viewArea;

            return new Pair(valid, visibleArea);
        }
    }

    public interface VisibilityListener {
        int getPosition();

        List<View> getVisibleViews();

        void onVisibilityChanged(List<View> views);
    }
}

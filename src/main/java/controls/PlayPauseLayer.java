/*
 * Centre icon driven by player events and able to toggle playback. The same eventListener is
 * handed to the player in addListeners and in removeListeners. Codes 1003 and 3004 fade the icon
 * out, 1004 pops it in, and 1005 and 1006 hide it at once. createAnimator builds one 150 ms set
 * whose two animators are retargeted by the show and hide hooks before each run. resetView puts
 * scale and alpha back to 1.
 */
package controls;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.byteplus.playerkit.player.playback.VideoView;
import com.byteplus.playerkit.player.playback.a_2;
import com.byteplus.playerkit.utils.event.Dispatcher;
import com.byteplus.playerkit.utils.event.Event;
import com.byteplus.vod.scenekit.R;

import player.PlayerBuilder;
import layer.BaseOverlayView;

public class PlayPauseLayer extends BaseOverlayView {

    private ObjectAnimator alphaAnimator;
    private ObjectAnimator scaleAnimator;

    private final Dispatcher.EventListener eventListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            switch (event.code()) {
                case 1003:
                case 3004:
                    PlayPauseLayer.this.animateHide();
                    break;
                case 1004:
                    PlayPauseLayer.this.animateShow(false);
                    break;
                case 1005:
                case 1006:
                    PlayPauseLayer.this.hide();
                    break;
            }
        }
    };

    @Override
    protected void addListeners(a_2 player) {
        player.d(eventListener);
    }

    @Override
    protected void removeListeners(a_2 player) {
        player.m(eventListener);
    }

    @Override
    public void togglePlayback(VideoView player) {
        // Without a player, or outside a playback state, the toggle falls back to startPlayback;
        // otherwise it flips between pause and start. The VideoView argument is not used.
        PlayerBuilder playerBuilder = getPlayer();
        if (playerBuilder == null || !playerBuilder.isInPlaybackState()) {
            startPlayback();
            return;
        }
        if (playerBuilder.isPlaying()) {
            playerBuilder.pause();
        } else {
            playerBuilder.start();
        }
    }

    @Override
    protected Animator createAnimator() {
        // These fields are filled only here, so the apply hooks null-check them in case they run
        // before createAnimator.
        alphaAnimator = new ObjectAnimator();
        scaleAnimator = new ObjectAnimator();
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(alphaAnimator, scaleAnimator);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(150);
        return animation;
    }

    @Override
    protected void applyHideAnimation(Animator animation) {
        if (alphaAnimator != null) {
            // Hide fades alpha from 1 to 0 while scaleY stays at 1, so the icon only fades.
            alphaAnimator.setPropertyName("alpha");
            alphaAnimator.setFloatValues(1F, 0F);
        }
        if (scaleAnimator != null) {
            scaleAnimator.setPropertyName("scaleY");
            scaleAnimator.setFloatValues(1f, 1f);
        }
    }

    @Override
    protected void applyShowAnimation(Animator animation) {
        if (alphaAnimator != null) {
            // On show, the field named alphaAnimator drives scaleX, so both axes pulse 1 → 1.5 → 1
            // and alpha is left untouched.
            alphaAnimator.setPropertyName("scaleX");
            alphaAnimator.setFloatValues(1f, 1.5f, 1f);
        }
        if (scaleAnimator != null) {
            scaleAnimator.setPropertyName("scaleY");
            scaleAnimator.setFloatValues(1f, 1.5f, 1f);
        }
    }

    @Override
    protected void resetView() {
        View view = getView();
        if (view == null) {
            return;
        }
        // Restores what the hide animation left behind, for example alpha 0, so the next show
        // starts fully visible.
        view.setScaleX(1F);
        view.setScaleY(1F);
        view.setAlpha(1F);
    }

    @Override
    protected View createView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.i, container, false);
        // setOnClickListener marks a view clickable even with a null listener, so clickable is
        // cleared afterwards to let taps reach the views underneath.
        view.setOnClickListener(null);
        view.setClickable(false);
        return view;
    }
}

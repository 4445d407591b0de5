/*
 * Shows the last playback error as text over the player, and a tap calls startPlayback. The
 * listener is attached on bind and detached on unbind. Event 2009 stores the StateError's
 * exception and calls refreshError to show the layer and fill in the text. Events 10002 and 10003,
 * unbinding and hide all clear that error again.
 */
package controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.byteplus.playerkit.player.PlayerException;
import com.byteplus.playerkit.player.event.StateError;
import com.byteplus.playerkit.player.playback.PlaybackController;
import com.byteplus.playerkit.utils.event.Dispatcher;
import com.byteplus.playerkit.utils.event.Event;
import com.byteplus.vod.scenekit.R;

import layer.BasePlayerPlugin;

public class ErrorLayer extends BasePlayerPlugin {

    /**
     * Holds the error from the latest 2009 event; it is null until such an event arrives and again
     * after every hide.
     */
    private PlayerException error;

    private final Dispatcher.EventListener eventListener = new Dispatcher.EventListener() {
        @Override
        public void onEvent(Event event) {
            switch (event.code()) {
                case 2009:
                    error = event.cast(StateError.class).e;
                    ErrorLayer.this.refreshError();
                    break;
                case 10002:
                case 10003:
                    ErrorLayer.this.hide();
                    break;
            }
        }
    };

    @Override
    public void hide() {
        super.hide();
        error = null;
    }

    private void onLayerClick(View view) {
        startPlayback();
    }

    @Override
    protected View createView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.j, container, false);
        view.setOnClickListener(this::onLayerClick);
        return view;
    }

    @Override
    protected void onBindPlaybackController(PlaybackController player) {
        player.addPlaybackListener(eventListener);
    }

    @Override
    protected void onUnbindPlaybackController(PlaybackController player) {
        player.removePlaybackListener(eventListener);
        // Hiding after detaching also drops the stored error, so a later bind starts without a
        // stale message.
        hide();
    }

    public void refreshError() {
        show();
        // The view may still be null here; then only show() takes effect and the text keeps its
        // earlier value.
        TextView textView = (TextView) getView();
        if (error != null && textView != null) {
            textView.setText(textView.getResources().getString(R.string.O, error.toString()));
        }
    }
}

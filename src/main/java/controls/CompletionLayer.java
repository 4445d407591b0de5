/*
 * Overlay driven by player events: code 2008 fades it in unless the owning player loops, and codes
 * 2004, 3010, 10002 and 10003 hide it. A tap on its inflated view calls startPlayback.
 */
package controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.byteplus.playerkit.utils.event.Event;
import com.byteplus.vod.scenekit.R;

import player.PlayerBuilder;
import layer.EventLayer;

public class CompletionLayer extends EventLayer {

    private void onLayerClick(View view) {
        startPlayback();
    }

    @Override
    protected View createView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.l, container, false);
        view.setOnClickListener(this::onLayerClick);
        return view;
    }

    @Override
    protected void handleEvent(Event event) {
        switch (event.code()) {
            case 2008:
                // The event's owner is cast to PlayerBuilder, and while it loops the layer is left
                // as it was.
                if (!event.owner(PlayerBuilder.class).isLooping()) {
                    animateShow(false);
                }
                break;
            case 2004:
            case 3010:
            case 10002:
            case 10003:
                hide();
                break;
        }
    }
}

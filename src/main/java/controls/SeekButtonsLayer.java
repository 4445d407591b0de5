/*
 * Overlay with back and forward buttons that reports it can seek only when a player exists and is
 * seekable. Either button hides this layer and hands over to the host's ModeLayer, setting mode 0
 * for back or 1 for forward and showing it animated. If the host has no ModeLayer, the tap just
 * hides this layer.
 */
package controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.byteplus.vod.scenekit.R;

import player.PlayerBuilder;
import layer.BaseOverlayView;
import panel.ModeLayer;

public class SeekButtonsLayer extends BaseOverlayView implements ControlLayer {

    private View backButton;
    private View forwardButton;

    @Override
    protected boolean canSeek() {
        // Having no player counts as not seekable.
        PlayerBuilder player = getPlayer();
        return player != null && player.isSeekable();
    }

    @Override
    protected View createView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.t, container, false);
        backButton = view.findViewById(R.id.o0);
        forwardButton = view.findViewById(R.id.f);
        backButton.setOnClickListener(v -> {
            hide();
            ModeLayer modeLayer = getLayerHost().findLayer(ModeLayer.class);
            if (modeLayer != null) {
                modeLayer.setMode(0);
                modeLayer.animateShow(true);
            }
        });
        forwardButton.setOnClickListener(v -> {
            hide();
            ModeLayer modeLayer = getLayerHost().findLayer(ModeLayer.class);
            if (modeLayer != null) {
                modeLayer.setMode(1);
                modeLayer.animateShow(true);
            }
        });
        return view;
    }
}

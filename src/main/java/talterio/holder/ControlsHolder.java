/*
 * Keeps the player presenter together with the controls panel, title and cover views found by id
 * in the given view, and calls setControlsVisible(false) while being built.
 */
package talterio.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.byteplus.talterio.R;

import controls.ControlsView;
import player.PlayerPresenter;

public class ControlsHolder implements ControlsView {
    private final PlayerPresenter presenter;

    private final View panel;
    private final TextView titleText;
    private final ImageView coverImage;

    /**
     * The three ids must exist under the given view; otherwise the fields are null.
     */
    public ControlsHolder(View view, PlayerPresenter presenter) {
        this.presenter = presenter;
        panel = view.findViewById(R.id.controls_panel);
        titleText = view.findViewById(R.id.controls_title);
        coverImage = view.findViewById(R.id.controls_cover);
        setControlsVisible(false);
    }

    public void setControlsVisible(boolean visible) {

    }
}

/*
 * Wraps the episode-count and price views; both start disabled and are enabled only once bindInfo
 * or setPrice has filled in their text.
 */
package talterio.holder;

import android.view.View;
import android.widget.TextView;

import com.byteplus.talterio.R;
import com.byteplus.vod.talterio.remote.model.drama.DramaInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class EpisodeActionsHolder {
    public final TextView countText;
    public final View container;
    public final TextView priceText;

    public EpisodeActionsHolder(View view) {
        container = view.findViewById(R.id.episode_count);
        container.setEnabled(false);
        // The container and countText are one view, so R.id.episode_count must be a TextView or
        // this cast throws.
        countText = (TextView) container;
        priceText = view.findViewById(R.id.speed);
        priceText.setEnabled(false);
    }

    public void bindInfo(DramaInfo info) {
        countText.setText(countText.getResources().getString(R.string.episode_total, info.totalEpisodeNumber));
        container.setEnabled(true);
    }

    public void setContainerClickListener(View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }

    public void setPriceClickListener(View.OnClickListener listener) {
        priceText.setOnClickListener(listener);
    }

    public void setPrice(float price) {
        // X is a literal suffix with one to two decimals, so 1.5 shows as "1.5X" and 1.25 as
        // "1.25X".
        NumberFormat nf = new DecimalFormat("0.0#X");
        priceText.setText(nf.format(price));
        priceText.setEnabled(true);
    }

}

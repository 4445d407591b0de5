package ads;

import android.view.View;

/** A view built in code that a list shows through the view it hands out. */
public interface AdViewContainer {
    View getMainView();
}

/*
 * Turns a RequestParams into a Bundle. The constructor freezes the option and extras lists and
 * copies the enabled flag. toBundle writes the flag under "A" and a list with one nested bundle
 * per option, in insertion order, under "C".
 */
package app.request;

import android.os.Bundle;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ParamsBundler {
    private final List options;
    private final boolean enabled;
    private final ImmutableList extras;

    ParamsBundler(RequestParams items) {
        // build makes an immutable copy, so these lists do not change after construction even if
        // the RequestParams does.
        this.options = RequestParams.getOptions(items).build();
        this.enabled = RequestParams.getEnabled(items);
        RequestParams.getFlag(items);
        this.extras = RequestParams.getExtras(items).build();
    }

    public final Bundle toBundle() {
        Bundle root = new Bundle();

        // The flag is always written, even when it is false.
        root.putBoolean("A", enabled);

        // With no options, "C" is left out entirely instead of being written as an empty list.
        if (!options.isEmpty()) {
            ArrayList list = new ArrayList<>();

            Iterator iter = options.iterator();
            while(iter.hasNext()) {
                RequestOption option = (RequestOption) iter.next();
                // Each option builds its own bundle, which holds its type code under "E_T" from
                // RequestOption.
                list.add(option.toBundle());
            }

            root.putParcelableArrayList("C", list);
        }

        if (!extras.isEmpty()) {
            ArrayList list = new ArrayList<>();

            if (extras.size() > 0) {
                Object extra = extras.get(0);
                throw null;
            }
            root.putParcelableArrayList("D", list);
        }

        return root;
    }
}

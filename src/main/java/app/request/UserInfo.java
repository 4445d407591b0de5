/*
 * Immutable name plus ordered image list built from a UserInfoBuilder. toBundle writes the name
 * under "A" when it is not empty and, when there are images, a list of their bundles under "B".
 */
package app.request;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UserInfo {

    private final String name;

    private final List images;

    UserInfo(UserInfoBuilder bldr) {
        this.name = UserInfoBuilder.getName(bldr);
        // build copies the builder's images, so later add calls do not change this object.
        this.images = UserInfoBuilder.getItems(bldr).build();
    }

    public final Bundle toBundle() {
        Bundle root = new Bundle();

        if (!TextUtils.isEmpty(name)) {
            root.putString("A", name);
        }
        if (!images.isEmpty()) {
            ArrayList list = new ArrayList<>();

            Iterator iter = images.iterator();
            while(iter.hasNext()) {
                ImageSpec spec = (ImageSpec) iter.next();
                list.add(spec.toBundle());
            }

            root.putParcelableArrayList("B", list);
        }
        return root;
    }
}

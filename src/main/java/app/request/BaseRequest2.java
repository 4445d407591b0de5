/*
 * Base for request types; toBundle starts each request bundle with the subclass's type code under
 * "C_T".
 */
package app.request;

import android.os.Bundle;

public abstract class BaseRequest2 {

    private final int type;

    protected BaseRequest2(int type) {
        this.type = type;
    }

    public Bundle toBundle() {
        Bundle root = new Bundle();
        root.putInt("C_T", type);
        return root;
    }
}

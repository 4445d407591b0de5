package app.request;

import android.os.Bundle;

/**
 * Base for options nested inside a request. Each option carries its own int type.
 */
public abstract class RequestOption {

    private final int type;

    protected RequestOption(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * When overriding, ensure type is included in the bundle
     */
    protected Bundle toBundle() {
        Bundle root = new Bundle();
        root.putInt("E_T", getType());
        return root;
    }

}

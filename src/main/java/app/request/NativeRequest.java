/*
 * Request with type code 8 whose options come from a RequestBuilderHost; toBundle adds the
 * ParamsBundler output under "A" to the base bundle.
 */
package app.request;

import android.os.Bundle;

public final class NativeRequest extends BaseRequest2 {

    private final ParamsBundler bundler;

    NativeRequest(RequestBuilderHost builderHost) {
        super(8);
        this.bundler = new ParamsBundler(RequestBuilderHost.getParams(builderHost));
    }

    @Override
    public final Bundle toBundle() {
        Bundle root = super.toBundle();

        root.putBundle("A", bundler.toBundle());

        return root;
    }
}

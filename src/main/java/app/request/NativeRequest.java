package app.request;

import android.os.Bundle;

/**
 * Native request, type 8, built through RequestBuilderHost. Its options are nested under "A".
 */
public final class NativeRequest extends BaseRequest2 {

    private final ParamsBundler bundler;

    NativeRequest(RequestBuilderHost builderHost) {
        super(8);
        RequestParams params = RequestBuilderHost.getParams(builderHost);
        this.bundler = new ParamsBundler(params);
    }

    @Override
    public final Bundle toBundle() {
        Bundle root = super.toBundle();

        Bundle bundle = bundler.toBundle();
        root.putBundle("A", bundle);

        return root;
    }
}

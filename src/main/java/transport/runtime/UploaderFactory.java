/*
 * Builds the aa.f_2 uploader from a da.a_2 provider through UploaderModule, passing the result
 * through v9.d_2.d and casting it back. Each get resolves the provider again.
 */
package transport.runtime;

import br.a_2;

import v9.b_2;

public final class UploaderFactory implements b_2 {

    private final a_2 provider;

    public UploaderFactory(a_2 provider) {
        this.provider = provider;
    }

    public static aa.f_2 provideUploader(da.a_2 provider) {
        return (aa.f_2) v9.d_2.d(UploaderModule.createUploader(provider));
    }

    public static UploaderFactory create(a_2 provider) {
        return new UploaderFactory(provider);
    }

    @Override
    public aa.f_2 get() {
        return provideUploader((da.a_2) provider.get());
    }

}

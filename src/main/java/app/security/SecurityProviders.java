package app.security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class SecurityProviders {
	private static BouncyCastleProvider provider;

	// Creates the provider on first use and reuses it afterwards.
	public static BouncyCastleProvider getProvider() {
		// Reads the field once into a local, so the null check and the return see the same value.
		BouncyCastleProvider current = provider;
		if (current != null) {
			return current;
		} else {
			BouncyCastleProvider created = new BouncyCastleProvider();
			provider = created;
			return created;
		}
	}

}

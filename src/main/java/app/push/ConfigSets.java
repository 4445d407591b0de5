package app.push;

import fr.f1_2;

import java.util.Set;

public abstract class ConfigSets {
	private static final Set allowed;
	private static final Set denied;

	public static final Set getAllowed() {
		return allowed;
	}

	public static final Set getDenied() {
		return denied;
	}

	static {
		// Both sets are built once at class load, and the getters return these same instances.
		allowed = f1_2.f();
		denied = f1_2.f();
	}
}

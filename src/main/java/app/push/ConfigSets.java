/*
 * Exposes two empty sets, created once at class load; each getter returns the same instance on
 * every call.
 */
package app.push;

import kotlin.collections.SetsKt;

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
		allowed = SetsKt.emptySet();
		denied = SetsKt.emptySet();
	}
}

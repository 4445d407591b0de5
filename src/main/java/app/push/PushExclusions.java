package app.push;

import fr.f1_2;

import java.util.Set;

/**
 * Holds fully qualified activity class names as plain strings, built once at class load.
 */
public abstract class PushExclusions {
	private static final Set activities;

	public static final Set getActivities() {
		return activities;
	}

	static {
		activities = f1_2.k(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"});
	}
}

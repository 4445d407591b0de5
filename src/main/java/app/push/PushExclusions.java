/*
 * Holds a fixed set of three fully qualified activity class names, built once at class load and
 * returned as the same instance by getActivities.
 */
package app.push;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class PushExclusions {
	private static final Set activities;

	public static final Set getActivities() {
		return activities;
	}

	static {
		activities = SetsKt.setOf(new String[]{"com.moengage.pushbase.activities.PushTracker", "com.moengage.pushbase.activities.SnoozeTracker", "com.moengage.integrationverifier.internal.IntegrationVerificationActivity"});
	}
}

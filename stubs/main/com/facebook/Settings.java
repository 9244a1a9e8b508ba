// Stand-in for the Facebook sign-in service settings: keeps the enabled logging behaviors.
package com.facebook;

import java.util.HashSet;
import java.util.Set;

public final class Settings {

	/**
	 * Public here; the SDK keeps this set private.
	 */
	public static final Set loggingBehaviors = new HashSet();

	public static void addLoggingBehavior(LoggingBehavior behavior) {
		loggingBehaviors.add(behavior);
	}
}

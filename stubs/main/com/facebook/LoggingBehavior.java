// Stand-in for the Facebook sign-in service: what Settings may log.
package com.facebook;

/**
 * The SDK's enum also has REQUESTS and other values.
 */
public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}

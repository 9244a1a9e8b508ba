package com.facebook;

/** Stand-in for the Facebook sign-in service: what Settings may log. */
public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}

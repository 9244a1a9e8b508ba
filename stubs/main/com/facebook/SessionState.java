package com.facebook;

/** Stand-in for the Facebook sign-in service: session states. */
public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}

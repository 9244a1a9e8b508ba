// Stand-in for the Facebook sign-in service: session states.
package com.facebook;

/**
 * This lacks the SDK's OPENING, OPENED_TOKEN_UPDATED and CLOSED_LOGIN_FAILED.
 */
public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED
}

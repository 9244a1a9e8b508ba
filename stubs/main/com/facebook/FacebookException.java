// Stand-in for the Facebook sign-in service: its error.
package com.facebook;

/**
 * Only a no-argument constructor; the SDK also takes a message.
 */
public class FacebookException extends RuntimeException {
}

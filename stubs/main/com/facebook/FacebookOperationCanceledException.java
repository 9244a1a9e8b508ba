// Stand-in for the Facebook sign-in service: the error of a cancelled operation.
package com.facebook;

/**
 * Only a no-argument constructor; the SDK's also takes a message.
 */
public class FacebookOperationCanceledException extends FacebookException {
}

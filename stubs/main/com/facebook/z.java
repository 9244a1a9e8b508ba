package com.facebook;

/** Stand-in for the Facebook sign-in service: its error. */
public class z extends RuntimeException {
}

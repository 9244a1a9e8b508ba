package com.facebook;

/** Stand-in for the Facebook sign-in service: the error of a cancelled operation. */
public class ab extends z {
}

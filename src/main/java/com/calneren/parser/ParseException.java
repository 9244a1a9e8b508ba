/*
 * Unchecked exception type with no members of its own, a subclass of IllegalArgumentException.
 */
package com.calneren.parser;

public class ParseException extends IllegalArgumentException {
}

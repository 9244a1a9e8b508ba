package com.calneren.util2;

/**
 * Filled by splitting one stored value on "_" into prefix, suffix, category and value, in that
 * order.
 */
public class CouponEntry {
	public String prefix;
	public String category;
	public String suffix;
	public String value;
}

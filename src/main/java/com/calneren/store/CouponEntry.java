package com.calneren.store;

/**
 * Filled by splitting one stored value on "_" into code, promotionTitle, promotion and endDate, in
 * that order.
 */
public class CouponEntry {
	public String code;
	public String promotion;
	public String promotionTitle;
	public String endDate;
}

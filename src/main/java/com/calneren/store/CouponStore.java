/*
 * Keeps coupon state in PrefsCache files. cache_file_codelist holds a 0/1 flag per code, and
 * cache_file_getcode holds received coupons as underscore-joined strings that loadCodeList splits
 * back into CouponEntry objects. lookupCodeValue searches an in-memory list of Coupon models
 * instead.
 */
package com.calneren.store;

import android.content.Context;

import com.calneren.model.Coupon;
import com.calneren.prefs.PrefsCache;
import com.calneren.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CouponStore {
	
	public static int getCodeFlag(String code, Context context) {
		final PrefsCache prefs = new PrefsCache(context, "cache_file_codelist");
		return prefs.getInt(code, 0);
	}
	public static void setCodeFlag(Context context, String code, boolean unlocked) {
		final PrefsCache prefs = new PrefsCache(context, "cache_file_codelist");
		prefs.putInt(code, unlocked ? 1 : 0);
	}
	// 在 couponItems 中找找看是否有 code
	public static int lookupCodeValue(String code, List couponItems) {
		// Null or empty input and a code absent from the list all return 0, so 0 cannot tell a
		// missing code from a status of 0.
		if (code == null || couponItems == null || couponItems.isEmpty())
			return 0;
		for (final Object o : couponItems) {
			final Coupon info = (Coupon) o; 
			if (code.equals(info.code))
				return info.status;
		}
		return 0;
	}
	
	// 讀取已領到的 codeList
	public static List loadCodeList(Context context) {
		final List result = new ArrayList();
		final PrefsCache prefs = new PrefsCache(context, "cache_file_getcode");
		for (final Object o : prefs.getAll()) {
			// Stored values that are not strings are skipped.
			if (!(o instanceof String))
				continue;
			final String value = (String) o;
			// A value with fewer than four parts throws when indexed; the exception is logged and
			// that entry is dropped. Parts beyond the fourth are ignored.
			try {
				final CouponEntry info = new CouponEntry();
				final String[] contents = value.split("_");
				final String code = contents[0];
				final String promotionTitle = contents[1];
				final String promotion = contents[2];
				final String endDate = contents[3];
				info.code = code;
				info.promotionTitle = promotionTitle;
				info.promotion = promotion;
				info.endDate = endDate;
				result.add(info);
			} catch (Exception e) {
				Logger.log(e.toString());
			}
		}
		return result;
	}
}

/*
 * Keeps a small game's state in PrefsCache: a point balance under game_point, and a daily play
 * counter under game_date and game_times. The class also starts a background fetch of game images
 * and builds a 16-slot drawable array. Each method opens its own PrefsCache, so every point update
 * is a separate read, change and write.
 */
package com.calneren.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.calneren.prefs.PrefsCache;
import com.calneren.net.LoadTask;
import com.calneren.util.ImageCache;
import com.calneren.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AnalyticsHelper {
	
	public static void loadGameImages(Activity activity) {
		LoadTask task = new ImageLoadTask(activity, null, "http://games.example/api.php?type=gameImages", activity);
		task.resultReceived = true;
		task.execute();
	}
	// 增加點數
	public static void addPoints(Context context, int points) {
		PrefsCache prefs = new PrefsCache(context);
		int point = prefs.getInt("game_point", 0);
		// No bounds are applied, so the balance can grow freely or, through deductPoints, drop
		// below zero.
		point += points;
		prefs.putInt("game_point", point);
	}
	// 管理遊戲次數 (每日最多3次)
	// true -> 遊戲次數已用完
	// false -> 遊戲次數有剩
	public static boolean consumeDailyPlay(Context context) {
		PrefsCache prefs = new PrefsCache(context);
		String today = null;
		try {
			final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			final Date date = new Date();
			today = sdf.format(date);
		} catch (Exception e) {
			Logger.log(e.toString());
		}
		final String playDate = prefs.getString("game_date", "");
		final int playCount = prefs.getInt("game_times", 0);
		// A new date or no stored date resets the counter to 1. On the same date, counts 1 and 2
		// rise to 2 and 3 and return false. Once 3 is stored, the call returns true and changes
		// nothing.
		if (!TextUtils.isEmpty(playDate) && today.equals(playDate)) {
			// 同一天
			if (playCount < 3) {
				prefs.putInt("game_times", playCount + 1);
				return false;
			} else
				return true;
		} else {
			prefs.putString("game_date", today);
			prefs.putInt("game_times", 1);
			return false;
		}
	}
	// 取得點數
	public static int getPoints(Context context) {
		PrefsCache prefs = new PrefsCache(context);
		return prefs.getInt("game_point", 0);
	}
	// 扣除點數
	public static void deductPoints(Context context, int points) {
		PrefsCache prefs = new PrefsCache(context);
		int point = prefs.getInt("game_point", 0);
		point -= points;
		prefs.putInt("game_point", point);
	}
	// 取得 8 x 2 drawables
	public static Drawable[] loadGameDrawables(Context context) {
		// Each of the 8 images fills slot i and slot i + 8, giving matched pairs; for example,
		// game_3 lands at indexes 3 and 11.
		Drawable[] result = new Drawable[8 * 2];
		for (int i = 0; i < 8; i++) {
			Drawable d = null;
			final String name = "game_" + i;
			// A drawable that ImageCache returns for the name is used. Otherwise the bundled
			// drawable resource with the same name is loaded.
			d = ImageCache.loadDrawable(name);
			if (d == null) {
				d = context.getResources().getDrawable(context.getResources().getIdentifier(name, "drawable",
						context.getPackageName()));
			}
			result[i] = d;
			result[i + 8] = d;
		}
		return result;
	}
	
}

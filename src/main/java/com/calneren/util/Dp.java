package com.calneren.util;

import android.content.Context;

public class Dp {
	/**
	 * 密度轉換:像素轉dp
	 * 
	 * @param px 要轉換的像素值
	 * @param context 上下文
	 * @return 轉換結果
	 */
	public static int pxToDp(float px, Context context){
		ScreenInfo screen = ScreenInfo.getInstance(context);
		// Rounds to nearest by adding 0.5 before truncating; at density 2.0, 15px gives 8.
		return (int) (px/screen.density+0.5f);
	}
	public static int dpToPx(float dp, Context context){
		ScreenInfo screen = ScreenInfo.getInstance(context);
		return (int) (dp*screen.density+0.5f);
	}
}

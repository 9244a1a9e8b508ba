/*
 * Caches bitmaps as files under a fixed external-storage directory and posts notifications.
 * savePng and loadBitmap both name the file by the MD5 hex of the URL, so a bitmap saved for a URL
 * is read back by that same URL. saveJpeg and loadDrawable take the bare file name instead. Both
 * save methods skip the write when the card is not mounted or the file already exists, and create
 * the directory chain through mkdirs first.
 */
package com.calneren.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.calneren.PushAct;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageCache {
	public static final String imageDir = Environment.getExternalStorageDirectory() +File.separator+"kpclient"+File.separator+"img";

	public static Bitmap loadBitmap(String url) {
		if(url==null)return null; 
		// The file name is the 32-character hex MD5 of the URL.
		String fileName = Md5Util.md5(url);
		Bitmap bitmap = null;
		try {
			// decodeFile returns null for a missing or unreadable file, so callers get null both
			// then and after a caught exception.
			bitmap = BitmapFactory.decodeFile(imageDir + File.separator + fileName);
		} catch (Exception e) {
			System.gc();
			Logger.log(e.toString());
		}
		return bitmap;
	}

	public static Drawable loadDrawable(String fileName) {
		Drawable drawable = null;
		try {
			drawable = Drawable.createFromPath(imageDir + File.separator + fileName);
		} catch (Exception e) {
			Logger.log(e.toString());
		}
		return drawable;
	}

	public static void ensureImageDir() {
		// The trailing separator is needed because mkdirs only creates the prefixes that end
		// before a separator; without it the final img directory would not be made.
		mkdirs(imageDir+File.separator);		
	}

	public static void savePng(String url, Bitmap bitmap) {
		if (!isSdCardMounted()) return;
		if (!(new File(imageDir)).exists())	ensureImageDir();
		String fileName = Md5Util.md5(url);
		String path = imageDir + File.separator + fileName;
		try {
			File f = new File(path);
			// The first saved copy wins; later saves for the same URL return without writing.
			if (f.exists()) return;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// Compressing into memory first means the file is opened only when compression
			// succeeds.
			if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)) {
				FileOutputStream fos = new FileOutputStream(f);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
					bos.write(baos.toByteArray());
					bos.flush();
				} catch (IOException e) {
					// a partial file would stay, as an existing file is never overwritten
					f.delete();
					throw e;
				} finally {
					bos.close();
				}
			}
		} catch (IOException e) {
			Logger.log(e.toString());
		}

	}

	/**
	 * 保存jpg格式
	 * @param fileName 不带完整路径的文件名
	 * @param bitmap
	 */
	public static void saveJpeg(String fileName, Bitmap bitmap) {
		if (!isSdCardMounted()) return;
		if (!(new File(imageDir)).exists())	ensureImageDir();
		String path = imageDir + File.separator + fileName;
		try {
			File f = new File(path);
			if (f.exists()) return;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG quality 80, unlike the lossless PNG path.
			if (bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)) {
				FileOutputStream fos = new FileOutputStream(f);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				try {
					bos.write(baos.toByteArray());
					bos.flush();
				} catch (IOException e) {
					// a partial file would stay, as an existing file is never overwritten
					f.delete();
					throw e;
				} finally {
					bos.close();
				}
			}
		} catch (IOException e) {
			Logger.log(e.toString());
		}

	}
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	public static void showNotification(Context context, String text, int id) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		int icon = context.getApplicationInfo().icon;
		Intent intent = new Intent(context, PushAct.class);
		// A distinct action per id keeps intents for different ids from matching, so each gets its
		// own PendingIntent even though all use request code 0.
		intent.setAction("push" + id);
		Notification notification = new Notification(icon, text, System.currentTimeMillis());
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.setLatestEventInfo(context, context.getString(context.getApplicationInfo().labelRes), text, contentIntent);
		// The notification id is random, not the id argument, so each call posts a separate
		// notification instead of replacing an earlier one.
		notificationManager.notify(randomId(), notification);
	}

	public static int randomId() {
		int signs[] = { -1, 1 };
		// Stays 0 if the block below throws.
		int id = 0;
		try {
			// k is in [0, Integer.MAX_VALUE); the next line flips its sign half the time.
			int k = (int) (Integer.MAX_VALUE * Math.random());
			// Math.random() times 2, truncated, picks index 0 or 1 from signs.
			k *= signs[(int) (Math.random() * signs.length)];
			id = k;
		} catch (Exception e) {
		}
		return id;
	}
	
	
	/**
	 * 逐级创建路径中的各级目录
	 * 注意没有验证
	 * @param path
	 */
	public static void mkdirs(String path){
		// Matches either a forward slash or the platform separator.
		Pattern p=Pattern.compile("[/\\"+File.separator+"]");
		Matcher m=p.matcher(path);
		while(m.find())
		{
			// Each match yields the prefix before it, so for "/sd/kpclient/img/" the prefixes
			// "/sd", "/sd/kpclient" and "/sd/kpclient/img" are made parent first, which is why a
			// non-recursive mkdir is enough.
			String dir=path.substring(0,m.start());
			File f=new File(dir);
			if(!f.exists())f.mkdir();
		}
	}

}

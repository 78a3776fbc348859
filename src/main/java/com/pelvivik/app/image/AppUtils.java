/*
 * Static helpers used across the app: MD5 hex digests, phone and email format checks, formatting
 * the current time, opening a local file in another app by the MIME type of its extension, a click
 * throttle, storage and memory queries, sizes derived from the screen width, and random padding of
 * text. Several methods read the application singleton MMApplication for its context, screen width
 * or current activity, so they need it to exist. The throttle keeps its last accepted time in one
 * static field that every caller shares.
 */
package com.pelvivik.app.image;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.pelvivik.app.application.MMApplication;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

	/**
	 * Package name that cleanMemory leaves alone when it kills background processes.
	 */
	private static String packageName = "com.MM.dg";

	// 生成md5
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Bytes below 0x10 get a leading zero so each byte becomes exactly two hex digits,
			// e.g. 0x0A gives "0a" rather than "a"; the 16-byte digest therefore yields 32
			// characters.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	// 判断是否网络可用
	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) MMApplication
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// True only when an active network exists and is both available and connected; with no
		// active network the result is false.
		if (info != null && info.isAvailable() && info.isConnected()) {
			return true;
		} else {
			return false;
		}
	}
	
	// 判断是否为11位手机号码
    public static boolean isPhoneNumber(String str) 
    { 
        if (str == null || str.length() != 11) 
        {
        	return false;
        }
        boolean isMatch = false; 
        try
        { 
        // Together with the 11-character check above, this requires a leading 1, then one digit
        // from 3 to 8, then nine digits: 13812345678 matches and 12812345678 does not.
        String regex = "^[1][3-8]+\\d{9}";
         Pattern p = Pattern.compile(regex); 
         Matcher m = p.matcher(str); 
         isMatch = m.matches(); 
        }
        catch(Exception e){}
        return isMatch; 
    } 
    
	// 判断电子邮件地址是否正确
	public static boolean isEmail(String str) {
		boolean isMatch = false;
		try {
			String regex = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]{2,3}){1,2})$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(str);
			isMatch = m.matches();
		} catch (Exception e) {
		}
		return isMatch;
	}
	
	// 按指定格式输出当前时间，格式为空时使用默认格式
	public static String formatDate(String format) {
		
		if(TextUtils.isEmpty(format)) format = "yyyy/MM/dd HH:mm:ss";
		final String formatErr = "格式错误";
		String result = formatErr;
		// An invalid pattern makes SimpleDateFormat throw, and the caller gets formatErr instead
		// of a date.
		try {
			SimpleDateFormat sf = new SimpleDateFormat(format);
			result = sf.format(new Date(System.currentTimeMillis()));
		} catch (Exception e) {
			return formatErr;
		}
		return result;
	}
	
	// 要打开的文件
	public static void openFile(Context context, String filePath) {
	    try
	    {
	    	Intent intent = new Intent();
		    // This flag is needed when context is not an Activity. Any failure, such as no
		    // installed app handling the MIME type, ends in the toast shown on the application's
		    // current activity.
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    //设置intent的Action属性
		    intent.setAction(Intent.ACTION_VIEW);
		    //获取文件file的MIME类型
		    String type = getMimeType(filePath);
		    //设置intent的data和Type属性。
		    intent.setDataAndType(Uri.fromFile(new File(filePath)), type);
		    //跳转
		    context.startActivity(intent);
	    }
	    catch(Exception e)
	    {
	    	MMApplication.getInstance().getLiveActivity().showToast("文件打开失败，系统暂不支持" +
	    			"(可下载第三方应用打开)");
	    }
	}
	
	// 根据文件后缀名获得对应的MIME类型。
	private static String getMimeType(String filePath) { 
	    
	    String mimeType = "*/*";
	    if (filePath.lastIndexOf(".") < 0)
	    	return mimeType;
	    String end = filePath.substring(filePath.lastIndexOf("."), 
	            filePath.length()).toLowerCase(); 
	    if (end == "") 
	    	return mimeType;
	    //在MIME和文件类型的匹配表中找到对应的MIME类型。
	    for (int i = 0; i < MIME_MapTable.length; i++) { 
	        if (end.equals(MIME_MapTable[i][0])) 
	            mimeType = MIME_MapTable[i][1]; 
	    } 
	    return mimeType; 
	} 

	/**
	 * Time of the last accepted action, shared by every caller of isWithinInterval; starting at 0
	 * means the first call is accepted.
	 */
	private static long lastActionTime = 0;

	/**
	 * 避免长时间执行过程中的重复操作
	 * 
	 * @param interval 最小间隔(毫秒)
	 * @return 距上次操作不足间隔时返回true
	 */
	public static boolean isWithinInterval(int interval) {
		boolean isTooFast = false;
		long currentTime = System.currentTimeMillis();
		// Only an accepted call moves lastActionTime, so rejected calls do not extend the wait.
		// With 600 ms and a last action at 1000, a call at 1400 returns true, and a call at 1700
		// returns false and records 1700.
		if (currentTime - lastActionTime < interval) {
			isTooFast = true;
		} else {
			lastActionTime = currentTime;
		}
		return isTooFast;
	}

	/**
	 * 防止用户点按钮点太快
	 */
	public static boolean isClickTooFast() {
		return isWithinInterval(600);
	}

	// 获取SdCard剩余空间大小(M)
	public static long getSdcardAvailableMb() {
		String path = Environment.getExternalStorageDirectory().getPath();
		// 取得sdcard文件路径
		StatFs statFs = new StatFs(path);
		// 获取block的SIZE
		long blocSize = statFs.getBlockSize();
		// 可使用的Block的数量
		long availaBlock = statFs.getAvailableBlocks();
		// 可用空间(M)
		long availableMb = availaBlock * blocSize / 1024 / 1024;
		// Example: 1,000,000 free blocks of 4096 bytes give 4,096,000,000 / 1,048,576 = 3906 MB
		// after integer division.
		return availableMb;
	}

	// 按屏幕宽度(减去40)的比例计算的宽度
	public static int getNarrowItemWidth() {
		// For a 1080-pixel screen, (1080 - 40) * 0.34375 = 357.5, which is truncated to 357.
		return (int) (0.34375F * (MMApplication.screenWidth - 40));
	}

	// 按屏幕宽度(减去1)的比例计算的宽度
	public static int getWideItemWidth() {
		// For a 1080-pixel screen, 1079 * 0.4138889 ≈ 446.6, which is truncated to 446.
		return (int) (0.4138889F * (MMApplication.screenWidth - 1));
	}

	// 按屏幕宽度的比例计算的项目卡片高度
	public static int getProjectCardHeight() {
		return (int) (0.5F * MMApplication.screenWidth);
	}

	// 按屏幕宽度的比例计算的广告栏高度
	public static int getBannerHeight() {
		return (int) (0.42F * MMApplication.screenWidth);
	}

	// 清理内存
	public static void cleanMemory(Context context) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInfo = new MemoryInfo();
		am.getMemoryInfo(memoryInfo);
		// Available memory in whole megabytes; cleanup runs only at 200 MB or less.
		long memSize = memoryInfo.availMem / 1024 / 1024;

		// 可用内存不大于200M
		if (memSize <= 200) {
			System.out.println("可用内存---->>>" + memSize + "<<<----开始清理");
			List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
			if (appList != null) {
				for (int i = 0; i < appList.size(); i++) {
					RunningAppProcessInfo appInfo = appList.get(i);
					// A larger importance value means less important, so only processes ranked
					// below visible have their packages killed, and packageName is skipped.
					if (appInfo.importance > RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
						String[] pkgList = appInfo.pkgList;

						for (int j = 0; j < pkgList.length; j++) {
							if (!pkgList[j].equals(packageName)) {
								am.killBackgroundProcesses(pkgList[j]);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Character pool for randomString; each position picks an index with equal probability.
	 */
	static final String CHAR = "abcdefghijklmnopqrstuvwxyzQWERTYUIOPLKJHGFDSAZXCVBNM0123456789(_-+~*&^%$#@!~/|,.?;':)";

	/**
	 * 随机字符串
	 * 
	 * @param len
	 *            随机字符串的长度
	 */
	public static String randomString(int len) {
		Random random = new Random();
		StringBuffer stringBuffer = new StringBuffer();

		// A len of zero or less returns an empty string.
		for (int i = 0; i < len; i++) {
			int number = random.nextInt(CHAR.length());
			stringBuffer.append(CHAR.charAt(number));
		}
		return stringBuffer.toString();
	}

	/**
	 * 用随机字符补齐原文的字符串
	 * 
	 * @param strOrig
	 *            原文的字符串
	 */
	public static String scrambleText(String strOrig) {

		String randomString = randomString(8);

		// Each original character is followed by 4 random ones, with 8 random characters at each
		// end. "ab" becomes 8 + 1 + 4 + 1 + 4 + 8 = 26 characters, with the originals at indexes 8
		// and 13.
		for (int i = 0; i < strOrig.length(); i++) {
			randomString += strOrig.substring(i, i + 1);
			randomString += randomString(4);
		}
		randomString += randomString(8);

		return randomString;
	}

	/**
	 * Lookup table for getMimeType: lowercase extensions with their dot, mapped to MIME types.
	 */
	private static final String[][] MIME_MapTable = {
		// {后缀名， MIME类型}
		{".pdf",    "application/pdf"},
		{".wps",    "application/vnd.ms-works"},
		{".doc",    "application/msword"},
		{".docx",   "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
		{".xls",    "application/vnd.ms-excel"},
		{".xlsx",   "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
		{".pps",    "application/vnd.ms-powerpoint"},
		{".ppt",    "application/vnd.ms-powerpoint"},
		{".pptx",   "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
		{".apk",    "application/vnd.android.package-archive"},
		{".prop",   "text/plain"},
		{".xml",    "text/plain"},
		{".z",      "application/x-compress"},
		{".zip",    "application/x-zip-compressed"}
	};
}

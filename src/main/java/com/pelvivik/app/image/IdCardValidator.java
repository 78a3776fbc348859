/*
 * Accepts an ID number only if its format, birth date and final check character all pass. They are
 * checked in that order, and a failure stops the later checks.
 */
package com.pelvivik.app.image;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 18位居民身份证号码校验
 */
public class IdCardValidator {

	// 前17位的加权因子
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	// 加权和除以11的余数对应的校验码
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	// 判断身份证号码是否有效
	public boolean isValid(String idCard) {
		boolean isMatch = false;
		try {
			// 6位地区码(首位非0) + 8位出生日期 + 3位顺序码 + 1位校验码(数字或X)
			String regex = "^[1-9]\\d{5}(\\d{8})\\d{3}[0-9X]$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(idCard);
			// Matching first guarantees 18 characters with 17 leading digits, so the later steps
			// stay in range. A null input or a bad date throws, and the method returns false.
			isMatch = m.matches() && isBirthday(m.group(1))
					&& idCard.charAt(17) == checkCode(idCard);
		} catch (Exception e) {
		}
		return isMatch;
	}

	// 出生日期必须是真实存在且不晚于今天的日期
	private boolean isBirthday(String date) throws ParseException {
		SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
		sf.setLenient(false);
		Date birthday = sf.parse(date);
		return birthday.getTime() <= System.currentTimeMillis();
	}

	// ISO 7064 MOD 11-2 计算校验码
	private char checkCode(String idCard) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// A sum of 200 gives 200 % 11 = 2, so the check code is 'X'.
		return CHECK_CODES[sum % 11];
	}
}

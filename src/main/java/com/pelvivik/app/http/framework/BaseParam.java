/*
 * Turns a parameter object into request parameters by reflection: every non-null field declared on
 * the runtime subclass becomes a pair of field name and String.valueOf(value), and a fixed
 * qaTest=tester pair is appended last. getParamString encodes that list as a UTF-8 query string,
 * toEntity as a UTF-8 form body.
 */
package com.pelvivik.app.http.framework;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * Http请求参数基类
 *
 */
public class BaseParam {

	protected String getParamString() {
		return URLEncodedUtils.format(getParamsList(), "UTF-8");
	}

	/**
	 * 获取请求参数的键值对链表
	 * 
	 * @return List
	 */
	protected List<BasicNameValuePair> getParamsList() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		// getDeclaredFields skips fields inherited from superclasses and returns them in no
		// specified order, so parameter order can vary.
		Field[] fields = getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				Object value = field.get(this);
				String key = field.getName();
				if (value != null) {
					BasicNameValuePair pair = new BasicNameValuePair(key,
							String.valueOf(value));
					params.add(pair);
				}
			} catch (IllegalArgumentException e) {

			} catch (IllegalAccessException e) {

			} catch (Exception e) {

			}
		}
		params.add(new BasicNameValuePair("qaTest", "tester"));
		return params;
	}

	/**
	 * 将请求参数转换为httpentity
	 * 
	 * @return HttpEntity
	 */
	public HttpEntity toEntity() {
		List<BasicNameValuePair> params = getParamsList();
		HttpEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(params, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return entity;
	}
}

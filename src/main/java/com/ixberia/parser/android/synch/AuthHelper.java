/*
 * Keeps one set of login credentials in static fields shared across the process, and builds the
 * HTTP Basic Authorization header value from them. Until setCredentials runs, every getter returns
 * null.
 */
package com.ixberia.parser.android.synch;

import com.ixberia.android_base_lib.util.Logger;

import java.io.UnsupportedEncodingException;

public class AuthHelper {
	
	private static String basic;
	private static String userName;
	private static String password;
	
	/**
	 * private constructor
	 */
	private AuthHelper(){
		
	}
	/**
	 * sets login credentials for use in HTTP-Authentication
	 * 
	 * @param userName
	 * @param password
	 */
	public static void setCredentials(String userName, String password){
		AuthHelper.userName = userName;
		AuthHelper.password = password;
		try {
			// The user "a" and password "b" give "Basic " plus the Base64 of "a:b", which is
			// "Basic YTpi". NO_WRAP keeps the value on a single line so it fits in a header.
			AuthHelper.basic = "Basic " + android.util.Base64.encodeToString((userName+":"+password).getBytes("ISO-8859-1"), android.util.Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			Logger.e(AuthHelper.class, e);
			throw new IllegalArgumentException(e);
		}	
	}
	
	public static String getBasicAuthentication(){
		return AuthHelper.basic;
	}
	
	public static String getUserName() {
		return userName;
	}
	public static String getPassword() {
		return password;
	}
	
	
}

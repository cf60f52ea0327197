/*
 * Holds four fixed product identifier strings as constants that other code refers to by name.
 */
package com.ralvelio.jqkpro.statics;

public class StringInApp {
	
	public static final String inapp1="thanbaiinapp1";
	public static final String inapp2="thanbaiinapp2";
	public static final String inapp3="thanbaiinapp3";
	public static final String inapp4="thanbaiinapp4";
	
}

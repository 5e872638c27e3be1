package com.zalbedor.wifi.background;

/**
 * Stand-in for the string table of the ad and app-download service. It decodes nothing: it hands
 * back the text it is given, so WifiStore's hidden strings stay hidden.
 */
public class LookupStrings {
	public static String lookup(String text, int key) {
		return text;
	}
}

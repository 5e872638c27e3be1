package com.zalbedor.wifi.background;

/**
 * Stand-in for the string decoder of the ad and app-download service. It decodes nothing: it hands
 * back the text it is given, so WifiStore's hidden strings stay hidden.
 */
public class DesHelper {
	public static String decodeString(int key, String text) {
		return text;
	}
}

package com.zalbedor.wifi.background;

import android.content.Context;

/**
 * Stand-in for the entry of the ad and app-download service, which is not rebuilt here: starting
 * it does nothing.
 */
public class BackgroundHelper {
	public void init(Context context, int mode) {
	}
}

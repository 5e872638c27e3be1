package lib.core.ext.hook;

import android.app.Activity;

/**
 * Stand-in for an outside hooking library, which is not rebuilt here: attaching does nothing.
 */
public class ActivityHook {
	public static void attach(Activity activity) {
	}
}

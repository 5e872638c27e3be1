package lib.core.ext.hook;

/**
 * Stand-in for an outside hooking library, which is not rebuilt here: the check does nothing.
 */
public class HookGuard {
	public static void check() {
	}
}

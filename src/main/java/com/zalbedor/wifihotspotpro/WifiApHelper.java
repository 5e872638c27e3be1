/*
 * Reads and changes the device's Wi-Fi access point through reflection on WifiManager, because
 * getWifiApState, getWifiApConfiguration and setWifiApEnabled are not in its public API. Failures
 * are swallowed: the state falls back to 4, the configuration to null and the enable result to
 * false.
 */
package com.zalbedor.wifihotspotpro;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class WifiApHelper
{

    /**
     * Returns the state code used by the activity and dialog, where 2 is opening and 3 is open; a
     * raw 13, for example, becomes 3. On any reflection or invocation error the result stays 4,
     * which refreshStatus shows as failed.
     */
    public static int getApState(WifiManager wifiManager) {
        int result = 4;

        try
        {
            Method method = wifiManager.getClass().getMethod("getWifiApState", null);
            result = (int)method.invoke(wifiManager, null );
            // States above 9 are reported with an offset of 10
            if (result > 9) {
                result = result - 10;
            }
        }
        catch(Exception e)
        {}
        return result;
    }

    /**
     * Returns the system's current AP configuration, or null when it cannot be read; callers then
     * fall back to their defaults.
     */
    public static WifiConfiguration getApConfig(WifiManager wifiManager)
    {
        WifiConfiguration result = null;

        try
        {
            Method method = wifiManager.getClass().getMethod("getWifiApConfiguration", null);
            result = (WifiConfiguration)method.invoke(wifiManager, null );
        }
        catch(Exception e)
        {}

        return result;
    }

    /**
     * Returns the boolean result of setWifiApEnabled, or false if the call throws.
     */
    public static boolean setApEnabled(WifiManager wifiManager, WifiConfiguration config, boolean enabled)
    {
        boolean ret = false;

        if (enabled) {
            // Station Wi-Fi is turned off before the access point is enabled. Disabling the AP
            // leaves station Wi-Fi as it is.
            wifiManager.setWifiEnabled(false);
        }
        try
        {
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", new Class[] { WifiConfiguration.class, Boolean.TYPE });
            ret = (Boolean)method.invoke(wifiManager, new Object[] { config, Boolean.valueOf(enabled) });
        }
        catch (Exception ex)
        {
            System.out.println("Cannot set hotspot status:" + ex.getMessage());
        }
        return ret;
    }

}

/*
 * Converts a system AP configuration into the security code used by the spinner and the settings
 * store.
 */
package com.zalbedor.wifihotspotpro;

import android.net.wifi.WifiConfiguration;

public class SecurityTypeHelper extends SecurityBase
{

    /**
     * Returns 1 when WPA-PSK key management is allowed, else 0, so any other key type reads as
     * open.
     */
    public static int getSecurityType(WifiConfiguration wifiConfig)
    {
        if (!wifiConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return 0;
        }

        return 1;
    }


}

/*
 * Display names for the security spinner. Each entry's index is the security code stored and used
 * elsewhere: 0 open, 1 WPA/WPA2.
 */
package com.zalbedor.wifihotspotpro;

public class SecurityOptions
{
public static final String[] securityNames = { "Open", "WPA/WPA2" };
}

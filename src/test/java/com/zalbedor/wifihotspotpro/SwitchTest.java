/*
 * Checks the hotspot switch of HotspotActivity against SoftApWifiManager: the state text, color
 * and label through a full open and close, the values the AP is opened with, the order they are
 * looked up in, a refused change, and how raw AP states are read. The AP settles 300 ms after a
 * change and StartHotspotThread polls every 500 ms, so tests wait for the final text together with
 * canToggle.
 */
package com.zalbedor.wifihotspotpro;

import static com.zalbedor.wifihotspotpro.TestScreen.ap;
import static com.zalbedor.wifihotspotpro.TestScreen.text;
import static com.zalbedor.wifihotspotpro.TestScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.wifi.WifiConfiguration;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;

import host.SoftApWifiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchTest
{
  HotspotActivity activity;
  TextView status;

  @Before
  public void launch() throws Exception
  {
    activity = TestScreen.launch();
    status = activity.findViewById(R.id.hotspotclosinglayout_open_or_close);
  }

  @After
  public void close() throws Exception
  {
    TestScreen.close();
  }

  @Test
  public void switchTurnsTheHotspotOnAndOff() throws Exception
  {
    // The label and status change on the click itself, before the AP settles.
    activity.switchButton.performClick();
    assertEquals("Hotspot is opening…", text(status));
    assertEquals("Turn hotspot off", text(activity.switchButton));
    waitFor(() -> text(status).equals("Hotspot is open") && activity.canToggle);
    assertEquals(Color.GREEN, status.getCurrentTextColor());
    WifiConfiguration config = ap.getWifiApConfiguration();
    assertEquals("WifiNeighbourAP", config.SSID);
    // With nothing stored and no device configuration, the AP opens with the default SSID and no
    // key management.
    assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

    activity.switchButton.performClick();
    assertEquals("Hotspot is closing…", text(status));
    assertEquals("Turn hotspot on", text(activity.switchButton));
    waitFor(() -> text(status).equals("Hotspot is closed") && activity.canToggle);
    assertEquals(Color.RED, status.getCurrentTextColor());
  }

  @Test
  public void storedSettingsAreAppliedOnceAndATapWhileChangingIsIgnored() throws Exception
  {
    SettingsStore settings = SettingsStore.getInstance(activity);
    settings.put("apname", "Cafe");
    settings.put("apsecurity", "1");
    settings.put("appassword", "secret123");

    // The second click comes while canToggle is still false and is ignored, so the label stays on
    // "off" instead of flipping back.
    activity.switchButton.performClick();
    activity.switchButton.performClick();
    assertEquals("Hotspot is opening…", text(status));
    assertEquals("Turn hotspot off", text(activity.switchButton));

    WifiConfiguration config = ap.getWifiApConfiguration();
    assertEquals("Cafe", config.SSID);
    assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
    assertEquals("secret123", config.preSharedKey);
    // The stored name and password are used for this opening and then removed, so later lookups
    // fall back to the device or the defaults.
    assertFalse(settings.contains("apname"));
    assertFalse(settings.contains("appassword"));
    waitFor(() -> activity.canToggle);
  }

  @Test
  public void valuesComeFromTheStoreThenTheDeviceThenTheDefaults()
  {
    assertEquals("WifiNeighbourAP", activity.getSsid());
    assertEquals("12345678", activity.getPassword());
    assertEquals(0, activity.getSecurityType());

    WifiConfiguration device = new WifiConfiguration();
    device.SSID = "DeviceAP";
    device.preSharedKey = "devicekey";
    device.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
    // Once the AP has a configuration, its values replace the defaults, and its WPA_PSK key
    // management reads as security 1.
    ap.setWifiApEnabled(device, true);
    assertEquals("DeviceAP", activity.getSsid());
    assertEquals("devicekey", activity.getPassword());
    assertEquals(1, activity.getSecurityType());

    SettingsStore settings = SettingsStore.getInstance(activity);
    // Stored values override the device's, including security 0 over the device's WPA_PSK.
    settings.put("apname", "Stored");
    settings.put("apsecurity", "0");
    settings.put("appassword", "storedkey");
    assertEquals("Stored", activity.getSsid());
    assertEquals("storedkey", activity.getPassword());
    assertEquals(0, activity.getSecurityType());
  }

  @Test
  public void aFailedApShowsFailedAndFreesTheSwitch() throws Exception
  {
    // refuse makes setWifiApEnabled return false and set state 4, which shows as failed at once
    // and ends the thread's wait on its first poll.
    ap.refuse = true;
    activity.switchButton.performClick();
    assertEquals("Hotspot could not be changed", text(status));
    waitFor(() -> activity.canToggle);
    assertEquals("Hotspot could not be changed", text(status));
  }

  @Test
  public void apStatesAboveNineAreReadLessTen()
  {
    SoftApWifiManager device = new SoftApWifiManager(RuntimeEnvironment.getApplication())
    {
      public int getWifiApState()
      {
        return 13;
      }
    };
    // A raw state of 13 comes back as 3, ten less.
    assertEquals(3, WifiApHelper.getApState(device));
  }
}

/*
 * Checks that HotspotActivity shows the AP state, with its matching color and switch label, at
 * launch, and reads the state again on resume.
 */
package com.zalbedor.wifihotspotpro;

import static com.zalbedor.wifihotspotpro.TestScreen.ap;
import static com.zalbedor.wifihotspotpro.TestScreen.text;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.net.wifi.WifiConfiguration;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotspotActivityTest
{
  @After
  public void close() throws Exception
  {
    TestScreen.close();
  }

  @Test
  public void launchShowsTheStateAndRereadsItOnResume() throws Exception
  {
    // launch installs a closed AP with no configuration, so the first read shows closed in red.
    HotspotActivity activity = TestScreen.launch();
    TextView status = activity.findViewById(R.id.hotspotclosinglayout_open_or_close);
    assertEquals("Hotspot is closed", text(status));
    assertEquals(Color.RED, status.getCurrentTextColor());
    assertEquals("Turn hotspot on", text(activity.switchButton));

    // Enabling the AP directly puts SoftApWifiManager in state 2, which only settles to open 300
    // ms later, so the resume right after still reads it as opening.
    ap.setWifiApEnabled(new WifiConfiguration(), true);
    TestScreen.controller.pause().resume();
    assertEquals("Hotspot is opening…", text(status));
    assertEquals(Color.WHITE, status.getCurrentTextColor());
    assertEquals("Turn hotspot off", text(activity.switchButton));
  }
}

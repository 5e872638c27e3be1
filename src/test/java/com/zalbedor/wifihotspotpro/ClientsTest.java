package com.zalbedor.wifihotspotpro;

import static com.zalbedor.wifihotspotpro.TestScreen.text;
import static com.zalbedor.wifihotspotpro.TestScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;
import com.zalbedor.hotspot.clients.ClientInfo;
import com.zalbedor.hotspot.clients.NetToolsTest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs inside the client network stand-in (stubs/clients): 10.77.0.2 answers, 10.77.0.3 doesn't.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientsTest
{
  HotspotActivity activity;
  TextView title;
  ListView list;

  @Before
  public void launch() throws Exception
  {
    activity = TestScreen.launch();
    title = activity.findViewById(R.id.client_title);
    list = activity.findViewById(android.R.id.list);
  }

  @After
  public void close() throws Exception
  {
    TestScreen.close();
  }

  /**
   * canToggle turns true once StartHotspotThread has seen the AP open or fail, or after its 60
   * polls of 500 ms.
   */
  void openHotspot() throws Exception
  {
    activity.switchButton.performClick();
    waitFor(() -> activity.canToggle);
  }

  /**
   * position counts only the rows the ListView has laid out, so callers first wait for
   * getChildCount to reach the expected number.
   */
  TextView row(int position, int view)
  {
    return list.getChildAt(position).findViewById(view);
  }

  @Test
  public void clientsButtonListsTheArpTable() throws Exception
  {
    activity.findViewById(R.id.hotspot_more_client).performClick();
    assertEquals("Hotspot is not started", text(title));
    openHotspot();

    activity.findViewById(R.id.hotspot_more_client).performClick();
    assertEquals(View.INVISIBLE, activity.closingLayout.getVisibility());
    assertEquals(View.VISIBLE, activity.clientLayout.getVisibility());
    assertEquals("2 devices on Hotspot", text(title));
    waitFor(() -> list.getChildCount() == 2);
    // the rows come in the kernel's hash order until the monitor puts online clients first
    int answering = text(row(0, R.id.ipaddress)).equals("IP: 10.77.0.2") ? 0 : 1;
    assertEquals("IP: 10.77.0.2", text(row(answering, R.id.ipaddress)));
    assertEquals("MAC: 02:77:00:00:00:02", text(row(answering, R.id.macaddress)));
    assertEquals("IP: 10.77.0.3", text(row(1 - answering, R.id.ipaddress)));
  }

  @Test
  public void monitorKeepsTheListLiveUntilTheSwitchStopsIt() throws Exception
  {
    openHotspot();
    activity.findViewById(R.id.hotspot_more_client).performClick();
    waitFor(() -> HotspotActivity.clients.size() == 2 && HotspotActivity.clients.get(0).isOnline()
        && !HotspotActivity.clients.get(1).isOnline() && list.getChildCount() == 2);
    assertEquals("10.77.0.2", HotspotActivity.clients.get(0).getIp());
    ImageView image = list.getChildAt(0).findViewById(R.id.client_line);
    assertEquals(R.drawable.client_online, shadowOf(image.getDrawable()).getCreatedFromResId());

    NetToolsTest.ip("neigh", "del", "10.77.0.3", "dev", "ap0");
    try
    {
      // Once the neighbour entry is deleted, a later scan drops that client, and the title
      // switches to the singular form.
      waitFor(() -> text(title).equals("1 device on Hotspot"));
      assertEquals(1, HotspotActivity.clients.size());
    } finally {
      NetToolsTest.ip("neigh", "replace", "10.77.0.3", "lladdr", "02:77:00:00:00:03", "dev", "ap0", "nud", "permanent");
    }
    waitFor(() -> text(title).equals("2 devices on Hotspot"));

    // Turning the AP off empties the static list at once, while the scan thread ends on its own;
    // the join waits at most 10 s before isRunning is checked.
    activity.switchButton.performClick();
    assertTrue(HotspotActivity.clients.isEmpty());
    activity.deviceMonitor.scanThread.join(10000);
    assertFalse(activity.deviceMonitor.isRunning());
    waitFor(() -> activity.canToggle);
  }

  @Test
  public void listKeepsOnlineClientsFirstAndReplacesInPlace() throws Exception
  {
    openHotspot();
    ClientInfo a = new ClientInfo("10.77.0.5", false, "02:77:00:00:00:05");
    ClientInfo b = new ClientInfo("10.77.0.6", true, "02:77:00:00:00:06");
    ClientInfo c = new ClientInfo("10.77.0.7", false, "02:77:00:00:00:07");
    HotspotActivity.clients = new ArrayList<ClientInfo>(Arrays.asList(a, b));
    activity.addClient(c);
    // addClient keeps online clients ahead of offline ones and leaves offline ones in arrival
    // order: [a off, b on] plus c off gives [b, a, c].
    assertEquals(Arrays.asList(b, a, c), HotspotActivity.clients);
    assertEquals("3 devices on Hotspot", text(title));

    ClientInfo a2 = new ClientInfo("10.77.0.8", false, "02:77:00:00:00:05");
    // a2 shares a's MAC but has a new IP, so updateClient puts it in a's slot instead of appending
    // it.
    activity.updateClient(a2);
    assertEquals(Arrays.asList(b, a2, c), HotspotActivity.clients);

    // This client has b's IP but another MAC, so nothing is removed.
    activity.removeClient(new ClientInfo("10.77.0.6", true, "02:77:00:00:00:09"));
    assertEquals(3, HotspotActivity.clients.size());
    activity.removeClient(c);
    assertEquals(Arrays.asList(b, a2), HotspotActivity.clients);
    assertEquals("2 devices on Hotspot", text(title));
  }
}

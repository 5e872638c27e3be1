/*
 * Main screen for the device's Wi-Fi hotspot: it shows the access-point state, switches it on and
 * off, and lists connected clients. refreshStatus turns WifiApHelper state codes 0–4 (closing,
 * closed, opening, open, failed) into text, colour and button labels. Connected clients live in
 * the static clients list. refreshClientCount fills it from the ARP table, and
 * ClientMessageHandler messages from the ClientMonitor change it. SSID, password and security type
 * come from SettingsStore first and the system AP configuration second, and are then passed to
 * WifiApHelper.setApEnabled. onCreate must run initClientViews and initStatusViews before any
 * refresh, because those fill the view fields the refresh methods write to.
 */
package com.zalbedor.wifihotspotpro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;
import com.zalbedor.hotspot.clients.ClientInfo;
import com.zalbedor.hotspot.clients.ClientListAdapter;
import com.zalbedor.hotspot.clients.ClientMonitor;
import com.zalbedor.hotspot.clients.NetTools;
import com.zalbedor.wifi.background.BackgroundHelper;

import java.util.ArrayList;
import java.util.List;

import lib.core.ext.hook.ActivityHook;
import lib.core.ext.hook.HookGuard;

public class HotspotActivity extends Activity
{

  private Button configButton;
  LinearLayout closingLayout;
  private TextView statusText;
  /**
   * Last state code read by refreshStatus.
   */
  private int hotspotState;
  private LinearLayout statusLayout;
  private TextView tipsText;
  /**
   * Obtained in initClientViews, which also gives it messageHandler so client changes come back as
   * messages.
   */
  ClientMonitor deviceMonitor;

  LinearLayout clientLayout;
  private View emptyView = null;
  private TextView clientTitle;

  /**
   * Gate for SwitchClickListener: it is cleared when a toggle starts, and the listener ignores
   * clicks while it is false.
   */
  boolean canToggle = true;
  boolean destroyed = false;

  private ClientListAdapter clientAdapter = null;

  /**
   * Static, so it is shared by all activity instances. refreshClientCount can replace it with a
   * new list, so no long-lived reference to it should be kept.
   */
  public static List<ClientInfo> clients = new ArrayList<ClientInfo>();

  /**
   * Reads the AP state code and sets the status text, its colour and the switch-button label; for
   * example, code 3 gives the opened text in green and the close label. Code 4, which getApState
   * also returns when the reflective call fails, leaves the button label unchanged, and any
   * unlisted code sets empty text. The views shown here are never hidden here.
   */
  final void refreshStatus()
  {
    this.hotspotState = WifiApHelper.getApState(this.wifiManager);
    String hptext = "";
    switch (this.hotspotState)
    {
    case 0:
      hptext = getString(R.string.current_hotpot_is_closing);
      this.statusText.setTextColor(Color.WHITE);
      this.tipsText.setVisibility(View.VISIBLE);
      this.switchButton.setText(this.openLabel);
      break;
    case 1:
      hptext = getString(R.string.current_hotpot_closed);
      this.statusText.setTextColor(Color.RED);

      this.tipsText.setVisibility(View.VISIBLE);
      this.switchButton.setText(this.openLabel);
      break;
    case 2:
      hptext = getString(R.string.current_hotpot_is_openning);
      this.statusText.setTextColor(Color.WHITE);
      this.statusLayout.setVisibility(View.VISIBLE);
      this.switchButton.setText(this.closeLabel);
      break;
    case 3:
      hptext = getString(R.string.current_hotpot_openned);
      this.statusText.setTextColor(Color.GREEN);
      this.statusLayout.setVisibility(View.VISIBLE);
      this.switchButton.setText(this.closeLabel);
      break;
    case 4:
      hptext = getString(R.string.current_hotpot_is_failed);
      this.statusText.setTextColor(Color.WHITE);

      this.tipsText.setVisibility(View.VISIBLE);
    }
    this.statusText.setText(hptext);
  }

  final void refreshClientCount()
  {

    // NetTools.wifiApEnabled is refreshed first so the check below sees the current state.
    NetTools.updateHotspotState((WifiManager) getSystemService(Context.WIFI_SERVICE));

    if (!NetTools.wifiApEnabled)
    {
      String title = getString(R.string.hotspot_notstartup);
      this.clientTitle.setText(title);
    } else
    {
      // The old list is emptied before the reference is swapped, so anything still holding it also
      // sees it empty. If the ARP read returns null, the emptied list is kept.
      clients.clear();
      ArrayList table = NetTools.readArpTable();
      if (table != null)
        clients = table;
      String on_hotspot = getString(R.string.devices_connected);
      if (clients != null)
      {
        // The English resource gets a pluralised phrase: 0 gives "No device on Hotspot", 1 gives
        // "1 device on Hotspot" and 3 gives "3 devices on Hotspot". Other locales get the count
        // followed by the resource text.
        if ((on_hotspot.equals("on Hotspot")))
        {
          if (clients.size() == 0)
          {
            clientTitle.setText(("No device " + on_hotspot));
          } else if (clients.size() == 1)
          {
            clientTitle.setText(clients.size() + " " + "device " + on_hotspot);
          } else
          {
            clientTitle.setText(clients.size() + " " + "devices " + on_hotspot);
          }
        } else
        {
          clientTitle.setText(clients.size() + " " + on_hotspot);
        }
      } else
      {
        if ((on_hotspot.equals("on Hotspot")))
        {
          clientTitle.setText(("No device " + on_hotspot));
        } else
        {
          clientTitle.setText(("0 " + on_hotspot));
        }
      }

      // The adapter is handed the current list reference, since it may have been replaced above.
      clientAdapter.setClients(clients);
      clientAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Swaps in the entry with the same MAC at its current position, re-sorts, and refreshes the
   * title and list. If no entry has that MAC the info is dropped, though re-sorting and refresh
   * still run.
   */
  final void updateClient(ClientInfo info)
  {
    replaceClient(info);
    reorderClients();

    updateClientText();

    clientAdapter.notifyDataSetChanged();
    // Each client change clears the static pendingRefresh flag.
    pendingRefresh = false;
  }

  /**
   * Appends without checking for duplicates, so a MAC added twice appears twice.
   */
  final void addClient(ClientInfo info)
  {
    clients.add(info);
    reorderClients();

    updateClientText();

    this.clientAdapter.notifyDataSetChanged();
    pendingRefresh = false;
  }

  /**
   * Removes an entry only when NetTools finds a matching MAC in the list; pendingRefresh is
   * cleared either way.
   */
  final void removeClient(ClientInfo info)
  {

    if (clients != null)
    {
      if (NetTools.containsMac(clients, info))
      {

        clients.remove(info);
        reorderClients();
        updateClientText();
        clientAdapter.notifyDataSetChanged();
      }

    }
    pendingRefresh = false;
  }

  // Moves clients that are not online to the end of the list.
  private void reorderClients()
  {
    // The loop runs exactly size times and examines each original element once; an offline entry
    // is moved to the end without advancing i. Example: [A on, B off, C on] keeps A (i=1), then
    // moves B to give [A, C, B], then keeps C. Offline entries keep their relative order.
    int remaining = clients.size();
    for (int i = 0; remaining > 0; remaining--)
    {
      ClientInfo c = clients.get(i);
      if (c.isOnline())
      {
        i++;
        continue;
      }
      clients.remove(i);
      clients.add(c);
    }

  }

  /**
   * Same title logic as refreshClientCount but without rereading the ARP table. When the hotspot
   * is off, the list is emptied as well.
   */
  private void updateClientText()
  {

    NetTools.updateHotspotState((WifiManager) getSystemService(Context.WIFI_SERVICE));

    if (!NetTools.wifiApEnabled)
    {
      String title = getString(R.string.hotspot_notstartup);
      this.clientTitle.setText(title);
      clients.clear();
    } else
    {
      String on_hotspot = getString(R.string.devices_connected);
      if (clients != null)
      {
        if ((on_hotspot.equals("on Hotspot")))
        {
          if (clients.size() == 0)
          {
            clientTitle.setText(("No device " + on_hotspot));
          } else if (clients.size() == 1)
          {
            clientTitle.setText(clients.size() + " " + "device " + on_hotspot);
          } else
          {
            clientTitle.setText(clients.size() + " " + "devices " + on_hotspot);
          }
        } else
        {
          clientTitle.setText(clients.size() + " " + on_hotspot);
        }
      } else
      {
        if ((on_hotspot.equals("on Hotspot")))
        {
          clientTitle.setText(("No device " + on_hotspot));
        } else
        {
          clientTitle.setText(("0 " + on_hotspot));
        }
      }
    }
  }

  /**
   * Empties the shared list and resets the monitor before stopping it. It is called before
   * toggling, before configuring and on destroy.
   */
  final void stopClientMonitor()
  {
    clients.clear();
    this.deviceMonitor.reset();

    if (this.deviceMonitor.isRunning())
      this.deviceMonitor.stop();
  }

  private void initExtras()
  {
  }

  /**
   * Must run before the monitor is started, since it gives the monitor its handler and creates the
   * adapter that the client methods notify.
   */
  public void initClientViews()
  {
    this.moreClientButton = ((Button) findViewById(R.id.hotspot_more_client));
    this.moreClientButton.setOnClickListener(new ViewMoreClientListener(this));

    this.deviceMonitor = ClientMonitor.getInstance(this);
    this.deviceMonitor.setHandler(this.messageHandler);
    this.clientLayout = ((LinearLayout) findViewById(R.id.client_view_main));

    this.clientTitle = ((TextView) findViewById(R.id.client_title));
    ListView clientList = (ListView) findViewById(android.R.id.list);

    this.clientAdapter = new ClientListAdapter(this);
    clientList.setAdapter(this.clientAdapter);
  }

  /**
   * Matches on MAC address and puts the new entry back at the same index. If the match was the
   * last entry, the index equals the new size after removal, so the entry is appended; for
   * example, 3 entries with a match at 2 leave size 2, and the entry is added at the end.
   */
  public void replaceClient(ClientInfo info)
  {
    int pos = -1;
    for (int i = 0; i < clients.size(); i++)
    {
      ClientInfo ci = clients.get(i);
      if (!info.getMac().equals(ci.getMac()))
        continue;
      pos = i;
      break;
    }
    if (pos == -1)
      return;
    clients.remove(pos);
    if (pos < clients.size())
      clients.add(pos, info);
    else
      clients.add(info);
  }

  /**
   * SwitchClickListener replaces this with a new instance before each start, because a Java Thread
   * can be started only once.
   */
  public Thread startThread = new StartHotspotThread(this);

  public Thread stopThread = new StopHotspotThread(this);

  /**
   * Set as a field initialiser, so the handler exists before initClientViews hands it to the
   * monitor.
   */
  Handler messageHandler = new ClientMessageHandler(this);

  /**
   * Builds an AP configuration from getSsid, getPassword and getSecurityType and asks WifiApHelper
   * to switch the hotspot. Returns false when the call fails or throws.
   */
  public boolean setHotspotEnabled(boolean enable)
  {
    boolean ret = false;
    try
    {
      this.ssid = getSsid();
      this.password = getPassword();
      int secMethod = getSecurityType();
      // The stored settings are read above before being wiped here. Enabling therefore consumes
      // them, and later reads fall back to the system AP configuration.
      if (enable) {
        SettingsStore settings = SettingsStore.getInstance(this);
        settings.clear();
      }

      WifiConfiguration apConfig = new WifiConfiguration();
      apConfig.SSID = this.ssid;
      // Type 0 is open and type 1 is WPA-PSK with the password; any other value sets no key
      // management.
      switch (secMethod)
      {
        default:
          break;
        case 0:
          apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
          break;
        case 1:
          apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
          apConfig.preSharedKey = this.password;
      }

      System.out.println("apConfig.SSID:" + apConfig.SSID);
      System.out.println("secMethod:" + secMethod);
      // Only "null" or a mask is logged, never the password itself.
      System.out.println("mHotspotPassword:" + (this.password == null ? "null" : "******"));

      ret = WifiApHelper.setApEnabled(this.wifiManager, apConfig, enable);
    } catch (Exception ex) {
      System.out.println("Cannot set hotspot status:" + ex.getMessage());
    }

    return ret;
  }

  /**
   * Static flag cleared by the client-change methods above and by ViewMoreClientListener.
   */
  public static boolean pendingRefresh = false;
  private Button moreClientButton;

  String openLabel;
  String closeLabel;
  Button switchButton;

  /**
   * Caches the two button labels used by refreshStatus and wires the config and switch buttons. It
   * ends with refreshStatus, so it must follow setContentView.
   */
  public void initStatusViews()
  {
    this.openLabel = getString(R.string.current_hotpot_openning);
    this.closeLabel = getString(R.string.current_hotpot_closing);

    this.configButton = ((Button) findViewById(R.id.hotspot_config_button));
    this.configButton.setOnClickListener(new ConfigClickListener(this));

    this.switchButton = ((Button) findViewById(R.id.TextView_hotspot_switcher));
    this.switchButton.setOnClickListener(new SwitchClickListener(this));
    this.closingLayout = ((LinearLayout) findViewById(R.id.hotspotclosingprarent));
    this.statusLayout = ((LinearLayout) findViewById(R.id.hotspot_status_linearlayout));

    this.tipsText = ((TextView) findViewById(R.id.TextView_hotspot_start_tips));

    this.statusText = ((TextView) findViewById(R.id.hotspotclosinglayout_open_or_close));

    this.wifiManager = ((WifiManager) getSystemService(Context.WIFI_SERVICE));

    refreshStatus();
  }

  /**
   * States 2 (opening) and 3 (open) both count as on, so a hotspot that is still starting is
   * treated as on.
   */
  public boolean isHotspotOn()
  {
    int state = WifiApHelper.getApState(this.wifiManager);
    return 2 == state || 3 == state;
  }

  WifiManager wifiManager;
  private String ssid;
  private String password;

  /**
   * Lookup order is the stored "apname", then the system AP SSID, then the built-in default name.
   * A system config with a null SSID yields null.
   */
  public String getSsid() {
    String ssid = "WifiNeighbourAP";

    SettingsStore settings = SettingsStore.getInstance(this);
    if (settings.contains("apname"))
    {
      ssid = settings.get("apname");
    }
    else
    {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null)
        ssid = wifiConfig.SSID;
    }

    return ssid;
  }

  /**
   * Same lookup order as getSsid, with the system config's pre-shared key as the second source and
   * a built-in default password last.
   */
  public String getPassword() {
    String password = "12345678";

    SettingsStore settings = SettingsStore.getInstance(this);
    if (settings.contains("appassword"))
    {
      password = settings.get("appassword");
    }
    else
    {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null)
        password = wifiConfig.preSharedKey;
    }

    return password;
  }

  /**
   * Returns the stored code or one derived from the system config, else 0 (open). Integer.parseInt
   * throws if the stored text is not a number.
   */
  public int getSecurityType() {
    int secMethod = 0;
    SettingsStore settings = SettingsStore.getInstance(this);
    if (settings.contains("apsecurity"))
    {
      secMethod = Integer.parseInt(settings.get("apsecurity"));
    }
    else
    {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null) {
        secMethod = SecurityTypeHelper.getSecurityType(wifiConfig);
      }
    }

    return secMethod;
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    ActivityHook.attach(this);
    HookGuard.check();

    setContentView(R.layout.zalbedor_hotspots);

    this.wifiManager = ((WifiManager) getSystemService(Context.WIFI_SERVICE));
    // The layout resizes for the soft keyboard, which starts hidden.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    // Both init calls must finish before onResume, whose refreshStatus writes to the status views.
    initClientViews();
    initStatusViews();
    initExtras();

    BackgroundHelper helper = new BackgroundHelper();
    helper.init(this, 1);
    HookGuard.check();
  }

  protected void onDestroy()
  {
    // The flag is set before the monitor is stopped.
    this.destroyed = true;
    stopClientMonitor();
    super.onDestroy();
  }

  protected void onResume()
  {
    super.onResume();
    // Re-reads the AP state, which may have changed while the activity was in the background.
    refreshStatus();
  }
}

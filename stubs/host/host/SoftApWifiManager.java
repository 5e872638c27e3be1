package host;

import android.app.Application;
import android.content.Context;
import android.net.wifi.IWifiManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Stand-in for the device's soft AP, which the host lacks: the hidden WifiManager calls that
 * WifiApHelper reaches by reflection. It holds the AP state, 0 closing, 1 closed, 2 opening,
 * 3 open, 4 failed, and the last configuration applied. It starts closed with no configuration;
 * opening and closing settle a moment after they are asked for.
 */
public class SoftApWifiManager extends WifiManager
{
  private int state = 1;
  private long settleAt;
  private WifiConfiguration config;
  /** Set by a test's own call: the AP then refuses to change and reads as failed. */
  public boolean refuse;

  public SoftApWifiManager(Context context)
  {
    super(context, new IWifiManager.Default(), Looper.getMainLooper());
  }

  /** Installs a new soft AP as the "wifi" system service; call it before the activity is built. */
  public static SoftApWifiManager install()
  {
    Application app = RuntimeEnvironment.getApplication();
    SoftApWifiManager manager = new SoftApWifiManager(app);
    ShadowContextImpl context = Shadow.extract(app.getBaseContext());
    context.setSystemService(Context.WIFI_SERVICE, manager);
    return manager;
  }

  public synchronized int getWifiApState()
  {
    if ((state == 0 || state == 2) && System.currentTimeMillis() >= settleAt)
      state++;
    return state;
  }

  public synchronized WifiConfiguration getWifiApConfiguration()
  {
    return config;
  }

  public synchronized boolean setWifiApEnabled(WifiConfiguration config, boolean enabled)
  {
    if (refuse)
    {
      state = 4;
      return false;
    }
    if (enabled)
      this.config = config;
    state = enabled ? 2 : 0;
    settleAt = System.currentTimeMillis() + 300;
    return true;
  }
}

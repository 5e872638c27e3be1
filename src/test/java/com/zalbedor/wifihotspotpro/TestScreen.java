package com.zalbedor.wifihotspotpro;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.zalbedor.hotspot.clients.ClientMonitor;

import host.SoftApWifiManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs HotspotActivity on the soft AP stand-in, as the start does, with an empty settings store,
 * and lets the UI thread take the messages that the app's threads send it.
 */
final class TestScreen
{
  static SoftApWifiManager ap;
  static ActivityController<HotspotActivity> controller;

  static HotspotActivity launch() throws Exception
  {
    // SettingsStore is process-wide; each test has a new application and so a new database.
    Field store = SettingsStore.class.getDeclaredField("instance");
    store.setAccessible(true);
    store.set(null, null);
    ap = SoftApWifiManager.install();
    controller = Robolectric.buildActivity(HotspotActivity.class).setup();
    return controller.get();
  }

  /** Leaves the screen and waits for the client monitor's thread to end. */
  static void close() throws Exception
  {
    controller.pause().stop().destroy();
    Thread scan = ClientMonitor.getInstance(null).scanThread;
    if (scan != null)
      scan.join(10000);
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < end)
    {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean())
        return;
      Thread.sleep(20);
    }
    fail("timed out");
  }

  static String text(TextView view)
  {
    return view.getText().toString();
  }
}

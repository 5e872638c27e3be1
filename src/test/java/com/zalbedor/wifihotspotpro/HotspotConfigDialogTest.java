/*
 * Checks the AP settings dialog of HotspotActivity: what it shows on opening, how the security
 * choice hides the password, which input it refuses, and what OK and cancel leave in SettingsStore
 * and on the AP. Each test opens the dialog through the config button and drives it view by view.
 * open, fill and click idle the UI thread afterwards, so listeners and posted work run before the
 * assertions.
 */
package com.zalbedor.wifihotspotpro;

import static com.zalbedor.wifihotspotpro.TestScreen.ap;
import static com.zalbedor.wifihotspotpro.TestScreen.text;
import static com.zalbedor.wifihotspotpro.TestScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.wifi.WifiConfiguration;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.wifimianfeirendian.fenxiangowqgi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotspotConfigDialogTest
{
  HotspotActivity activity;
  SettingsStore settings;
  Dialog dialog;
  EditText name;
  EditText password;
  Spinner security;

  @Before
  public void launch() throws Exception
  {
    activity = TestScreen.launch();
    settings = SettingsStore.getInstance(activity);
  }

  @After
  public void close() throws Exception
  {
    TestScreen.close();
  }

  void open() throws Exception
  {
    // The dialog is fetched as the latest one shown, so this lookup must follow the click that
    // creates it.
    activity.findViewById(R.id.hotspot_config_button).performClick();
    dialog = ShadowDialog.getLatestDialog();
    name = dialog.findViewById(R.id.TextView_hotspot_input_name);
    password = dialog.findViewById(R.id.TextView_hotspot_input_password);
    security = dialog.findViewById(R.id.hotspot_security_Spinner);
    waitFor(dialog::isShowing);
  }

  void fill(String ssid, int securityIndex, String key) throws Exception
  {
    name.setText(ssid);
    security.setSelection(securityIndex);
    password.setText(key);
    // A condition that holds at once makes waitFor idle the main looper a single time, which
    // delivers the spinner's selection so the password views update.
    waitFor(() -> true);
  }

  void click(int button) throws Exception
  {
    dialog.findViewById(button).performClick();
    waitFor(() -> true);
  }

  @Test
  public void savedSettingsAreShownWhenTheDialogOpensAgain() throws Exception
  {
    open();
    // With an empty store and an AP without configuration, the defaults show: WifiNeighbourAP,
    // 12345678 and security 0.
    assertEquals("WifiNeighbourAP", text(name));
    assertEquals("12345678", text(password));
    assertEquals(0, security.getSelectedItemPosition());
    fill("Cafe", 1, "secret123");
    click(R.id.hotspot_config_okbutton);
    assertFalse(dialog.isShowing());

    open();
    assertEquals("Cafe", text(name));
    assertEquals("secret123", text(password));
    assertEquals(1, security.getSelectedItemPosition());
    // Security index 1 keeps the password field visible, unlike index 0.
    assertEquals(View.VISIBLE, password.getVisibility());
  }

  @Test
  public void aShortPasswordIsRefusedAndCancelStoresNothing() throws Exception
  {
    open();
    fill("Cafe", 1, "short");
    // "short" has 5 characters, under the 8 the toast asks for, so the dialog stays open and
    // nothing is stored.
    click(R.id.hotspot_config_okbutton);
    assertTrue(dialog.isShowing());
    assertEquals("The password needs at least 8 characters", ShadowToast.getTextOfLatestToast());
    assertFalse(settings.contains("apname"));

    fill("Cafe", 1, "secret123");
    click(R.id.hotspot_config_cancelbutton);
    assertFalse(dialog.isShowing());
    assertFalse(settings.contains("apname"));
    // get returns an empty string for a missing key.
    assertEquals("", settings.get("apname"));
  }

  @Test
  public void openSecurityHidesThePasswordAndTheBoxShowsIt() throws Exception
  {
    open();
    CheckBox show = dialog.findViewById(R.id.checkBox1);
    assertEquals(View.GONE, password.getVisibility());
    assertEquals(View.GONE, show.getVisibility());

    fill("Cafe", 1, "secret123");
    assertEquals(View.VISIBLE, password.getVisibility());
    assertEquals(View.VISIBLE, show.getVisibility());
    assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    show.setChecked(true);
    assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    show.setChecked(false);
    assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

    // Switching back to index 0 hides the password field and its label again.
    fill("Cafe", 0, "secret123");
    assertEquals(View.GONE, password.getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.TextView_hotspot_password).getVisibility());
  }

  @Test
  public void okWhileTheHotspotIsOpenRestartsItWithTheNewValues() throws Exception
  {
    // The switch is clicked and awaited first, so OK meets an open AP.
    activity.switchButton.performClick();
    waitFor(() -> activity.canToggle);
    open();
    // A name made only of spaces ends up as the default SSID on the AP.
    fill("  ", 1, "secret123");
    click(R.id.hotspot_config_okbutton);
    assertFalse(dialog.isShowing());

    WifiConfiguration config = ap.getWifiApConfiguration();
    assertEquals("WifiNeighbourAP", config.SSID);
    assertEquals("secret123", config.preSharedKey);
    assertTrue(activity.isHotspotOn());
    assertFalse(settings.contains("apname"));
  }
}

/*
 * Dialog for editing the hotspot name, security type and password. show() builds the view,
 * prefills it from SettingsStore or the system AP configuration, and attaches the OK, Cancel,
 * password-visibility and security-selection listeners. On OK, readInputs copies the fields into
 * ssid, securityIndex and password. saveSettings then stores them when the hotspot is off, or
 * restarts the hotspot with them through applyHotspot when it is on. show() must run before
 * readInputs or initSpinner, since both use the views it looks up.
 */
package com.zalbedor.wifihotspotpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wifimianfeirendian.fenxiangowqgi.R;

public class HotspotConfigDialog
{

  private Button okButton;
  private Button cancelButton;
  private TextView ssidLabel;
  private EditText ssidInput;
  EditText passwordInput;
  private Spinner securitySpinner;

  Activity activity;

  WifiManager wifiManager;

  /**
   * Screen size is read once in the constructor; contentHeight sizes the dialog body.
   */
  private int screenWidth = 0;
  private int screenHeight = 0;
  Dialog dialog;
  private int contentHeight = 0;
  private View dialogView;
  /**
   * Spinner position: 0 is open and 1 is WPA/WPA2, as listed in SecurityOptions.
   */
  int securityIndex;
  /**
   * readInputs sets this only for a secured type. For the open type it keeps its previous value,
   * which is null if it was never set.
   */
  String password;
  private String ssid;
  TextView passwordLabel;
  CheckBox showPasswordBox;

  public HotspotConfigDialog(Activity activity)
  {
    this.activity = activity;
    readScreenSize();
    this.wifiManager = ((WifiManager)this.activity.getSystemService(Context.WIFI_SERVICE));
  }

  /**
   * Takes the SSID trimmed, so "  Home " becomes "Home", and uses the built-in default name when
   * the field is blank. The password is trimmed too, but read only for a non-zero security type.
   */
  final void readInputs()
  {
    String in = this.ssidInput.getText().toString();
    if (in != null)
    {
      in = in.trim();

      if (in.length() > 0) {
        this.ssid = in;
      }
      else this.ssid = "WifiNeighbourAP";
    } else {
      this.ssid = "WifiNeighbourAP";
    }
    // ArrayAdapter item ids equal positions, so this is the spinner position.
    this.securityIndex = (int)this.securitySpinner.getSelectedItemId();
    if (this.securityIndex != 0)
    {
      in = this.passwordInput.getText().toString();
      if (in != null) {
        this.password = in.trim();
      } else this.password = "";
    }
  }

  /**
   * With the hotspot off, the store is cleared first, because SettingsStore.put only inserts and
   * would not replace an existing key; then all three values are written. With the hotspot on, it
   * stops and restarts the AP using the dialog's values. The enabling call clears the store, so
   * those values are not kept there.
   */
  final void saveSettings()
  {
    if (!this.isHotspotOn())
    {
      SettingsStore settings = SettingsStore.getInstance(this.activity);
      settings.clear();
      settings.put("apname", this.ssid);
      settings.put("apsecurity", securityIndex+"");
      settings.put("appassword", this.password);
    } else {
      applyHotspot(false);
      applyHotspot(true);
    }
  }

  private void readScreenSize() {
    Display display = this.activity.getWindowManager().getDefaultDisplay();
    this.screenWidth = display.getWidth();
    this.screenHeight = display.getHeight();
    // For example, a display height of 1920 px gives a content height of 1440.
    this.contentHeight = ((int)(this.screenHeight * 0.75D));
  }

  public void show()
  {
    // A new Dialog is created on every call to show.
    this.dialog = new Dialog(this.activity, R.style.info_dialog);

    // FEATURE_NO_TITLE must be requested before setContentView.
    this.dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    this.dialogView = LayoutInflater.from(this.activity).inflate(R.layout.zalbedor_hotspot_content, null);

    this.dialog.setContentView(this.dialogView);

    LinearLayout contentPanel = (LinearLayout)this.dialogView.findViewById(R.id.hotspot_content);

    ViewGroup.LayoutParams params = contentPanel.getLayoutParams();
    // Fixes the content panel at 75% of the screen height.
    params.height = this.contentHeight;
    contentPanel.setLayoutParams(params);

    this.okButton = ((Button)this.dialogView.findViewById(R.id.hotspot_config_okbutton));
    this.cancelButton = ((Button)this.dialogView.findViewById(R.id.hotspot_config_cancelbutton));
    this.okButton.setOnClickListener(new OkClickListener(this));
    this.cancelButton.setOnClickListener(new CancelClickListener(this));

    this.ssidLabel = ((TextView)this.dialogView.findViewById(R.id.TextView_hotspot_name));
    this.passwordLabel = ((TextView)this.dialogView.findViewById(R.id.TextView_hotspot_password));
    this.ssidInput = ((EditText)this.dialogView.findViewById(R.id.TextView_hotspot_input_name));
    this.passwordInput = ((EditText)this.dialogView.findViewById(R.id.TextView_hotspot_input_password));
    this.showPasswordBox = ((CheckBox)this.dialogView.findViewById(R.id.checkBox1));
    this.showPasswordBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

    // Prefilled from the store, then the system AP config, then the built-in defaults.
    this.ssidInput.setText(this.getSsid());
    this.passwordInput.setText(this.getPassword());

    // Called after the password views are found, because it may hide them.
    this.initSpinner();

    this.dialog.show();
  }

  /**
   * Mirrors HotspotActivity.setHotspotEnabled but uses the values from readInputs instead of
   * reading them again. Enabling wipes the settings store.
   */
  public boolean applyHotspot(boolean enable)
  {
    boolean ret = false;
    try
    {
      if (enable) {
        SettingsStore settings = SettingsStore.getInstance(this.activity);
        settings.clear();
      }

      WifiConfiguration apConfig = new WifiConfiguration();
      apConfig.SSID = ssid;
      switch (securityIndex)
      {
        default:
          break;
        case 0:
          apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
          break;
        case 1:
          apConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
          apConfig.preSharedKey = password;
      }

      System.out.println("apConfig.SSID:" + apConfig.SSID);
      System.out.println("mSpinnerItemSelected:" + securityIndex);
      System.out.println("mHotspotPassword:" + (password == null ? "null" : "******"));

      ret = WifiApHelper.setApEnabled(this.wifiManager, apConfig, enable);
    } catch (Exception ex) {
      System.out.println("Cannot set hotspot status:" + ex.getMessage());
    }

    return ret;
  }

  public void initSpinner()
  {
    this.securitySpinner = ((Spinner)this.dialogView.findViewById(R.id.hotspot_security_Spinner));

    // List order defines the codes: position 0 is open and 1 is WPA/WPA2, matching
    // SecurityTypeHelper.
    ArrayAdapter arrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, SecurityOptions.securityNames);

    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    this.securitySpinner.setAdapter(arrayAdapter);

    int secMtd = this.getSecurityType();
    // For the open type (0) the password row starts hidden. SecuritySelectListener, attached
    // afterwards, shows or hides it on later changes.
    this.securitySpinner.setSelection(secMtd, true);
    if (secMtd == 0)
    {
      this.passwordLabel.setVisibility(View.GONE);
      this.passwordInput.setVisibility(View.GONE);
      this.showPasswordBox.setVisibility(View.GONE);
    }

    this.securitySpinner.setOnItemSelectedListener(new SecuritySelectListener(this));
  }

  /**
   * Same lookup order as HotspotActivity.getSsid: stored value, then system AP SSID, then the
   * built-in default.
   */
  public String getSsid()
  {
    String ssid = "WifiNeighbourAP";
    SettingsStore settings = SettingsStore.getInstance(this.activity);
    if (settings.contains("apname"))
    {
      ssid = settings.get("apname");
    } else {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null)
        ssid = wifiConfig.SSID;
    }
    return ssid; }

  /**
   * Stored value, then the system pre-shared key, then the built-in default password.
   */
  public String getPassword() {
    String password = "12345678";
    SettingsStore settings = SettingsStore.getInstance(this.activity);
    if (settings.contains("appassword"))
    {
      password = settings.get("appassword");
    } else {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null)
        password = wifiConfig.preSharedKey;
    }
    return password;
  }

  /**
   * Stored code, then the code derived from the system config, else 0; parseInt throws on
   * non-numeric stored text.
   */
  public int getSecurityType() {
    int secMethod = 0;
    SettingsStore settings = SettingsStore.getInstance(this.activity);
    if (settings.contains("apsecurity"))
    {
      secMethod = Integer.parseInt(settings.get("apsecurity"));
    } else {
      WifiConfiguration wifiConfig = WifiApHelper.getApConfig(this.wifiManager);
      if (wifiConfig != null) {
        secMethod = SecurityTypeHelper.getSecurityType(wifiConfig);
      }
    }

    return secMethod;
  }

  /**
   * Opening (2) or open (3) counts as on. saveSettings uses this to choose between storing and
   * restarting.
   */
  public boolean isHotspotOn()
  {
    int state = WifiApHelper.getApState(this.wifiManager);
    return 2 == state || 3 == state;
  }
}

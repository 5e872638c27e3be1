/*
 * Opens the hotspot configuration dialog after stopping client monitoring and swapping the client
 * list panel for the status panel.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;

class ConfigClickListener  implements View.OnClickListener
{
  final HotspotActivity activity;

  ConfigClickListener(HotspotActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.stopClientMonitor();
    this.activity.closingLayout.setVisibility(View.VISIBLE);
    this.activity.clientLayout.setVisibility(View.INVISIBLE);
    // A fresh dialog is built on each click, and it reads the current settings when shown.
    HotspotConfigDialog dialog = new HotspotConfigDialog(this.activity);
    dialog.show();
  }
}

/*
 * Toggles the hotspot from the main switch button. It stops client monitoring, shows the status
 * panel and blocks further toggles through canToggle. It then switches the AP through
 * setHotspotEnabled and starts a StartHotspotThread or StopHotspotThread.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;

class SwitchClickListener
implements View.OnClickListener
{
final HotspotActivity activity;

SwitchClickListener(HotspotActivity activity)
{
this.activity = activity;
}

public void onClick(View v)
{
// Clicks are ignored while canToggle is false. It is cleared below and stays false until something
// sets it back.
if (this.activity.canToggle)
{
  this.activity.stopClientMonitor();
  this.activity.closingLayout.setVisibility(View.VISIBLE);
  this.activity.clientLayout.setVisibility(View.INVISIBLE);
  this.activity.canToggle = false;
  if (!this.activity.isHotspotOn())
  {
    // The label is flipped first as immediate feedback. refreshStatus then resets it from the
    // actual state, except in state 4, which leaves it as set here.
    this.activity.switchButton.setText(this.activity.closeLabel);
    this.activity.setHotspotEnabled(true);
    this.activity.refreshStatus();
    // A new thread object is needed on every toggle because a Thread can be started only once.
    activity.startThread = new StartHotspotThread(this.activity);
    this.activity.startThread.start();
  } else {
    this.activity.switchButton.setText(this.activity.openLabel);
    this.activity.setHotspotEnabled(false);
    this.activity.refreshStatus();
    activity.stopThread = new StopHotspotThread(this.activity);
    this.activity.stopThread.start();
  }
}
}
}

/*
 * Switches from the status panel to the client list and rebuilds the list from the ARP table via
 * refreshClientCount. It then clears pendingRefresh and starts the client monitor unless it is
 * already running, so later changes arrive as handler messages.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;

class ViewMoreClientListener
        implements View.OnClickListener
{
    final HotspotActivity activity;

    ViewMoreClientListener(HotspotActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        this.activity.closingLayout.setVisibility(View.INVISIBLE);
        this.activity.clientLayout.setVisibility(View.VISIBLE);

        this.activity.refreshClientCount();

        HotspotActivity.pendingRefresh = false;
        // The running check prevents a second start on repeated clicks.
        if (!this.activity.deviceMonitor.isRunning())
            this.activity.deviceMonitor.start(this.activity);
    }
}

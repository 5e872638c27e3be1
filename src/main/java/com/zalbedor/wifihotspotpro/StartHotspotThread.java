package com.zalbedor.wifihotspotpro;

/**
 * Started by SwitchClickListener after it asked the AP to open. Waits, at most 30 s, for the AP
 * to reach its end state (3 open, or 4 failed), has the status re-read on the UI thread at each
 * step (code 0), and then lets the switch take taps again.
 */
class StartHotspotThread extends Thread
{
  final HotspotActivity activity;
  private final int endState;

  StartHotspotThread(HotspotActivity activity)
  {
    this(activity, 3);
  }

  StartHotspotThread(HotspotActivity activity, int endState)
  {
    this.activity = activity;
    this.endState = endState;
  }

  public void run()
  {
    for (int step = 0; step < 60 && !this.activity.destroyed; step++)
    {
      int state = WifiApHelper.getApState(this.activity.wifiManager);
      this.activity.messageHandler.sendEmptyMessage(0);
      if (state == this.endState || state == 4)
        break;
      try
      {
        Thread.sleep(500);
      } catch (InterruptedException ex) {
        break;
      }
    }
    this.activity.canToggle = true;
  }
}

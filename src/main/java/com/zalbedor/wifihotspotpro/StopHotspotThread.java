package com.zalbedor.wifihotspotpro;

/**
 * Started by SwitchClickListener after it asked the AP to close: the same wait as
 * StartHotspotThread, ending at 1 (closed) or 4 (failed).
 */
class StopHotspotThread extends StartHotspotThread
{
  StopHotspotThread(HotspotActivity activity)
  {
    super(activity, 1);
  }
}

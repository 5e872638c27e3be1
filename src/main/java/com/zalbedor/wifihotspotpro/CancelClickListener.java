/*
 * Closes the configuration dialog on Cancel; nothing typed is read or saved first, so the edits
 * are discarded.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;

class CancelClickListener
implements View.OnClickListener
{
final HotspotConfigDialog dialog;

CancelClickListener(HotspotConfigDialog dialog)
{
this.dialog = dialog;
}

public void onClick(View v)
{
this.dialog.dialog.dismiss();
}
}

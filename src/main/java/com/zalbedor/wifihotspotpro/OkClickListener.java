/*
 * Validates dialog input on OK: a secured hotspot needs a password of at least 8 characters. Short
 * input shows a toast and keeps the dialog open; valid input is saved or applied and the dialog
 * closed.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;
import android.widget.Toast;

import com.wifimianfeirendian.fenxiangowqgi.R;

class OkClickListener  implements View.OnClickListener
{

  final HotspotConfigDialog dialog;

  OkClickListener(HotspotConfigDialog dialog)
  {
    this.dialog = dialog;
  }

  public void onClick(View v)
  {
    this.dialog.readInputs();

    // readInputs sets password for any non-zero securityIndex, so it is set here. A 7-character
    // password is rejected; 8 characters are accepted.
    if ((this.dialog.securityIndex > 0) && (this.dialog.password.length() < 8))
    {
      String info = this.dialog.activity.getString(R.string.passwrod_min_length);
      Toast.makeText(this.dialog.activity, info, Toast.LENGTH_LONG).show();
    }
    else {
      this.dialog.saveSettings();
      this.dialog.dialog.dismiss();
    }
  }
}

/*
 * Keeps the password widgets in step with the security spinner: they are shown for a secured type
 * and hidden for the open type.
 */
package com.zalbedor.wifihotspotpro;

import android.view.View;
import android.widget.AdapterView;

class SecuritySelectListener
implements AdapterView.OnItemSelectedListener
{
final HotspotConfigDialog dialog;

SecuritySelectListener(HotspotConfigDialog dialog)
{
this.dialog = dialog;
}

/**
 * Position 0 is open and any other position is secured. GONE is used so the hidden views free
 * their space.
 */
public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
{
System.out.println("arg2:" + position);
if (position == 0)
{
  this.dialog.passwordLabel.setVisibility(View.GONE);
  this.dialog.passwordInput.setVisibility(View.GONE);
  this.dialog.showPasswordBox.setVisibility(View.GONE);
} else {
  this.dialog.passwordLabel.setVisibility(View.VISIBLE);
  this.dialog.passwordInput.setVisibility(View.VISIBLE);
  this.dialog.showPasswordBox.setVisibility(View.VISIBLE);
}
}

/**
 * Leaves visibility unchanged.
 */
public void onNothingSelected(AdapterView parent)
{
}
}

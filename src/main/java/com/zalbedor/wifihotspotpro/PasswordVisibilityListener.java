package com.zalbedor.wifihotspotpro;

import android.widget.CompoundButton;

class PasswordVisibilityListener
implements CompoundButton.OnCheckedChangeListener
{
final HotspotConfigDialog dialog;

PasswordVisibilityListener(HotspotConfigDialog dialog)
{
  this.dialog = dialog;
}

/**
 * When checked, the password is shown as plain text (input type 144). When unchecked, it is masked
 * again (129).
 */
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
{
  if (isChecked)
  {
    this.dialog.passwordInput.setInputType(144);
  }else {
    this.dialog.passwordInput.setInputType(129);
  }
}
}

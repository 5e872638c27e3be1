package com.zalbedor.wifihotspotpro;

import android.text.InputType;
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
 * When checked, the password is shown as plain text. When unchecked, it is masked again.
 */
public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
{
  if (isChecked)
  {
    this.dialog.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
  }else {
    this.dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }
}
}

/*
 * Caches a client row's child views so recycled rows skip repeated lookups.
 */
package com.zalbedor.hotspot.clients;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ClientViewHolder {  
    View layoutItem;  
    ImageView statusImage;  
    TextView ipText;  
    TextView macText; 
}

/*
 * Routes messages from the client monitor to the activity. Codes 100, 101 and 102 carry a
 * ClientInfo to update, add or remove. Code 0 asks for a hotspot status refresh.
 */
package com.zalbedor.wifihotspotpro;

import android.os.Handler;
import android.os.Message;

import com.zalbedor.hotspot.clients.ClientInfo;

class ClientMessageHandler extends Handler
{
    final HotspotActivity activity;

    ClientMessageHandler(HotspotActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on the looper thread this handler was created on. Codes other than the four handled
     * below are ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                this.activity.updateClient((ClientInfo) msg.obj);
                break;
            case 101:
                this.activity.addClient((ClientInfo) msg.obj);
                break;
            case 102:
                this.activity.removeClient((ClientInfo) msg.obj);
                break;
            case 0:
                this.activity.refreshStatus();
        }
    }
}

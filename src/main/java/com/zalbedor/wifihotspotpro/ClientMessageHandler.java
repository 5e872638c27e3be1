package com.zalbedor.wifihotspotpro;

import android.os.Handler;
import android.os.Message;

import com.zalbedor.hotspot.clients.ClientInfo;

/**
 * Created in a field initializer, so it binds to the Looper of the thread that builds the
 * activity, and its callbacks run there.
 */
class ClientMessageHandler extends Handler
{
    final com.zalbedor.wifihotspotpro.HotspotActivity activity;

    ClientMessageHandler(com.zalbedor.wifihotspotpro.HotspotActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Codes 100, 101 and 102 update, add and remove a client, each carrying a ClientInfo in obj.
     * Code 0 re-reads the hotspot state. Any other code is ignored.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                ClientInfo info = (ClientInfo) msg.obj;
                this.activity.updateClient(info);
                break;
            case 101:
                ClientInfo info2 = (ClientInfo) msg.obj;
                this.activity.addClient(info2);
                break;
            case 102:
                ClientInfo info3 = (ClientInfo) msg.obj;
                this.activity.removeClient(info3);
                break;
            case 0:
                this.activity.refreshStatus();
        }
    }
}
